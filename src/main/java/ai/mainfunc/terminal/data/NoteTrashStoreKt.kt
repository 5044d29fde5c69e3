package ai.mainfunc.terminal.data

import android.util.Log

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

private const val LOG_TAG = "Terminal.NoteTrash"

/**
 * Unknown fields are skipped, so stored entries carrying extra keys still decode.
 */
private val json = Json { ignoreUnknownKeys = true }

/** Serialize the trash [entries] for at-rest storage. */
fun encodeNoteTrash(entries: List<TrashedNote>): String =
    json.encodeToString(ListSerializer(TrashedNote.serializer()), entries)

/**
 * Read the trash entries out of the stored [raw] blob. A null or blank [raw] is "nothing persisted" → empty,
 * unlogged. A blob that's present but won't parse (a corrupted record) is logged and treated as empty
 * — so a single bad record can never break the read path.
 */
fun decodeNoteTrash(raw: String?): List<TrashedNote> {
    if (raw.isNullOrBlank()) return emptyList()
    return try {
        // A blob that fails to parse empties every entry, not just the bad one; the next add or
        // remove then overwrites it.
        json.decodeFromString(ListSerializer(TrashedNote.serializer()), raw)
    } catch (error: SerializationException) {
        Log.w(LOG_TAG, "Discarding malformed note-trash record error:${error.message}")
        emptyList()
    } catch (error: IllegalArgumentException) {
        // Any other IllegalArgumentException from decoding is also reduced to an empty list.
        Log.w(LOG_TAG, "Discarding invalid note-trash record error:${error.message}")
        emptyList()
    }
}

/** Drop expired / over-cap entries and sort newest deletion first. */
fun sweepNoteTrash(entries: List<TrashedNote>, nowMs: Long): List<TrashedNote> =
    entries
        .filter { nowMs - it.deletedAt < NoteTrashStore.RETENTION_MS }
        .sortedByDescending { it.deletedAt }
        .take(NoteTrashStore.MAX_ENTRIES)
