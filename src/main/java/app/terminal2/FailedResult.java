/*
 * TabEvent reporting a failure with a required message and, optionally, the host key mismatch
 * exception that came with it. Equality, hashing and the text form all use both fields, and a null
 * exception counts as a value of its own.
 */
package app.terminal2;

import app.terminal.remote.HostKeyMismatchException;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult implements TabEvent {
    public final String message;
    public final HostKeyMismatchException hostKeyChanged;

    public FailedResult(String message, HostKeyMismatchException hostKeyMismatchException) {
        // Only message is checked, which lets hashCode call message.hashCode() directly; a null
        // exception is allowed.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        this.hostKeyChanged = hostKeyMismatchException;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailedResult)) {
            return false;
        }
        FailedResult failedResult = (FailedResult) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two failures with the same message and
        // no exception compare equal.
        return Intrinsics.areEqual(this.message, failedResult.message) && Intrinsics.areEqual(this.hostKeyChanged, failedResult.hostKeyChanged);
    }

    @Override
    public final int hashCode() {
        int hash = this.message.hashCode() * 31;
        HostKeyMismatchException hostKeyMismatchException = this.hostKeyChanged;
        // A null exception adds 0, so a failure with message "x" and no exception hashes to
        // "x".hashCode() * 31.
        return hash + (hostKeyMismatchException == null ? 0 : hostKeyMismatchException.hashCode());
    }

    @Override
    public final String toString() {
        return "Failed(message=" + this.message + ", hostKeyChanged=" + this.hostKeyChanged + ")";
    }
}
