/*
 * AuthResult case that wraps an SsoPending; two instances are equal when their pending logins are
 * equal, and the hash is the pending login's own hash, which needs pending to be non-null.
 */
package app.auth;

public final class BrowserState implements AuthResult {
    public final SsoPending pending;

    public BrowserState(SsoPending ssoPending) {
        this.pending = ssoPending;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof BrowserState) && kotlin.jvm.internal.Intrinsics.areEqual(this.pending, ((BrowserState) obj).pending);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.pending.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Browser(pending=" + this.pending + ")";
    }
}
