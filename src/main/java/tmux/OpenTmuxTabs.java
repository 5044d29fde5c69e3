/*
 * Pairs a list of record ids with an updatedAt value. Two instances are equal when their lists
 * hold equal elements in the same order and their updatedAt values match.
 */
package tmux;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OpenTmuxTabs {

    public final List<String> recordIds;
    public final long updatedAt;

    /**
     * The parameter order here is updatedAt first, which differs from the field order and the
     * toString order.
     */
    public OpenTmuxTabs(long updatedAt, List<String> recordIds) {
        this.recordIds = recordIds;
        this.updatedAt = updatedAt;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenTmuxTabs)) {
            return false;
        }
        OpenTmuxTabs openTmuxTabs = (OpenTmuxTabs) other;
        if (!Intrinsics.areEqual(this.recordIds, openTmuxTabs.recordIds)) {
            return false;
        }
        return this.updatedAt == openTmuxTabs.updatedAt;
    }

    public final int hashCode() {
        // The list's hash times 31, plus Long.hashCode(updatedAt).
        int retValInt = (this.recordIds.hashCode() * 31) + Long.hashCode(this.updatedAt);
        return retValInt;
    }

    public final String toString() {
        return "OpenTmuxTabs(recordIds=" + this.recordIds + ", updatedAt=" + this.updatedAt + ")";
    }
}
