/*
 * Immutable value describing one pending delete, compared, hashed and printed by all four fields,
 * so two asks with the same host, command, name and count are interchangeable wherever one is used
 * as state or a key.
 */
package app.terminal.ui;

import app.auth.MiscUtils;
import support.RememberValue;
import kotlin.jvm.internal.Intrinsics;

/**
 * A pending request to delete an ephemeral command saved under a host.
 */
public final class EphemeralDeleteAsk {
    public final String hostId;
    public final String commandId;
    public final String name;
    public final int noteCount;

    /**
     * The constructor takes the count first and then the three strings, which is not the order the
     * fields are declared in, so callers must pass noteCount before hostId.
     */
    public EphemeralDeleteAsk(int noteCount, String hostId, String commandId, String name) {
        this.hostId = hostId;
        this.commandId = commandId;
        this.name = name;
        this.noteCount = noteCount;
    }

    /**
     * True only for another instance of this type whose hostId, commandId and name match under
     * Intrinsics.areEqual, which treats two nulls as equal, and whose noteCount is the same.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EphemeralDeleteAsk)) {
            return false;
        }
        EphemeralDeleteAsk other = (EphemeralDeleteAsk) o;
        String otherHostId = other.hostId;
        if (!Intrinsics.areEqual(this.hostId, otherHostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(commandId, other.commandId)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return noteCount == other.noteCount;
    }

    /**
     * Starts from hostId.hashCode() times 31, so hostId must be non-null here even though equals
     * accepts null. commandId and then name are folded in through RememberValue.addHash with
     * multiplier 31, and the hash of noteCount is added last.
     */
    @Override
    public final int hashCode() {
        int partial = RememberValue.addHash(RememberValue.addHash(hostId.hashCode() * 31, 31, commandId), 31, name);
        return Integer.hashCode(this.noteCount) + partial;
    }

    /**
     * Builds the text up to "noteCount=" and hands the builder, the count and the closing
     * parenthesis to MiscUtils.finishToString.
     */
    @Override
    public final String toString() {
        return MiscUtils.finishToString(new StringBuilder("EphemeralDeleteAsk(hostId=").append(hostId)
                .append(", commandId=").append(commandId)
                .append(", name=").append(name).append(", noteCount="), noteCount, ")");
    }
}
