/*
 * Failure state carrying a non-null reason string. Two FailedState values are equal exactly when
 * their reasons are equal, and hashCode and toString are derived from the reason alone.
 */
package app.mesh;

import kotlin.jvm.internal.Intrinsics;

public final class FailedState implements AppThemeMode {
    public final String reason;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedState)) {
            return false;
        }
        FailedState failedState = (FailedState) other;
        if (!Intrinsics.areEqual(this.reason, failedState.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public String toString() {
        // A reason of "timeout" prints as "Failed(reason=timeout)".
        return "Failed(reason=" + this.reason + ')';
    }

    public FailedState(String reason) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.reason = reason;
    }
}
