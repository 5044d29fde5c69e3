/*
 * Value pair of a note's text and an optional color string, with equality, hashing and printing
 * over both fields.
 */
package app.terminal.ui;

import kotlin.jvm.internal.Intrinsics;
import app.util.RememberValue;

public final class CommandNote {
    public final String text;
    public final String color;

    /**
     * text is required and checked for null; color may be null.
     */
    public CommandNote(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
        this.color = str2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommandNote)) {
            return false;
        }
        CommandNote commandNote = (CommandNote) obj;
        return Intrinsics.areEqual(this.text, commandNote.text) && Intrinsics.areEqual(this.color, commandNote.color);
    }

    /**
     * Same pattern as equals: text hash times 31 plus the color hash, where a null color adds 0.
     */
    public final int hashCode() {
        int iHashCode = this.text.hashCode() * 31;
        String str = this.color;
        return iHashCode + (str == null ? 0 : str.hashCode());
    }

    /**
     * Builds "CommandNote(text=..., color=" and hands the color and closing ")" to
     * RememberValue.appendTail.
     */
    public final String toString() {
        return RememberValue.appendTail(new StringBuilder("CommandNote(text=").append(this.text).append(", color="), this.color, ")");
    }
}
