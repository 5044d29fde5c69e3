/*
 * EgressError carrying a non-null detail message. Equality and hashCode depend only on that
 * detail, and toString renders RuleFetchFailed(detail=...).
 */
package app.vpn2;

import A1.RememberValue;

public final class RuleFetchFailed implements EgressError {
    public final String detail;

    public RuleFetchFailed(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "detail");
        this.detail = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof RuleFetchFailed) && kotlin.jvm.internal.Intrinsics.areEqual(this.detail, ((RuleFetchFailed) obj).detail);
    }

    @Override
    public final int hashCode() {
        // Equal details give equal hashes, matching equals, which compares only detail.
        return this.detail.hashCode();
    }

    @Override
    public final String toString() {
        return RememberValue.appendTail(new StringBuilder("RuleFetchFailed(detail="), this.detail, ")");
    }
}
