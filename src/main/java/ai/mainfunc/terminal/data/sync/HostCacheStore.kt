/*
 * Keeps the last Ready sync state as one JSON string under a single key in encrypted shared
 * preferences and rebuilds it on load. save turns command notes into raw JSON objects with
 * encodeCommandNoteRecord, wraps everything in a Blob and writes it with apply. load reverses
 * this, and mapNotNull drops any note for which decodeCommandNote returns null. If anything in the
 * decode block throws, the stored blob is erased, so later loads return null until the next save.
 */
package ai.mainfunc.terminal.data.sync

import ai.mainfunc.terminal.data.sync.dto.CloudGroup
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.CloudIdentity
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import ai.mainfunc.terminal.data.sync.dto.decodeCommandNote
import ai.mainfunc.terminal.data.sync.dto.encodeCommandNoteRecord
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

private const val PREFS_NAME = "host_cache_store"

private const val KEY_BLOB = "blob_v1"

private const val LOG_TAG = "Terminal.HostCache"

/**
 * Last-known cloud data, persisted to EncryptedSharedPreferences. Command notes are stored as raw
 * JSON objects; a deserialize failure means the cache is corrupt/incompatible and it is dropped.
 */
class HostCacheStore @JvmOverloads constructor(context: Context, private val json: Json = Json { ignoreUnknownKeys = true }) {

    // Created lazily, so the master key and the encrypted file are only built on the first call to
    // load, save or clear. An exception here is thrown from that first call, outside load's
    // runCatching.
    private val prefs: SharedPreferences by lazy {
        val key = MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
        EncryptedSharedPreferences.create(
            context,
            PREFS_NAME,
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    fun load(): SyncRepository.State.Ready? {
        // A missing key returns null without running the decoder, the same result as after a
        // failed decode.
        val raw = prefs.getString(KEY_BLOB, null) ?: return null
        // runCatching covers the JSON decode and the per-note decoding, so an exception in either
        // clears the cache.
        return runCatching {
            val blob = json.decodeFromString<Blob>(raw)
            Log.i(
                LOG_TAG,
                "Cache loaded hosts:${blob.hosts.size} identities:${blob.identities.size}" +
                    " groups:${blob.groups.size} snippets:${blob.snippets.size}" +
                    " saved_at:${blob.savedAt}",
            )
            SyncRepository.State.Ready(
                hosts = blob.hosts,
                identities = blob.identities,
                groups = blob.groups,
                snippets = blob.snippets,
                commandNotes = blob.commandNotes.mapNotNull { decodeCommandNote(it) },
                commandNotesSupported = blob.commandNotesSupported,
            )
        }.getOrElse { e ->
            Log.w(LOG_TAG, "Cache load failed error:${e.message}; clearing")
            // Removing the key stops the same unreadable blob from being parsed and logged again
            // on every later load.
            clear()
            null
        }
    }

    fun save(state: SyncRepository.State.Ready) {
        val blob = Blob(
            hosts = state.hosts,
            identities = state.identities,
            groups = state.groups,
            snippets = state.snippets,
            commandNotes = state.commandNotes.map { encodeCommandNoteRecord(it) },
            commandNotesSupported = state.commandNotesSupported,
        )
        val encoded = json.encodeToString(blob)
        // apply commits to memory at once and writes to disk in the background, so a load right
        // after a save in the same process reads the new blob.
        prefs.edit().putString(KEY_BLOB, encoded).apply()
        Log.i(LOG_TAG, "Cache saved hosts:${blob.hosts.size} bytes:${encoded.length}")
    }

    fun clear() {
        prefs.edit().remove(KEY_BLOB).apply()
        Log.i(LOG_TAG, "Cache cleared")
    }

    // Every field has a default, so JSON that lacks a field still decodes. savedAt is stamped when
    // save builds the Blob, is filled with the decode time if missing, and is only read for the
    // log.
    @Serializable
    private data class Blob(
        val hosts: List<CloudHost> = emptyList(),
        val identities: List<CloudIdentity> = emptyList(),
        val groups: List<CloudGroup> = emptyList(),
        val snippets: List<CloudSnippet> = emptyList(),
        val commandNotes: List<JsonObject> = emptyList(),
        val commandNotesSupported: Boolean = false,
        val savedAt: Long = System.currentTimeMillis(),
    )
}
