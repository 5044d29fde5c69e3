/*
 * Pairs an optional string id with the LabeledItem a bar key shows, comparing and hashing by both.
 */
package terminal.keys;

import kotlin.jvm.internal.Intrinsics;

public final class BarKey {
    public final String id;
    public final LabeledItem item;

    public BarKey(String id, LabeledItem item) {
        // Only item is checked at construction. id is not checked and may be null.
        Intrinsics.checkNotNullParameter(item, "item");
        this.id = id;
        this.item = item;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarKey)) {
            return false;
        }
        BarKey barKey = (BarKey) other;
        String id = barKey.id;
        LabeledItem item = barKey.item;
        // areEqual treats two null ids as equal, so keys without an id match when their items do.
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.item, item)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // A null id counts as 0, leaving only the item's hash; otherwise the result is 31 * id
        // hash + item hash.
        return this.item.hashCode() + ((this.id == null ? 0 : this.id.hashCode()) * 31);
    }

    public String toString() {
        return "BarKey(id=" + this.id + ", item=" + this.item + ")";
    }
}
