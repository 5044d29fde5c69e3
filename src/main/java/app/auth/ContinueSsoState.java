/*
 * LookupResult case carrying an SsoPending; equality and hashing delegate to that pending login,
 * so hashCode needs a non-null pending, and toString prints it as ContinueSso(pending=...).
 */
package app.auth;

public final class ContinueSsoState implements LookupResult {
    public final SsoPending pending;

    public ContinueSsoState(SsoPending ssoPending) {
        this.pending = ssoPending;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ContinueSsoState) && kotlin.jvm.internal.Intrinsics.areEqual(this.pending, ((ContinueSsoState) obj).pending);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.pending.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ContinueSso(pending=" + this.pending + ")";
    }
}
