/*
 * Value object carrying one ColorSchemeHolder; two instances are equal when their entries are
 * equal.
 */
package app.ui;

import app.terminal.remote.ColorSchemeHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteEvent implements Event {
    public final ColorSchemeHolder entry;

    public DeleteEvent(ColorSchemeHolder colorSchemeHolder) {
        this.entry = colorSchemeHolder;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteEvent)) {
            return false;
        }
        DeleteEvent deleteEvent = (DeleteEvent) obj;
        // Intrinsics.areEqual tolerates a null entry on either side and otherwise compares with
        // equals.
        return Intrinsics.areEqual(this.entry, deleteEvent.entry);
    }

    public final int hashCode() {
        // Dereferences entry, so hashing needs a non-null holder.
        return this.entry.hashCode();
    }

    public final String toString() {
        return "Delete(entry=" + this.entry + ")";
    }
}
