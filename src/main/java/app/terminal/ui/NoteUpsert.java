/*
 * Value pairing a CloudCommandNote with a baseUpdatedAt timestamp, compared by both fields.
 */
package app.terminal.ui;

import cloud.dratavia.CloudCommandNote;
import kotlin.jvm.internal.Intrinsics;

public final class NoteUpsert {
    public final CloudCommandNote note;
    public final long baseUpdatedAt;

    public NoteUpsert(CloudCommandNote note, long baseUpdatedAt) {
        this.note = note;
        this.baseUpdatedAt = baseUpdatedAt;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoteUpsert)) {
            return false;
        }
        NoteUpsert noteUpsert = (NoteUpsert) other;
        return Intrinsics.areEqual(this.note, noteUpsert.note) && this.baseUpdatedAt == noteUpsert.baseUpdatedAt;
    }

    public final int hashCode() {
        int result = this.note.hashCode() * 31;
        long j = this.baseUpdatedAt;
        // The long is folded as its high 32 bits XOR its low 32 bits, the same as Long.hashCode.
        // note must be non-null, or hashCode throws.
        return ((int) (j ^ (j >>> 32))) + result;
    }

    public final String toString() {
        return "NoteUpsert(note=" + this.note + ", baseUpdatedAt=" + this.baseUpdatedAt + ")";
    }
}
