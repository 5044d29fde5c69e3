/*
 * An immutable value holding a host list item, a host label, an initial path and a drabeRelHostId.
 * equals compares all four fields. hashCode mixes all four, and a null field counts as 0. toString
 * prints all four.
 */
package app.terminal.ui;

import A1.RememberValue;
import kotlin.jvm.internal.Intrinsics;

public final class TmuxPickerTarget {
    /**
     * Compared and hashed like the other fields; only this field and item have getters.
     */
    public final String drabeRelHostId;
    public final HostListItem item;
    public final String hostLabel;
    public final String initialPath;

    public TmuxPickerTarget(HostListItem item, String hostLabel, String initialPath, String drabeRelHostId) {
        // Only hostLabel must be non-null. item, initialPath and drabeRelHostId may be null.
        Intrinsics.checkNotNullParameter(hostLabel, "hostLabel");
        this.item = item;
        this.hostLabel = hostLabel;
        this.initialPath = initialPath;
        this.drabeRelHostId = drabeRelHostId;
    }

    public final String getDrabeRelHostId() {
        return this.drabeRelHostId;
    }

    public final HostListItem getItem() {
        return this.item;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TmuxPickerTarget)) {
            return false;
        }
        TmuxPickerTarget tmuxPickerTarget = (TmuxPickerTarget) other;
        // item, hostLabel and initialPath go through Intrinsics.areEqual, which treats two nulls
        // as equal; any mismatch among them ends the check before drabeRelHostId is read.
        if (!Intrinsics.areEqual(this.item, tmuxPickerTarget.item) || !Intrinsics.areEqual(this.hostLabel, tmuxPickerTarget.hostLabel) || !Intrinsics.areEqual(this.initialPath, tmuxPickerTarget.initialPath)) {
            return false;
        }
        String drabeRelHostId = this.drabeRelHostId;
        String otherDrabeRelHostId = tmuxPickerTarget.drabeRelHostId;
        // Two null drabeRelHostId values count as equal. A null id never equals a non-null one.
        if (drabeRelHostId == null && otherDrabeRelHostId == null) {
            return true;
        }
        return drabeRelHostId != null ? drabeRelHostId.equals(otherDrabeRelHostId) : false;
    }

    @Override
    public final int hashCode() {
        HostListItem hostListItem = this.item;
        // The hash starts from item's hash, 0 for null, times 31, then folds in hostLabel through
        // RememberValue.addHash.
        int hash = RememberValue.addHash((hostListItem == null ? 0 : hostListItem.hashCode()) * 31, 31, this.hostLabel);
        String initialPath = this.initialPath;
        // A null initialPath adds 0; the sum is multiplied by 31 before drabeRelHostId's hash, 0
        // when null, is added.
        int result = (hash + (initialPath == null ? 0 : initialPath.hashCode())) * 31;
        String drabeRelHostId = this.drabeRelHostId;
        return result + (drabeRelHostId != null ? drabeRelHostId.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Null fields print as the word null through string concatenation.
        return "TmuxPickerTarget(item=" + this.item + ", hostLabel=" + this.hostLabel + ", initialPath=" + this.initialPath + ", drabeRelHostId=" + this.drabeRelHostId + ")";
    }
}
