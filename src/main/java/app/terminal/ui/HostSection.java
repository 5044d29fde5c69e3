/*
 * Value holder for a key, a label and a list of items, compared field by field: equals checks key,
 * then label, then items, and hashCode draws on the same three so equal sections hash alike.
 */
package app.terminal.ui;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HostSection {
    public final String key;
    public final String label;
    public final List items;

    public HostSection(String key, String label, List items) {
        this.key = key;
        this.label = label;
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HostSection)) {
            return false;
        } else {
            HostSection section = (HostSection) other;
            String otherKey = section.key;
            if (!Intrinsics.areEqual(this.key, otherKey)) {
                return false;
            } else if (!Intrinsics.areEqual(this.label, section.label)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.items, section.items);
            }
        }
    }

    @Override
    public final int hashCode() {
        // hashCode is called directly on key and items, so both must be non-null; the key's hash
        // times 31 goes to A1.a_2.d with 31 and label, and the items' hash is added to its result.
        int result = A1.a_2.d(this.key.hashCode() * 31, 31, this.label);
        return this.items.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "HostSection(key=" + this.key + ", label=" + this.label + ", items=" + this.items + ")";
    }
}
