/*
 * Immutable record of one recent connection: a required host id, an optional command id and an
 * optional recorded time; UserSettings parses, orders and stores lists of these.
 */
package app.terminal.storage;

import kotlin.jvm.internal.Intrinsics;

public final class RecentConnection {
    public final String hostId;
    public final String commandId;
    public final Long recordedAt;

    public RecentConnection(String hostId, String str, Long l) {
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        this.hostId = hostId;
        this.commandId = str;
        this.recordedAt = l;
    }

    public final Long getRecordedAt() {
        return this.recordedAt;
    }

    /**
     * Equality covers all three fields, so two records for the same host and command at different
     * times differ; recordRecentHost therefore compares hostId and commandId itself when removing
     * duplicates.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecentConnection)) {
            return false;
        }
        RecentConnection recentConnection = (RecentConnection) obj;
        return Intrinsics.areEqual(this.hostId, recentConnection.hostId) && Intrinsics.areEqual(this.commandId, recentConnection.commandId) && Intrinsics.areEqual(this.recordedAt, recentConnection.recordedAt);
    }

    public final int hashCode() {
        // Usual 31-multiplier mix of the three fields, with 0 for a null command id or time,
        // matching equals.
        int hashCode = this.hostId.hashCode() * 31;
        String str = this.commandId;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.recordedAt;
        return hashCode2 + (l != null ? l.hashCode() : 0);
    }

    public final String toString() {
        return "RecentConnection(hostId=" + this.hostId + ", commandId=" + this.commandId + ", recordedAt=" + this.recordedAt + ")";
    }
}
