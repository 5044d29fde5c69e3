/*
 * DiagnosticsResult variant that carries a non-null message, with value equality on that message
 * and a toString of the form Failed(message=...).
 */
package app.diagnostics;

import app.common.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class FailedResult implements DiagnosticsResult {
    public final String message;

    public FailedResult(String message) {
        // Passing null throws at once, so message is never null and hashCode can call it without a
        // check.
        Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((FailedResult) other).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return RememberValue.appendWrapped(new StringBuilder("Failed(message="), this.message, ")");
    }
}
