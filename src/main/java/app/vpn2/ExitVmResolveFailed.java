/*
 * EgressError recording which label failed to resolve and a detail message. Both are required
 * non-null by the constructor, and both take part in equality, hashCode and toString.
 */
package app.vpn2;

import A1.RememberValue;

public final class ExitVmResolveFailed implements EgressError {
    public final String detail;
    public final String label;

    public ExitVmResolveFailed(String str, String str2) {
        // Both checks run before any assignment, so a null label or detail throws
        // NullPointerException and no instance is created.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "label");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str2, "detail");
        this.label = str;
        this.detail = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExitVmResolveFailed)) {
            return false;
        }
        ExitVmResolveFailed exitVmResolveFailed = (ExitVmResolveFailed) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, exitVmResolveFailed.label) || !kotlin.jvm.internal.Intrinsics.areEqual(this.detail, exitVmResolveFailed.detail)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The weighting follows field order label-then-detail: label hash * 31 + detail hash. So
        // "a"/"b" gives 3105, while "b"/"a" gives 98 * 31 + 97 = 3135.
        return this.detail.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExitVmResolveFailed(label=");
        sb.append(this.label);
        sb.append(", detail=");
        return RememberValue.appendTail(sb, this.detail, ")");
    }
}
