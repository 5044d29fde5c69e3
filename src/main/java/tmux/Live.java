/*
 * Holds a resolved session id as one long. Equality, hash and text form all come from that value.
 */
package tmux;

/** A session resolved to its live tmux session id. */
public final class Live implements SessionIdResolution {

    public final long sessionId;

    public Live(long sessionId) {
        this.sessionId = sessionId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Live)) {
            return false;
        }
        return this.sessionId == ((Live) other).sessionId;
    }

    public final int hashCode() {
        // Long.hashCode folds the upper 32 bits into the lower 32 with XOR, so it stays consistent
        // with equals on sessionId.
        return Long.hashCode(this.sessionId);
    }

    public final String toString() {
        return "Live(sessionId=" + this.sessionId + ")";
    }
}
