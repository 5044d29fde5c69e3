package ai.mainfunc.terminal.data

import android.util.Log

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

private const val LOG_TAG = "Terminal.LineDrafts"

/**
 * Unknown fields in a stored record are skipped rather than failing the decode.
 */
private val json = Json { ignoreUnknownKeys = true }

/** Serialize one context's [record] for at-rest storage. */
fun encodeDraftRecord(record: DraftRecord): String =
    json.encodeToString(DraftRecord.`$serializer`.INSTANCE as KSerializer<DraftRecord>, record)

/**
 * Read one context's drafts out of the stored [raw] blob. A null or blank [raw] is "nothing
 * persisted" → null, unlogged. A blob that's present but won't parse is logged and treated as none,
 * so a single bad draft can never break the read path.
 */
fun decodeDraftRecord(raw: String?): DraftRecord? {
    // Null for absent, blank and unparseable blobs alike, so callers can't tell them apart.
    if (raw.isNullOrBlank()) return null
    return try {
        json.decodeFromString(DraftRecord.`$serializer`.INSTANCE as KSerializer<DraftRecord>, raw)
    } catch (error: SerializationException) {
        Log.w(LOG_TAG, "Discarding malformed draft record error:${error.message}")
        null
    } catch (error: IllegalArgumentException) {
        // Any other IllegalArgumentException from decoding is also reduced to null.
        Log.w(LOG_TAG, "Discarding invalid draft record error:${error.message}")
        null
    }
}
