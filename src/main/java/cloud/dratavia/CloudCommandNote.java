/*
 * Holds one note attached to a command on a host, as an immutable value with field-wise equality,
 * hash and text form. CloudNoteUtils.parseNote builds it from JSON, notesForHost filters and
 * orders it, and the static copy derives a changed note by taking chosen arguments and keeping the
 * rest from the source.
 */
package cloud.dratavia;

import kotlinx.serialization.json.JsonObject;

import kotlin.jvm.internal.Intrinsics;

public final class CloudCommandNote {
    public final String id;
    public final String hostId;
    public final String commandId;
    public final String text;
    /**
     * May be null; parseNote leaves it null when the JSON holds no string color.
     */
    public final String color;
    /**
     * Primary ordering key in notesForHost, compared as a plain string; parseNote stores "" when
     * it is absent, so unkeyed notes sort first.
     */
    public final String sortKey;
    /**
     * Secondary ordering key; parseNote stores 0 when updated_at is missing or not a long.
     */
    public final long updatedAt;
    /**
     * Null when parseNote found no field outside the known and metadata sets; otherwise holds only
     * those leftover fields.
     */
    public final JsonObject extras;

    public CloudCommandNote(
        String id,
        String hostId,
        String commandId,
        String text,
        String color,
        String sortKey,
        long updatedAt,
        JsonObject extras
    ) {
        super();
        this.id = id;
        this.hostId = hostId;
        this.commandId = commandId;
        this.text = text;
        this.color = color;
        this.sortKey = sortKey;
        this.updatedAt = updatedAt;
        this.extras = extras;
    }


    // Copies this_; a set mask bit keeps this_'s value instead of the argument
    // (1 id, 8 text, 16 color, 32 sortKey, 64 updatedAt). hostId, commandId and extras are always kept.
    public static CloudCommandNote copy(CloudCommandNote this_, String id, String text, String color, String sortKey, long updatedAt, int mask) {
        // For example mask 24 (8 | 16) keeps this_.text and this_.color and takes id, sortKey and
        // updatedAt from the arguments; bits 2 and 4 are never tested, so hostId and commandId
        // cannot be changed here.
        if ((mask & 1) != 0) id = this_.id;
        if ((mask & 8) != 0) text = this_.text;
        if ((mask & 16) != 0) color = this_.color;
        if ((mask & 32) != 0) sortKey = this_.sortKey;
        if ((mask & 64) != 0) updatedAt = this_.updatedAt;
        return new CloudCommandNote(id, this_.hostId, this_.commandId, text, color, sortKey, updatedAt, this_.extras);
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloudCommandNote)) return false;
        CloudCommandNote o = (CloudCommandNote) other;
        // Intrinsics.areEqual is null-safe equality, so the nullable color and extras compare
        // without throwing.
        if (!Intrinsics.areEqual(this.id, o.id)) return false;
        if (!Intrinsics.areEqual(this.hostId, o.hostId)) return false;
        if (!Intrinsics.areEqual(this.commandId, o.commandId)) return false;
        if (!Intrinsics.areEqual(this.text, o.text)) return false;
        if (!Intrinsics.areEqual(this.color, o.color)) return false;
        if (!Intrinsics.areEqual(this.sortKey, o.sortKey)) return false;
        if (this.updatedAt != o.updatedAt) return false;
        if (!Intrinsics.areEqual(this.extras, o.extras)) return false;
        return true;
    }


    @Override
    public int hashCode() {
        // id, hostId, commandId, text and sortKey are dereferenced directly and so must be
        // non-null here; color and extras contribute 0 when null, matching equals.
        int result = this.id.hashCode();
        result = 31 * result + this.hostId.hashCode();
        result = 31 * result + this.commandId.hashCode();
        result = 31 * result + this.text.hashCode();
        result = 31 * result + (this.color == null ? 0 : this.color.hashCode());
        result = 31 * result + this.sortKey.hashCode();
        result = 31 * result + Long.hashCode(this.updatedAt);
        result = 31 * result + (this.extras == null ? 0 : this.extras.hashCode());
        return result;
    }


    @Override
    public String toString() {
        return "CloudCommandNote(id=" + this.id + ", hostId=" + this.hostId + ", commandId=" + this.commandId + ", text=" + this.text + ", color=" + this.color + ", sortKey=" + this.sortKey + ", updatedAt=" + this.updatedAt + ", extras=" + this.extras + ")";
    }

}
