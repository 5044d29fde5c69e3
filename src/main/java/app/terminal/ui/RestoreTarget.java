/*
 * Immutable value object that pairs a host list item with the startup command chosen for it, plus
 * the persisted values needed to restore it. equals, hashCode and toString all cover the same ten
 * fields, so instances built from equal inputs are interchangeable as keys or state values.
 */
package app.terminal.ui;

import app.auth.MiscUtils;
import A1.RememberValue;
import kotlin.jvm.internal.Intrinsics;

public final class RestoreTarget {
    public final StartupCommand chosen;
    public final String commandId;
    public final boolean commandMissing;
    public final boolean isActive;
    public final HostListItem item;
    public final String kind;
    public final Boolean persistedArraySource;
    public final String persistedName;
    public final String persistedText;
    public final int savedIndex;

    public RestoreTarget(HostListItem item, String kind, StartupCommand chosen, String commandId, boolean commandMissing, String persistedName, String persistedText, Boolean persistedArraySource, boolean isActive, int savedIndex) {
        // kind is the only argument checked for null. Every other reference field may be null, and
        // equals and hashCode handle that.
        Intrinsics.checkNotNullParameter(kind, "kind");
        this.item = item;
        this.kind = kind;
        this.chosen = chosen;
        this.commandId = commandId;
        this.commandMissing = commandMissing;
        this.persistedName = persistedName;
        this.persistedText = persistedText;
        this.persistedArraySource = persistedArraySource;
        this.isActive = isActive;
        this.savedIndex = savedIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RestoreTarget)) {
            return false;
        }
        RestoreTarget restoreTarget = (RestoreTarget) obj;
        // Fields are compared in declaration order. References go through areEqual, which treats
        // two nulls as equal, while the booleans and savedIndex are compared directly.
        if (!Intrinsics.areEqual(this.item, restoreTarget.item) || !Intrinsics.areEqual(this.kind, restoreTarget.kind) || !Intrinsics.areEqual(this.chosen, restoreTarget.chosen) || !Intrinsics.areEqual(this.commandId, restoreTarget.commandId) || this.commandMissing != restoreTarget.commandMissing || !Intrinsics.areEqual(this.persistedName, restoreTarget.persistedName) || !Intrinsics.areEqual(this.persistedText, restoreTarget.persistedText) || !Intrinsics.areEqual(this.persistedArraySource, restoreTarget.persistedArraySource) || this.isActive != restoreTarget.isActive || this.savedIndex != restoreTarget.savedIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Accumulates field by field with a multiplier of 31, in the same order as equals, and a
        // null field contributes 0. Keep the field list here in step with equals, or equal objects
        // could hash differently.
        int d = RememberValue.hashString((this.item == null ? 0 : this.item.hashCode()) * 31, 31, this.kind);
        StartupCommand startupCommand = this.chosen;
        int i = 0;
        int hashCode = (d + (startupCommand == null ? 0 : startupCommand.hashCode())) * 31;
        String id = this.commandId;
        int hashBoolean = MiscUtils.hashBoolean((hashCode + (id == null ? 0 : id.hashCode())) * 31, 31, this.commandMissing);
        String name = this.persistedName;
        int hashCode2 = (hashBoolean + (name == null ? 0 : name.hashCode())) * 31;
        String text = this.persistedText;
        int hashCode3 = (hashCode2 + (text == null ? 0 : text.hashCode())) * 31;
        Boolean arraySource = this.persistedArraySource;
        if (arraySource != null) {
            i = arraySource.hashCode();
        }
        // isActive is folded in last, and savedIndex is added after it without a further multiply,
        // ending the chain.
        return Integer.hashCode(this.savedIndex) + MiscUtils.hashBoolean((hashCode3 + i) * 31, 31, this.isActive);
    }

    @Override
    public final String toString() {
        return "RestoreTarget(item=" + this.item + ", kind=" + this.kind + ", chosen=" + this.chosen + ", commandId=" + this.commandId + ", commandMissing=" + this.commandMissing + ", persistedName=" + this.persistedName + ", persistedText=" + this.persistedText + ", persistedArraySource=" + this.persistedArraySource + ", isActive=" + this.isActive + ", savedIndex=" + this.savedIndex + ")";
    }
}
