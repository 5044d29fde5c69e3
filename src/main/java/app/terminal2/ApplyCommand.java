/*
 * Immutable value holding one session id; two commands are equal exactly when their ids match, and
 * the hash and the text form come from that id alone.
 */
package app.terminal2;

public final class ApplyCommand {
    public final long sessionId;

    public ApplyCommand(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and every other type fail the instanceof test, so they return false.
        return (obj instanceof ApplyCommand) && this.sessionId == ((ApplyCommand) obj).sessionId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.sessionId);
    }

    @Override
    public final String toString() {
        return "Apply(sessionId=" + this.sessionId + ')';
    }
}
