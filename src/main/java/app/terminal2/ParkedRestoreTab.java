/*
 * Immutable record of a tab set aside for restore. It holds the tab's kind and host, an optional
 * startup command (id, name, text and array-source flag), whether the tab was active, and its
 * saved index. kind and hostId must be non-null, while the other strings and the Boolean may be
 * null. equals compares all eight fields. hashCode combines them in declaration order, multiplying
 * by 31 between steps and letting each null field add 0.
 */
package app.terminal2;

import app.auth.MiscUtils;

import A1.RememberValue;

import kotlin.jvm.internal.Intrinsics;

public final class ParkedRestoreTab {
    public final String kind;
    public final String hostId;
    public final String startupCommandId;
    public final boolean wasActive;
    public final int savedIndex;
    public final String startupCommandName;
    public final String startupCommandText;
    public final Boolean startupCommandArraySource;

    public ParkedRestoreTab(String kind, String hostId, String startupCommandId, boolean wasActive, int savedIndex, String startupCommandName, String startupCommandText, Boolean startupCommandArraySource) {
        // Only these two are checked; a null for either throws before any field is assigned.
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        this.kind = kind;
        this.hostId = hostId;
        this.startupCommandId = startupCommandId;
        this.wasActive = wasActive;
        this.savedIndex = savedIndex;
        this.startupCommandName = startupCommandName;
        this.startupCommandText = startupCommandText;
        this.startupCommandArraySource = startupCommandArraySource;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParkedRestoreTab)) {
            return false;
        }
        ParkedRestoreTab other = (ParkedRestoreTab) obj;
        // The nullable fields are compared with Intrinsics.areEqual, so two nulls match; wasActive
        // and savedIndex use ==.
        return Intrinsics.areEqual(this.kind, other.kind) && Intrinsics.areEqual(this.hostId, other.hostId) && Intrinsics.areEqual(this.startupCommandId, other.startupCommandId) && this.wasActive == other.wasActive && this.savedIndex == other.savedIndex && Intrinsics.areEqual(this.startupCommandName, other.startupCommandName) && Intrinsics.areEqual(this.startupCommandText, other.startupCommandText) && Intrinsics.areEqual(this.startupCommandArraySource, other.startupCommandArraySource);
    }

    @Override
    public final int hashCode() {
        // The helpers receive the running hash, the multiplier 31 and the next field. kind and
        // hostId go in first, then startupCommandId (0 if null). Next, hashBoolean adds wasActive,
        // and hashInts adds savedIndex.
        int hash = RememberValue.hashIntAndString(this.kind.hashCode() * 31, 31, this.hostId);
        String commandId = this.startupCommandId;
        int hashWithIndex = MiscUtils.hashInts(this.savedIndex, MiscUtils.hashBoolean((hash + (commandId == null ? 0 : commandId.hashCode())) * 31, 31, this.wasActive), 31);
        String commandName = this.startupCommandName;
        int hashWithName = (hashWithIndex + (commandName == null ? 0 : commandName.hashCode())) * 31;
        String commandText = this.startupCommandText;
        int hashWithText = (hashWithName + (commandText == null ? 0 : commandText.hashCode())) * 31;
        Boolean arraySource = this.startupCommandArraySource;
        // A null startupCommandArraySource adds 0, so it hashes differently from Boolean.FALSE,
        // whose hashCode is 1237, and from Boolean.TRUE, whose hashCode is 1231.
        return hashWithText + (arraySource != null ? arraySource.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ParkedRestoreTab(kind=" + this.kind + ", hostId=" + this.hostId + ", startupCommandId=" + this.startupCommandId
                + ", wasActive=" + this.wasActive + ", savedIndex=" + this.savedIndex + ", startupCommandName=" + this.startupCommandName
                + ", startupCommandText=" + this.startupCommandText + ", startupCommandArraySource=" + this.startupCommandArraySource + ")";
    }
}
