package ai.mainfunc.terminal.data

import android.util.Log

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

private const val LOG_TAG = "Terminal.LineBacklog"

private val json = Json { ignoreUnknownKeys = true }

/** Serialize a host's backlog [lines] for at-rest storage. */
fun encodeLineBacklog(lines: List<String>): String =
    json.encodeToString(ListSerializer(String.serializer()), lines)

/**
 * Read a host's backlog out of the stored [raw] blob. A null or blank [raw] is empty, unlogged; a blob
 * that won't parse is logged and treated as empty.
 */
fun decodeLineBacklog(raw: String?): List<String> {
    // Checked first so a missing key returns empty without a malformed-record warning.
    if (raw.isNullOrBlank()) return emptyList()
    return try {
        // Expects a JSON array of strings: ["ls","pwd"] decodes to two lines.
        json.decodeFromString(ListSerializer(String.serializer()), raw)
    } catch (error: SerializationException) {
        Log.w(LOG_TAG, "Discarding malformed line-backlog record error:${error.message}")
        emptyList()
    } catch (error: IllegalArgumentException) {
        // Any other IllegalArgumentException from decoding is also reduced to an empty list.
        Log.w(LOG_TAG, "Discarding invalid line-backlog record error:${error.message}")
        emptyList()
    }
}
