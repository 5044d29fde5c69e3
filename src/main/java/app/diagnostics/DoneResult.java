/*
 * DiagnosticsResult variant that holds a ticket string which may be null. Two results are equal
 * when their tickets are equal, and two null tickets count as equal.
 */
package app.diagnostics;

import app.common.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class DoneResult implements DiagnosticsResult {
    public final String ticket;

    public DoneResult(String str) {
        this.ticket = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DoneResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.ticket, ((DoneResult) other).ticket)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.ticket;
        // A null ticket hashes to 0, consistent with equals treating two null tickets as equal.
        return str == null ? 0 : str.hashCode();
    }

    @Override
    public final String toString() {
        return RememberValue.appendWrapped(new StringBuilder("Done(ticket="), this.ticket, ")");
    }
}
