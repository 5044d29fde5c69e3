/*
 * Declares the storage contract for the retry queue and the JSON codec for a list of PendingPush.
 * decodePendingPushes returns null instead of throwing for the two caught exception types, and
 * logs the error.
 */
package ai.mainfunc.terminal.data.sync

import android.util.Log
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Persistence for the retry queue. */
interface PendingPushStore {
    fun load(): List<PendingPush>
    fun save(pending: List<PendingPush>)
    fun clear()
}

private const val PREFS_NAME = "pending_push_store"
private const val KEY_BLOB = "blob_v1"
private const val LOG_TAG = "Terminal.PendingPush"

/**
 * Defaults and nulls are left out when encoding. Missing nullable fields decode as null and extra
 * keys are ignored.
 */
private val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = false
    explicitNulls = false
}

private val blobSerializer = ListSerializer(PendingPush.serializer())

fun encodePendingPushes(pending: List<PendingPush>): String =
    json.encodeToString(blobSerializer, pending)

/**
 * A null result marks an unreadable blob, while "[]" decodes to an empty list. Any other exception
 * type still propagates to the caller.
 */
fun decodePendingPushes(raw: String): List<PendingPush>? {
    return try {
        json.decodeFromString(blobSerializer, raw)
    } catch (e: SerializationException) {
        Log.e(LOG_TAG, "Malformed pending-push blob error:${e.message}")
        null
    } catch (e: IllegalArgumentException) {
        Log.e(LOG_TAG, "Invalid pending-push blob error:${e.message}")
        null
    }
}
