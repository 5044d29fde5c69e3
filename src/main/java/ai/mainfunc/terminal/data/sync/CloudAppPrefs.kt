package ai.mainfunc.terminal.data.sync

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * App preferences subtree accessors over the cloud settings blob (missing
 * keys say nothing).
 */

const val SETTINGS_KEY_APP = "app"

const val SETTINGS_KEY_SINGLETON_DEFAULT = "startup_commands_singleton_default"

fun decodeSingletonDefault(blob: String?): Boolean {
    if (blob == null || blob.isBlank()) return false
    // Null, blank, unparseable or non-object blobs all read as false.
    val obj = runCatching { settingsJson.parseToJsonElement(blob) as? JsonObject }.getOrNull() ?: return false
    // A non-object `app` makes jsonObject throw, which also yields false.
    val app = runCatching { obj["app"]?.jsonObject }.getOrNull() ?: return false
    val prim = runCatching { app[SETTINGS_KEY_SINGLETON_DEFAULT]?.jsonPrimitive }.getOrNull() ?: return false
    // Only a JSON boolean literal counts. A quoted "true", a number or null reads as false.
    if (prim.isString) return false
    return prim.booleanOrNull ?: false
}

/**
 * Serialize [value] into a cloud settings blob. Every key other than `app`
 * and `vault_meta` is carried over verbatim; `vault_meta` is dropped.
 * Returns null when a non-blank [blob] is not a JSON object.
 */
fun mergeSingletonDefaultIntoBlob(blob: String?, value: Boolean): String? {
    // Unparseable input returns null so the caller does not overwrite data it could not read.
    val base = if (blob == null || blob.isBlank()) JsonObject(emptyMap())
    else runCatching { settingsJson.parseToJsonElement(blob) as? JsonObject }.getOrNull() ?: return null
    // A non-object `app` is replaced wholesale, losing its contents.
    val app = runCatching { base["app"]?.jsonObject }.getOrNull() ?: JsonObject(emptyMap())
    val nextApp = JsonObject(
        app.filterKeys { it != SETTINGS_KEY_SINGLETON_DEFAULT } +
            (SETTINGS_KEY_SINGLETON_DEFAULT to JsonPrimitive(value))
    )
    val next = JsonObject(
        base.filterKeys { it != "app" && it != "vault_meta" } + ("app" to nextApp)
    )
    return next.toString()
}

/**
 * Lenient parsing only affects reading. The output from toString is standard JSON.
 */
private val settingsJson = Json { ignoreUnknownKeys = true; isLenient = true }

class CloudAppPrefs(private val settingsStore: CloudSettingsStore) {
    /** `app/startup_commands_singleton_default` from the cloud snapshot. */
    fun singletonDefault(): Boolean = decodeSingletonDefault(settingsStore.load())
}
