/*
 * Immutable pair of a nullable Integer index and a CommandNote, compared, hashed and printed by
 * both fields.
 */
package app.terminal.ui;

import kotlin.jvm.internal.Intrinsics;

/**
 * A recent command note, with the index of the seed entry it came from if any.
 */
public final class RecentNoteRow {
    public final Integer seedIndex;
    public final CommandNote note;

    public RecentNoteRow(Integer seedIndex, CommandNote note) {
        this.seedIndex = seedIndex;
        this.note = note;
    }

    /**
     * Equal when both indexes match, with two nulls counting as equal, and both notes are equal by
     * their own equals.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecentNoteRow)) {
            return false;
        }
        RecentNoteRow other = (RecentNoteRow) o;
        Integer otherSeedIndex = other.seedIndex;
        if (!Intrinsics.areEqual(this.seedIndex, otherSeedIndex)) {
            return false;
        }
        if (!Intrinsics.areEqual(note, other.note)) {
            return false;
        }
        return true;
    }

    /**
     * The index hash, or 0 for null, times 31, plus note.hashCode(). For example, a null index
     * gives exactly the note's hash. note must be non-null here.
     */
    @Override
    public final int hashCode() {
        Integer seedIndex = this.seedIndex;
        int partial = (seedIndex == null ? 0 : seedIndex.hashCode()) * 31;
        return note.hashCode() + partial;
    }

    @Override
    public final String toString() {
        return "RecentNoteRow(seedIndex=" + seedIndex + ", note=" + note + ")";
    }
}
