package ai.mainfunc.terminal.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

private const val LOG_TAG = "Terminal.LineDrafts"

private const val PREFS_NAME = "line_drafts"

/**
 * Persists the composer's drafts per (host id, command id) key, each as one JSON blob.
 */
class LineDraftStore(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun load(key: String): DraftRecord? = decodeDraftRecord(prefs.getString(key, null))

    /** An empty [record] clears the entry instead of persisting a blank blob. */
    fun save(key: String, record: DraftRecord) {
        // Removing the key keeps load() returning null for an emptied draft, the same as for one
        // never saved.
        if (record.isEmpty) {
            prefs.edit().remove(key).apply()
            return
        }
        prefs.edit().putString(key, encodeDraftRecord(record)).apply()
        Log.d(LOG_TAG, "Saved composer drafts key:$key drafts:${record.drafts.size} live_length:${record.live.length}")
    }

    /** Drop every persisted draft. */
    fun clear() {
        // Wipes every key in this file, so all hosts and commands lose their drafts.
        prefs.edit().clear().apply()
        Log.i(LOG_TAG, "Cleared composer drafts")
    }

    /**
     * keyOf("h1", null) gives "h1:default"; keyOf("h1", "c2") gives "h1:c2".
     */
    companion object {
        /** Stable per-(host, command) identity for persisted drafts. */
        fun keyOf(hostId: String, commandId: String?): String = "$hostId:${commandId ?: "default"}"
    }
}
