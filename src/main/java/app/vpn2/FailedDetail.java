/*
 * Connect result carrying a failure message; equality, hashing and the text form depend only on
 * that message.
 */
package app.vpn2;

import A1.RememberValue;
import kotlin.jvm.internal.Intrinsics;

public final class FailedDetail extends ConnectResult {

    public final String detail;

    public FailedDetail(String detail) {
        // A null detail is rejected here, which lets hashCode call detail.hashCode without a null
        // check.
        Intrinsics.checkNotNullParameter(detail, "detail");
        this.detail = detail;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedDetail)) {
            return false;
        }
        return Intrinsics.areEqual(this.detail, ((FailedDetail) obj).detail);
    }

    public final int hashCode() {
        return this.detail.hashCode();
    }

    public final String toString() {
        return RememberValue.appendTail(new StringBuilder("Failed(detail="), this.detail, ")");
    }
}
