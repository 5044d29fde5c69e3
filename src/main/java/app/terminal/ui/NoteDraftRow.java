/*
 * Immutable note draft row holding a record id, text, color and seed. Equality, hashing and the
 * string form cover all four fields.
 */
package app.terminal.ui;

import kotlin.jvm.internal.Intrinsics;

public final class NoteDraftRow {
    public final String recordId;
    public final String text;
    public final String color;
    public final NoteDraftSeed seed;

    // Bit 4 of mask leaves color unset
    public NoteDraftRow(int mask, String text, String color) {
        // This constructor always leaves recordId and seed null. For example, mask 4 with color
        // "red" stores a null color, while mask 0 keeps "red".
        this(null, text, (mask & 4) != 0 ? null : color, null);
    }

    public NoteDraftRow(String recordId, String text, String color, NoteDraftSeed seed) {
        this.recordId = recordId;
        this.text = text;
        this.color = color;
        this.seed = seed;
    }

    public String getText() { return text; }
    public String getColor() { return color; }

    // — data class copy(); bit 2 of mask keeps the current text
    public static NoteDraftRow copy(NoteDraftRow row, String text, String color, int mask) {
        String recordId = row.recordId;
        // The text argument is used unless bit 2 is set. Record id and seed always come from row,
        // and color always comes from the argument, even when it is null.
        if ((mask & 2) != 0) {
            text = row.text;
        }
        NoteDraftSeed seed = row.seed;
        return new NoteDraftRow(recordId, text, color, seed);
    }

    // — data class equals()
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NoteDraftRow other)) return false;
        if (!Intrinsics.areEqual(this.recordId, other.recordId)) return false;
        if (!Intrinsics.areEqual(this.text, other.text)) return false;
        if (!Intrinsics.areEqual(this.color, other.color)) return false;
        return Intrinsics.areEqual(this.seed, other.seed);
    }

    // — data class hashCode()
    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31: the record id hash times 31 goes with 31 and text
        // into A1.a_2.d, then the color and seed hashes are added in turn, with null counting as
        // 0.
        int r = A1.a_2.d((recordId == null ? 0 : recordId.hashCode()) * 31, 31, text);
        r = (r + (color == null ? 0 : color.hashCode())) * 31;
        return r + (seed != null ? seed.hashCode() : 0);
    }

    // — data class toString()
    @Override
    public String toString() {
        return "NoteDraftRow(recordId=" + recordId + ", text=" + text
                + ", color=" + color + ", seed=" + seed + ")";
    }
}
