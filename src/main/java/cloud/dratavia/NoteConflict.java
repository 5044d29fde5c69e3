/*
 * Immutable value describing one conflict for a note id, pairing the local and remote versions of
 * the note with a code and field-wise equality, hash and text form.
 */
package cloud.dratavia;

import kotlin.jvm.internal.Intrinsics;

// A sync conflict between the local note (mine) and the remote one (theirs).
public final class NoteConflict {
    public final String noteId;
    public final String code;
    /**
     * Nullable; equals and hashCode both handle a null mine.
     */
    public final CloudCommandNote mine;
    /**
     * Marks whether the local side has a delete still queued for this note.
     */
    public final boolean minePendingDelete;
    /**
     * Nullable, handled like mine.
     */
    public final CloudCommandNote theirs;
    public final String message;

    public NoteConflict(String noteId, String code, CloudCommandNote mine, boolean minePendingDelete, CloudCommandNote theirs) {
        super();
        this.noteId = noteId;
        this.code = code;
        this.mine = mine;
        this.minePendingDelete = minePendingDelete;
        this.theirs = theirs;
        // The only constructor sets message to null, so every instance has a null message and
        // toString prints message=null.
        this.message = null;
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NoteConflict)) return false;
        NoteConflict o = (NoteConflict) other;
        if (!Intrinsics.areEqual(this.noteId, o.noteId)) return false;
        if (!Intrinsics.areEqual(this.code, o.code)) return false;
        if (!Intrinsics.areEqual(this.mine, o.mine)) return false;
        if (this.minePendingDelete != o.minePendingDelete) return false;
        if (!Intrinsics.areEqual(this.theirs, o.theirs)) return false;
        if (!Intrinsics.areEqual(this.message, o.message)) return false;
        return true;
    }


    @Override
    public int hashCode() {
        // noteId and code are dereferenced directly and so must be non-null; mine, theirs and
        // message contribute 0 when null, matching equals.
        int result = this.noteId.hashCode();
        result = 31 * result + this.code.hashCode();
        result = 31 * result + (this.mine == null ? 0 : this.mine.hashCode());

        result = 31 * result + Boolean.hashCode(this.minePendingDelete);
        result = 31 * result + (this.theirs == null ? 0 : this.theirs.hashCode());
        result = 31 * result + (this.message == null ? 0 : this.message.hashCode());
        return result;
    }


    @Override
    public String toString() {
        // Labels noteId as "id" in the text form, unlike the field name.
        return "NoteConflict(id=" + this.noteId + ", code=" + this.code + ", mine=" + this.mine + ", minePendingDelete=" + this.minePendingDelete + ", theirs=" + this.theirs + ", message=" + this.message + ")";
    }

}
