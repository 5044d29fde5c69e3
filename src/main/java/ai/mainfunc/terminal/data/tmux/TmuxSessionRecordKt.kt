@file:JvmName("TmuxSessionRecordKt")

package ai.mainfunc.terminal.data.tmux

import kotlinx.serialization.SerializationException
import tmux.TmuxSessionRecord
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/** Names the row codec owns; anything else is carried verbatim as an extra. */
private val MODELED_KEYS = setOf(
    "id",
    "name",
    "tmux_name",
    "host_id",
    "cwd",
    "startup_command",
    "launch_claude",
    "launch_opencode",
    "launch_gencode",
    "launch_codex",
    "launch_pi",
    "gsk_auth",
    "inject_tmux_config",
    "background_subagents",
    "auto_approve_permissions",
    "gencode_beta",
    "gencode_pure_async",
    "created_at",
    "updated_at",
    "extras",
)

/** Wire string, or null for a non-string element. */
private fun JsonElement.asWireString(): String? =
    (this as? JsonPrimitive)?.takeIf { it.isString }?.content

/**
 * Only bare true/false literals count. A quoted "true" or a JSON null gives null, so the field is
 * left unset.
 */
private fun JsonElement.asWireBoolean(): Boolean? =
    (this as? JsonPrimitive)?.takeIf { !it.isString }?.booleanOrNull

private fun JsonElement.asWireLong(): Long? {
    val primitive = (this as? JsonPrimitive)?.takeIf { !it.isString } ?: return null
    // Quoted numbers are rejected. A fraction is cut toward zero (12.9 gives 12), and a huge value
    // saturates at Long.MAX_VALUE.
    return primitive.longOrNull ?: primitive.doubleOrNull?.toLong()
}

/**
 * Coerce one untrusted element into a [TmuxSessionRecord], or null to drop the row.
 * Non-object, or missing any of id / tmux_name / host_id, drops the row. Unknown fields
 * and the on-wire `extras` blob are preserved as extras.
 */
private fun sanitizeRecord(element: JsonElement): TmuxSessionRecord? {
    val obj = element as? JsonObject ?: return null

    // A non-string id, such as the number 5, reads as empty and drops the row, just like a missing
    // one.
    val id = obj["id"]?.asWireString().orEmpty()
    val tmuxName = obj["tmux_name"]?.asWireString().orEmpty()
    val hostId = obj["host_id"]?.asWireString().orEmpty()
    if (id.isEmpty() || tmuxName.isEmpty() || hostId.isEmpty()) return null

    // The `extras` blob first, then any unknown top-level field.
    // Top-level keys win on collision.
    val extrasMap = mutableMapOf<String, JsonElement>()
    (obj["extras"] as? JsonObject)?.let { extrasMap.putAll(it) }
    // "extras" is itself a modeled key, so the blob is never nested inside itself.
    for ((key, value) in obj) {
        if (key !in MODELED_KEYS) extrasMap[key] = value
    }

    // A blank or non-string name falls back to tmuxName. An empty cwd or startup_command is stored
    // as null.
    return TmuxSessionRecord(
        id,
        obj["name"]?.asWireString()?.takeIf { it.isNotBlank() } ?: tmuxName,
        tmuxName,
        hostId,
        obj["cwd"]?.asWireString()?.takeIf { it.isNotEmpty() },
        obj["startup_command"]?.asWireString()?.takeIf { it.isNotEmpty() },
        obj["launch_claude"]?.asWireBoolean(),
        obj["launch_opencode"]?.asWireBoolean(),
        obj["launch_gencode"]?.asWireBoolean(),
        obj["launch_codex"]?.asWireBoolean(),
        obj["launch_pi"]?.asWireBoolean(),
        obj["gsk_auth"]?.asWireBoolean(),
        obj["inject_tmux_config"]?.asWireBoolean(),
        obj["background_subagents"]?.asWireBoolean(),
        obj["auto_approve_permissions"]?.asWireBoolean(),
        obj["gencode_beta"]?.asWireBoolean(),
        obj["gencode_pure_async"]?.asWireBoolean(),
        obj["created_at"]?.asWireLong() ?: 0L,
        obj["updated_at"]?.asWireLong() ?: 0L,
        if (extrasMap.isNotEmpty()) JsonObject(extrasMap) else null,
    )
}

/**
 * Decode [raw] into the session list. Untrusted input, so this is deliberately lenient:
 *  - [raw] not a JSON array -> empty;
 *  - a non-object or missing-required-field element is dropped, not thrown on;
 *  - booleans only persist when they are non-string boolean literals, numbers only when
 *    they are non-string numeric literals.
 */
fun decodeTmuxSessionRecords(raw: JsonElement): List<TmuxSessionRecord> {
    // Unlike parseTmuxSessionsRow, a wrong shape here is not told apart from no sessions.
    val array = raw as? JsonArray ?: return emptyList()
    return array.mapNotNull { sanitizeRecord(it) }
}

/**
 * Raw-string convenience. `null`, blank, malformed or non-array payloads all give an
 * empty list.
 */
fun decodeTmuxSessionRecords(raw: String?): List<TmuxSessionRecord> =
    parseTmuxSessionsRow(raw) ?: emptyList()

/**
 * Parse a raw stored sessions value.
 *
 * @return the parsed list, or **null when [raw] is PRESENT but corrupt** (not valid JSON,
 *   or valid JSON but not a JSON array). A null or blank value returns an empty list,
 *   not null.
 */
fun parseTmuxSessionsRow(raw: String?): List<TmuxSessionRecord>? {
    // An absent value gives an empty list, and a corrupt one gives null, so callers can tell the
    // two apart.
    if (raw.isNullOrBlank()) return emptyList()
    val parsed = try {
        Json.parseToJsonElement(raw)
    } catch (_: SerializationException) {
        // Malformed JSON is reported as null rather than thrown.
        return null
    }
    val array = parsed as? JsonArray ?: return null
    return array.mapNotNull { sanitizeRecord(it) }
}

/**
 * Encode [records] to the JSON-array shape.
 *
 * Optional fields are omitted (not emitted as `null`) when absent. Extras are written
 * first, so modeled fields overwrite any colliding key.
 */
fun encodeTmuxSessionRecords(records: List<TmuxSessionRecord>): JsonArray = buildJsonArray {
    for (record in records) {
        add(buildJsonObject {
            // Extras are written flat at the top level, not under "extras". On decode they come
            // back as unknown top-level keys.
            record.extras?.let { extras ->
                for ((key, value) in extras) put(key, value)
            }
            put("id", JsonPrimitive(record.id))
            put("name", JsonPrimitive(record.name))
            put("tmux_name", JsonPrimitive(record.tmuxName))
            put("host_id", JsonPrimitive(record.hostId))
            record.cwd?.let { put("cwd", JsonPrimitive(it)) }
            record.startupCommand?.let { put("startup_command", JsonPrimitive(it)) }
            record.launchClaude?.let { put("launch_claude", JsonPrimitive(it)) }
            record.launchOpencode?.let { put("launch_opencode", JsonPrimitive(it)) }
            record.launchGencode?.let { put("launch_gencode", JsonPrimitive(it)) }
            record.launchCodex?.let { put("launch_codex", JsonPrimitive(it)) }
            record.launchPi?.let { put("launch_pi", JsonPrimitive(it)) }
            record.gskAuth?.let { put("gsk_auth", JsonPrimitive(it)) }
            record.injectTmuxConfig?.let { put("inject_tmux_config", JsonPrimitive(it)) }
            record.backgroundSubagents?.let { put("background_subagents", JsonPrimitive(it)) }
            record.autoApprovePermissions?.let { put("auto_approve_permissions", JsonPrimitive(it)) }
            record.gencodeBeta?.let { put("gencode_beta", JsonPrimitive(it)) }
            record.gencodePureAsync?.let { put("gencode_pure_async", JsonPrimitive(it)) }
            // Timestamps are always written. A missing or invalid one was decoded as 0.
            put("created_at", JsonPrimitive(record.createdAt))
            put("updated_at", JsonPrimitive(record.updatedAt))
        })
    }
}
