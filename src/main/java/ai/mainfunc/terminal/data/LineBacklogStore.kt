package ai.mainfunc.terminal.data

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

private const val LOG_TAG = "Terminal.LineBacklog"

private const val PREFS_NAME = "line_backlog"

/**
 * Persists each host's submitted-line backlog, one JSON blob per host id.
 */
class LineBacklogStore(context: Context) {
    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Stored lines for [hostId]. When the key is absent — or the stored record won't decode (logged by
     * [decodeLineBacklog]) — the result is empty.
     */
    fun load(hostId: String): List<String> = decodeLineBacklog(prefs.getString(hostId, null))

    /** True when [hostId] has an entry, including one that decodes to an empty list. */
    fun contains(hostId: String): Boolean = prefs.contains(hostId)

    /** Overwrite [hostId]'s backlog with [lines], logging the count. */
    fun save(hostId: String, lines: List<String>) {
        // apply() updates the in-memory value at once, so a following load() sees these lines; the
        // disk write is asynchronous and its failure unreported.
        prefs.edit().putString(hostId, encodeLineBacklog(lines)).apply()
        // Saving an empty list still writes "[]", so contains() stays true afterwards.
        Log.d(LOG_TAG, "Saved line backlog host_id:$hostId count:${lines.size}")
    }
}
