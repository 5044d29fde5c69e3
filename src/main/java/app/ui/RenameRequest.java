/*
 * Carries the color scheme entry that a rename was requested for as an Event, with equality,
 * hashing and text form all taken from that single entry.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;

import app.terminal.remote.ColorSchemeHolder;

public final class RenameRequest implements Event {
    public final ColorSchemeHolder entry;

    public RenameRequest(ColorSchemeHolder entry) {
        this.entry = entry;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality depends only on entry, compared with Intrinsics.areEqual.
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenameRequest)) {
            return false;
        }
        RenameRequest request = (RenameRequest) other;
        if (!Intrinsics.areEqual(this.entry, request.entry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals because both use only entry; a null entry makes this call throw
        // NullPointerException.
        return this.entry.hashCode();
    }

    @Override
    public final String toString() {
        return "Rename(entry=" + this.entry + ")";
    }
}
