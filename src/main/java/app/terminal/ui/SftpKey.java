/*
 * List key wrapping a non-null HostListItem. Equality and hashing delegate to the item, so keys
 * for equal items count as the same key, and toString prints Sftp(item=...).
 */
package app.terminal.ui;

import kotlin.jvm.internal.Intrinsics;

public final class SftpKey implements ListItemKey {
    public final HostListItem item;

    public SftpKey(HostListItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof SftpKey) && Intrinsics.areEqual(this.item, ((SftpKey) obj).item);
    }

    public final int hashCode() {
        return this.item.hashCode();
    }

    public final String toString() {
        return "Sftp(item=" + this.item + ")";
    }
}
