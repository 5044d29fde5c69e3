/*
 * EgressError recording a label and a VM status string. Equality compares both fields null-safely.
 * toString builds ExitVmNotRunning(label=..., vmStatus=...) and finishes through
 * RememberValue.appendTail.
 */
package app.vpn2;

import A1.RememberValue;

public final class ExitVmNotRunning implements EgressError {
    public final String label;
    public final String vmStatus;

    public ExitVmNotRunning(String str, String str2) {
        this.label = str;
        this.vmStatus = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExitVmNotRunning)) {
            return false;
        }
        ExitVmNotRunning exitVmNotRunning = (ExitVmNotRunning) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, exitVmNotRunning.label) || !kotlin.jvm.internal.Intrinsics.areEqual(this.vmStatus, exitVmNotRunning.vmStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The label hash is multiplied by 31 and the status hash is added. For example, label "a"
        // (97) and vmStatus "b" (98) give 97 * 31 + 98 = 3105. Both fields are dereferenced here.
        return this.vmStatus.hashCode() + (this.label.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ExitVmNotRunning(label=");
        sb.append(this.label);
        sb.append(", vmStatus=");
        return RememberValue.appendTail(sb, this.vmStatus, ")");
    }
}
