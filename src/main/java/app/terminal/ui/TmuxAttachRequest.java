/*
 * Value type that pairs a host-list item with a tmux session record and an optional rebuild nonce,
 * compared field by field. Two requests are equal only when item, record and nonce all match, and
 * a null nonce matches only another null nonce.
 */
package app.terminal.ui;

import A1.RememberValue;
import tmux.TmuxSessionRecord;
import kotlin.jvm.internal.Intrinsics;

public final class TmuxAttachRequest implements ListItemKey {
    public final HostListItem item;
    public final TmuxSessionRecord record;
    public final String rebuildNonce;

    public TmuxAttachRequest(HostListItem item, TmuxSessionRecord record, String str) {
        // The record must be non-null; item and nonce are stored without checks.
        Intrinsics.checkNotNullParameter(record, "record");
        this.item = item;
        this.record = record;
        this.rebuildNonce = str;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TmuxAttachRequest)) {
            return false;
        }
        TmuxAttachRequest rhs = (TmuxAttachRequest) other;
        return Intrinsics.areEqual(this.item, rhs.item) && Intrinsics.areEqual(this.record, rhs.record) && Intrinsics.areEqual(this.rebuildNonce, rhs.rebuildNonce);
    }

    public final int hashCode() {
        // Item and record are combined with 31 as the multiplier, and a null nonce adds 0 to the
        // result.
        int hashCode = ((this.item.hashCode() * 31) + this.record.hashCode()) * 31;
        String str = this.rebuildNonce;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    public final String toString() {
        // The text starts with the label TmuxAttach rather than the class name.
        StringBuilder sb = new StringBuilder("TmuxAttach(item=");
        sb.append(this.item);
        sb.append(", record=");
        sb.append(this.record);
        sb.append(", rebuildNonce=");
        return RememberValue.finishString(sb, this.rebuildNonce, ")");
    }
}
