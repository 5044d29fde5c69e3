/*
 * This class is a PendingInfo value that wraps one ColorSchemeHolder entry. Equality and hashing
 * depend on that entry alone.
 */
package app.agent;

import app.terminal.remote.ColorSchemeHolder;
import kotlin.jvm.internal.Intrinsics;

public final class Rename implements PendingInfo {
    public final ColorSchemeHolder entry;

    public Rename(ColorSchemeHolder entry) {
        this.entry = entry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rename)) {
            return false;
        }
        Rename other = (Rename) obj;
        // Intrinsics.areEqual tolerates null entries on either side.
        if (!Intrinsics.areEqual(this.entry, other.entry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash matches equals because both use only entry; a null entry makes this call throw
        // NullPointerException.
        return this.entry.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("Rename(entry=").append(this.entry).append(")");
        return append.toString();
    }
}
