/*
 * Value object that pairs a tab id with an optional record id; equals, hashCode and toString all
 * read both fields.
 */
package tmux;

import util.RememberValue;

import kotlin.jvm.internal.Intrinsics;

/**
 * One open Tmux tab. `recordId` links the tab to a [TmuxSessionRecord], or is
 * `null` when the tab has no backing record.
 */
public final class OpenTmuxTab {

    public final String tabId;
    public final String recordId;

    public OpenTmuxTab(String tabId, String recordId) {
        // Only tabId is checked; recordId is stored as given and may be null.
        Intrinsics.checkNotNullParameter(tabId, "tabId");
        this.tabId = tabId;
        this.recordId = recordId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenTmuxTab)) {
            return false;
        }
        OpenTmuxTab openTmuxTab = (OpenTmuxTab) other;
        if (!Intrinsics.areEqual(this.tabId, openTmuxTab.tabId)) {
            return false;
        }
        // Intrinsics.areEqual treats two null recordIds as equal, so two tabs with the same tabId
        // and no record are equal.
        return Intrinsics.areEqual(this.recordId, openTmuxTab.recordId);
    }

    public final int hashCode() {
        // tabId's hash times 31, plus recordId's hash, with 0 for a null recordId; e.g. a tab with
        // no record hashes to tabId.hashCode() * 31.
        return (this.recordId == null ? 0 : this.recordId.hashCode()) + (this.tabId.hashCode() * 31);
    }

    public final String toString() {
        return RememberValue.m(new StringBuilder("OpenTmuxTab(tabId=").append(this.tabId).append(", recordId="), this.recordId, ")");
    }
}
