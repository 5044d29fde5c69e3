/*
 * Immutable record of an open tab in a form that can be stored. It holds an id, an optional kind
 * and host, a required title, and optional startup command details. equals compares all eight
 * fields, and two nulls count as equal. hashCode combines the fields in declaration order with
 * multiplier 31, and each null nullable field adds 0.
 */
package app.terminal2;

import A1.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class PersistableTab {
    public final long id;
    public final String kind;
    public final String hostId;
    public final String startupCommandId;
    public final String title;
    public final String startupCommandName;
    public final String startupCommandText;
    public final Boolean startupCommandArraySource;

    public PersistableTab(long id, String kind, String hostId, String startupCommandId, String title, String startupCommandName, String startupCommandText, Boolean startupCommandArraySource) {
        // Only title is checked; unlike in ParkedRestoreTab, kind and hostId may be null here.
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.kind = kind;
        this.hostId = hostId;
        this.startupCommandId = startupCommandId;
        this.title = title;
        this.startupCommandName = startupCommandName;
        this.startupCommandText = startupCommandText;
        this.startupCommandArraySource = startupCommandArraySource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PersistableTab)) {
            return false;
        }
        PersistableTab other = (PersistableTab) obj;
        // id is compared with ==; all other fields use Intrinsics.areEqual, which accepts nulls on
        // either side.
        return this.id == other.id && Intrinsics.areEqual(this.kind, other.kind) && Intrinsics.areEqual(this.hostId, other.hostId) && Intrinsics.areEqual(this.startupCommandId, other.startupCommandId) && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.startupCommandName, other.startupCommandName) && Intrinsics.areEqual(this.startupCommandText, other.startupCommandText) && Intrinsics.areEqual(this.startupCommandArraySource, other.startupCommandArraySource);
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(id) is (int)(id ^ (id >>> 32)); for id 5 that gives 5, so the running hash
        // starts at 155 before kind is added.
        int hash = RememberValue.hashIntAndString(Long.hashCode(this.id) * 31, 31, this.kind);
        String host = this.hostId;
        int hashWithHost = (hash + (host == null ? 0 : host.hashCode())) * 31;
        String commandId = this.startupCommandId;
        // title is the only field passed to the helper after the nullable ones, since the
        // constructor guarantees it is non-null.
        int hashWithTitle = RememberValue.hashIntAndString((hashWithHost + (commandId == null ? 0 : commandId.hashCode())) * 31, 31, this.title);
        String commandName = this.startupCommandName;
        int hashWithName = (hashWithTitle + (commandName == null ? 0 : commandName.hashCode())) * 31;
        String commandText = this.startupCommandText;
        int hashWithText = (hashWithName + (commandText == null ? 0 : commandText.hashCode())) * 31;
        Boolean arraySource = this.startupCommandArraySource;
        // A null startupCommandArraySource adds 0, while Boolean.TRUE would add 1231.
        return hashWithText + (arraySource != null ? arraySource.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PersistableTab(id=" + this.id + ", kind=" + this.kind + ", hostId=" + this.hostId + ", startupCommandId=" + this.startupCommandId
                + ", title=" + this.title + ", startupCommandName=" + this.startupCommandName + ", startupCommandText=" + this.startupCommandText
                + ", startupCommandArraySource=" + this.startupCommandArraySource + ")";
    }
}
