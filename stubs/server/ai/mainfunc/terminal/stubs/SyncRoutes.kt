// Terminal sync route of the API stand-in (see ApiServer.kt): POST /api/terminal/sync. A stand-in for
// the service's sync endpoint, written from the app's sync DTOs: it keeps, per account, the records
// each push sends (hosts, groups, identities, snippets, command notes, the vault meta and the
// settings blob) and answers a pull with what it holds. Records carry the client's updated_at: an
// upsert older than the stored copy, or than the record's deletion, is refused with the stored copy.
// A delete leaves a tombstone. Command notes are stamped by the server; an edit or delete whose
// base_updated_at is not the stored note's updated_at is a conflict answered with the stored note.
// A request whose vault_id is not the account's current vault is refused as a whole (status -20).
package ai.mainfunc.terminal.stubs

import ai.mainfunc.terminal.stubs.ApiServer.Response
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

private const val STATUS_VAULT_GENERATION_MISMATCH = -20

/** What the server holds for one account. */
class SyncStore {
    /** Records by entity type ("host", "group", "identity", "snippet"), then id. */
    val records = HashMap<String, LinkedHashMap<String, JsonObject>>()
    /** Deletion times by "type:id". */
    val tombstones = HashMap<String, Long>()
    val notes = LinkedHashMap<String, JsonObject>()
    val noteTombstones = HashMap<String, Long>()
    /** Settings blob by platform, and the platform written last. */
    val settings = HashMap<String, String>()
    var lastSettingsPlatform: String? = null
    var vaultMeta: JsonObject? = null
    var lastStamp = 0L

    /** A server time that only moves forward. */
    fun stamp(): Long {
        lastStamp = maxOf(System.currentTimeMillis(), lastStamp + 1)
        return lastStamp
    }
}

/** The sync data the server keeps for [account]. */
fun syncStoreOf(account: ApiServer.Account): SyncStore = account.data.getOrPut("sync") { SyncStore() } as SyncStore

private fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

private fun JsonObject.long(key: String): Long? = (this[key] as? JsonPrimitive)?.longOrNull

/** The id key of each entity's record. */
private fun idOf(data: JsonObject): String? = data.str("id")

private fun result(action: String, id: String?, ok: Boolean, code: String? = null, current: JsonObject? = null, data: JsonObject? = null) =
    buildJsonObject {
        put("action", action)
        if (id != null) put("id", id)
        put("ok", ok)
        if (code != null) put("code", code)
        if (current != null) put("current", current)
        if (data != null) put("data", data)
    }

private fun SyncStore.pull(): JsonObject = buildJsonObject {
    put("action", "pull")
    for ((type, key) in listOf("host" to "hosts", "group" to "groups", "identity" to "identities", "snippet" to "snippets")) {
        put(key, JsonArray(records[type]?.values?.toList().orEmpty()))
    }
    put("command_notes", JsonArray(notes.values.toList()))
    vaultMeta?.let { put("vault_meta", it) }
    lastSettingsPlatform?.let { settings[it] }?.let { put("settings", it) }
}

private fun SyncStore.upsert(type: String, data: JsonObject): JsonObject {
    if (type == "vault_meta") {
        vaultMeta = data
        return result("upsert", data.str("vault_id"), true)
    }
    val id = idOf(data) ?: return result("upsert", null, false, "invalid")
    val updatedAt = data.long("updated_at") ?: 0L
    val table = records.getOrPut(type) { LinkedHashMap() }
    val stored = table[id]
    if (stored != null && (stored.long("updated_at") ?: 0L) > updatedAt) {
        return result("upsert", id, false, "stale", current = stored)
    }
    val deletedAt = tombstones["$type:$id"]
    if (stored == null && deletedAt != null && deletedAt >= updatedAt) {
        return result("upsert", id, false, "deleted")
    }
    tombstones.remove("$type:$id")
    table[id] = data
    return result("upsert", id, true)
}

private fun SyncStore.delete(type: String, id: String): JsonObject {
    val stored = records[type]?.remove(id)
    tombstones["$type:$id"] = maxOf(stamp(), stored?.long("updated_at") ?: 0L)
    return result("delete", id, true)
}

private fun SyncStore.upsertNote(data: JsonObject): JsonObject {
    val id = data.str("id") ?: return result("upsert_note", null, false, "invalid")
    val base = data.long("base_updated_at") ?: 0L
    val stored = notes[id]
    if (stored != null && stored.long("updated_at") != base) {
        return result("upsert_note", id, false, "conflict", current = stored)
    }
    if (stored == null && noteTombstones.containsKey(id) && base != 0L) {
        return result("upsert_note", id, false, "deleted")
    }
    val record = JsonObject(data.filterKeys { it != "base_updated_at" } + ("updated_at" to JsonPrimitive(stamp())))
    noteTombstones.remove(id)
    notes[id] = record
    return result("upsert_note", id, true, data = record)
}

private fun SyncStore.deleteNote(data: JsonObject): JsonObject {
    val id = data.str("id") ?: return result("delete_note", null, false, "invalid")
    val base = data.long("base_updated_at") ?: 0L
    val stored = notes[id] ?: return result("delete_note", id, true)
    if (stored.long("updated_at") != base) {
        return result("delete_note", id, false, "conflict", current = stored)
    }
    notes.remove(id)
    noteTombstones[id] = stamp()
    return result("delete_note", id, true)
}

private fun SyncStore.apply(action: JsonObject): JsonElement {
    val kind = action.str("action")
    return when (kind) {
        "pull" -> pull()
        "upsert" -> upsert(action.str("type").orEmpty(), action["data"] as? JsonObject ?: JsonObject(emptyMap()))
        "delete" -> delete(action.str("type").orEmpty(), action.str("id").orEmpty())
        "upsert_note" -> upsertNote(action["data"] as? JsonObject ?: JsonObject(emptyMap()))
        "delete_note" -> deleteNote(action["data"] as? JsonObject ?: JsonObject(emptyMap()))
        "set_settings" -> {
            val platform = action.str("platform").orEmpty()
            settings[platform] = action.str("data").orEmpty()
            lastSettingsPlatform = platform
            result("set_settings", platform, true)
        }
        else -> result(kind ?: "unknown", null, false, "unknown_action")
    }
}

fun installSyncRoutes(server: ApiServer) {
    server.route("POST", "/api/terminal/sync") { req ->
        val store = syncStoreOf(req.requireAccount())
        val body = req.json() as? JsonObject
        val actions = body?.get("actions") as? JsonArray
            ?: return@route Response.json(400, buildJsonObject { put("detail", "actions required") })
        val vaultId = (body["vault_id"] as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content
        synchronized(store) {
            val current = store.vaultMeta?.str("vault_id")
            if (vaultId != null && current != null && vaultId != current) {
                return@route Response.ok(buildJsonObject { put("status", STATUS_VAULT_GENERATION_MISMATCH) })
            }
            val results = actions.map { (it as? JsonObject)?.let(store::apply) ?: result("unknown", null, false, "invalid") }
            Response.ok(buildJsonObject {
                put("status", 0)
                put("data", JsonArray(results))
            })
        }
    }
}
