/*
 * Value type for one row of the recent list: a required host item, an optional command with an
 * ordinal, and an optional last-used time. equals, hashCode and toString cover all four fields.
 */
package app.terminal.ui;

import app.auth.MiscUtils;
import kotlin.jvm.internal.Intrinsics;

/** Запись списка недавних: элемент хоста, необязательная команда и время последнего использования. */
public final class RecentEntry {

    public final HostListItem item;
    public final Command command;
    public final int commandOrdinal;
    public final Long effectiveLastUsedAt;

    /**
     * Builds a host-only entry: no command, ordinal 0 and no timestamp.
     */
    public RecentEntry(HostListItem item) {
        this(item, null, 0, null);
    }

    /**
     * Only item is checked for null; command and l may be null.
     */
    public RecentEntry(HostListItem item, Command command, int i, Long l) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
        this.command = command;
        this.commandOrdinal = i;
        this.effectiveLastUsedAt = l;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RecentEntry)) {
            return false;
        }
        RecentEntry recentEntry = (RecentEntry) other;
        return Intrinsics.areEqual(this.item, recentEntry.item) && Intrinsics.areEqual(this.command, recentEntry.command) && this.commandOrdinal == recentEntry.commandOrdinal && Intrinsics.areEqual(this.effectiveLastUsedAt, recentEntry.effectiveLastUsedAt);
    }

    public final int hashCode() {
        int hashCode = this.item.hashCode() * 31;
        Command command = this.command;
        // A null command and a null timestamp each add 0. This matches equals, where two nulls
        // compare equal.
        int hashInts = MiscUtils.hashInts(this.commandOrdinal, (hashCode + (command == null ? 0 : command.hashCode())) * 31, 31);
        Long l = this.effectiveLastUsedAt;
        return hashInts + (l != null ? l.hashCode() : 0);
    }

    public final String toString() {
        return "RecentEntry(item=" + this.item + ", command=" + this.command + ", commandOrdinal=" + this.commandOrdinal + ", effectiveLastUsedAt=" + this.effectiveLastUsedAt + ")";
    }
}
