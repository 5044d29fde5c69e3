/*
 * Connection event for a failed connect, holding an error message and an optional host-key
 * mismatch exception. Equality and hashing cover both fields; getHostKey exposes the exception.
 */
package app.vpn2;

import app.terminal.remote.HostKeyMismatchException;
import kotlin.jvm.internal.Intrinsics;

public final class FailedHostKey implements ConnectionEvent {

    /**
     * Not null-checked in the constructor, but hashCode calls error.hashCode directly, so callers
     * must pass a non-null message.
     */
    public final String error;

    /**
     * May be null; hashCode counts a null as 0 and equals treats two nulls as equal.
     */
    public final HostKeyMismatchException hostKeyChanged;

    public FailedHostKey(String error, HostKeyMismatchException hostKeyMismatchException) {
        this.error = error;
        this.hostKeyChanged = hostKeyMismatchException;
    }

    public final HostKeyMismatchException getHostKey() {
        return hostKeyChanged;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedHostKey)) {
            return false;
        }
        FailedHostKey failedHostKey = (FailedHostKey) other;
        return Intrinsics.areEqual(this.error, failedHostKey.error) && Intrinsics.areEqual(this.hostKeyChanged, failedHostKey.hostKeyChanged);
    }

    public final int hashCode() {
        int iHashCode = this.error.hashCode() * 31;
        HostKeyMismatchException hostKeyMismatchException = this.hostKeyChanged;
        return iHashCode + (hostKeyMismatchException == null ? 0 : hostKeyMismatchException.hashCode());
    }

    public final String toString() {
        return "Failed(error=" + this.error + ", hostKeyChanged=" + this.hostKeyChanged + ")";
    }
}
