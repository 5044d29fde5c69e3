/*
 * Immutable value holding the id of the host and the command being edited, plus two flags.
 * Equality, hashing and text are built from all four fields. An int mask passed to the constructor
 * can force either flag to false before the fields are set.
 */
package app.terminal.ui;

import app.auth.MiscUtils;
import kotlin.jvm.internal.Intrinsics;

/** Хост и команда, которые сейчас редактируются. */
public final class EditingCommandTarget {

    public final String hostId;
    public final Command command;
    public final boolean isNew;
    public final boolean fromConnectedTab;

    /**
     * Bit 4 of i forces isNew to false and bit 8 forces fromConnectedTab to false; other bits are
     * ignored. For i = 12 both flags end false whatever was passed, and for i = 4 only isNew is
     * cleared. hostId and command are checked after the mask is applied, and a null in either
     * throws.
     */
    public EditingCommandTarget(String hostId, Command command, boolean isNew, boolean fromConnectedTab, int i) {
        isNew = (i & 4) != 0 ? false : isNew;
        fromConnectedTab = (i & 8) != 0 ? false : fromConnectedTab;
        Intrinsics.checkNotNullParameter(hostId, "hostId");
        Intrinsics.checkNotNullParameter(command, "command");
        this.hostId = hostId;
        this.command = command;
        this.isNew = isNew;
        this.fromConnectedTab = fromConnectedTab;
    }

    public final Command getCommand() {
        return this.command;
    }

    public final boolean getFromConnectedTab() {
        return this.fromConnectedTab;
    }

    public final boolean isNew() {
        return this.isNew;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EditingCommandTarget)) {
            return false;
        }
        EditingCommandTarget editingCommandTarget = (EditingCommandTarget) other;
        if (!Intrinsics.areEqual(this.hostId, editingCommandTarget.hostId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.command, editingCommandTarget.command)) {
            return false;
        }
        return this.isNew == editingCommandTarget.isNew && this.fromConnectedTab == editingCommandTarget.fromConnectedTab;
    }

    public final int hashCode() {
        // Mixes hostId, command and isNew through multiplications by 31 and MiscUtils.hashBoolean,
        // then adds the hash of fromConnectedTab. Every field that equals compares also feeds the
        // hash.
        return Boolean.hashCode(this.fromConnectedTab) + MiscUtils.hashBoolean((this.command.hashCode() + (this.hostId.hashCode() * 31)) * 31, 31, this.isNew);
    }

    public final String toString() {
        return "EditingCommandTarget(hostId=" + this.hostId + ", command=" + this.command + ", isNew=" + this.isNew + ", fromConnectedTab=" + this.fromConnectedTab + ")";
    }
}
