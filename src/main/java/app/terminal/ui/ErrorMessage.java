/*
 * Result carrying a single integer message resource id. Two results are equal when the ids match,
 * hashCode is the id's Integer hash, and toString prints Error(messageRes=N).
 */
package app.terminal.ui;

import app.auth.MiscUtils;

public final class ErrorMessage implements UiResult {
    public final int messageRes;

    public ErrorMessage(int i) {
        this.messageRes = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ErrorMessage) && this.messageRes == ((ErrorMessage) obj).messageRes;
    }

    public final int hashCode() {
        return Integer.hashCode(this.messageRes);
    }

    public final String toString() {
        return MiscUtils.appendIntAndString(new StringBuilder("Error(messageRes="), this.messageRes, ")");
    }
}
