package ai.mainfunc.terminal.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

private const val LOG_TAG = "Terminal.NoteTrash"

private const val PREFS_NAME = "note_trash"

/**
 * Bounded recycle bin for deleted notes.
 *
 * Entries are
 * swept once they pass [RETENTION_MS] (30 days) or once more than [MAX_ENTRIES] (100), oldest first.
 */
class NoteTrashStore(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private var nextSeq: Long = 0L

    /** All un-swept trash entries, newest deletion first. */
    fun all(): List<TrashedNote> = sweepNoteTrash(decodeNoteTrash(prefs.getString(KEY_STATE, null)), System.currentTimeMillis())

    /** Trash entries for one (host, command) context, newest deletion first. */
    fun entriesFor(hostId: String, commandId: String): List<TrashedNote> =
        all().filter { it.hostId == hostId && it.commandId == commandId }

    /** Trash a note's [text] and [color] under its (host, command) context. */
    fun add(hostId: String, commandId: String, text: String, color: String?): TrashedNote {
        // One timestamp is both the id base and deletedAt. With now = 5_000 and nextSeq 0 then 1,
        // ids are 5_000_000 and 5_000_001; the sequence wraps every 1000 adds.
        val now = System.currentTimeMillis()
        // `now * 1000` leaves room for a per-call sequence in the low three digits, so notes trashed
        // within the same millisecond still get distinct ids.
        val note = TrashedNote(now * 1000 + nextSeq++ % 1000, hostId, commandId, text, color, now)
        // The new note is prepended, then the sweep sorts and caps, so the 101st entry pushes out
        // the oldest.
        save(sweepNoteTrash(listOf(note) + all(), now))
        Log.d(LOG_TAG, "Trashed note host_id:$hostId command_id:$commandId length:${text.length}")
        return note
    }

    /** Permanently drop the entry with [id]. */
    fun remove(id: Long) {
        save(all().filterNot { it.id == id })
        Log.d(LOG_TAG, "Removed trash entry id:$id")
    }

    /** Erase the whole recycle bin. */
    fun clear() {
        prefs.edit().remove(KEY_STATE).apply()
        Log.i(LOG_TAG, "Cleared note trash")
    }

    /**
     * Only add and remove write back; all() sweeps in memory, so expired entries stay stored until
     * the next write.
     */
    private fun save(entries: List<TrashedNote>) =
        prefs.edit().putString(KEY_STATE, encodeNoteTrash(entries)).apply()

    /**
     * RETENTION_MS is 2_592_000_000, beyond Int range, hence the Long arithmetic.
     */
    companion object {
        private const val KEY_STATE = "state_json"

        /** 30 days, in milliseconds. */
        const val RETENTION_MS: Long = 30L * 24 * 60 * 60 * 1000

        const val MAX_ENTRIES: Int = 100
    }
}
