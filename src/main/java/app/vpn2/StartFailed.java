/*
 * EgressError carrying a required detail message and an optional HostKeyMismatchException.
 * Equality compares both fields null-safely, hashCode counts a missing exception as 0, and
 * toString prints it as null.
 */
package app.vpn2;

import app.terminal.remote.HostKeyMismatchException;

public final class StartFailed implements EgressError {
    public final String detail;
    public final HostKeyMismatchException hostKeyChanged;

    public StartFailed(String str, HostKeyMismatchException hostKeyMismatchException) {
        // Only detail is null-checked; a null hostKeyChanged is allowed and means no host key
        // mismatch was attached.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "detail");
        this.detail = str;
        this.hostKeyChanged = hostKeyMismatchException;
    }

    public final HostKeyMismatchException getHostKeyChanged() {
        return this.hostKeyChanged;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartFailed)) {
            return false;
        }
        StartFailed startFailed = (StartFailed) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two failures with the same detail and
        // no exception compare equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.detail, startFailed.detail) && kotlin.jvm.internal.Intrinsics.areEqual(this.hostKeyChanged, startFailed.hostKeyChanged);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.detail.hashCode() * 31;
        HostKeyMismatchException hostKeyMismatchException = this.hostKeyChanged;
        // With no exception the hash is detail.hashCode() * 31. For example, detail "a" gives 97 *
        // 31 = 3007.
        return hashCode + (hostKeyMismatchException == null ? 0 : hostKeyMismatchException.hashCode());
    }

    @Override
    public final String toString() {
        return "StartFailed(detail=" + this.detail + ", hostKeyChanged=" + this.hostKeyChanged + ")";
    }
}
