// Vault routes of the API stand-in (see ApiServer.kt): browser-approved requests (reset and rotation),
// the rotation steps (begin, fields, inventory, commit, abort) and the vault reset. The vault's
// encrypted values are the "vault:" strings inside the account's synced records (SyncRoutes.kt's
// SyncStore), and the cloud vault meta is the SyncStore's vault meta. The approval page
// /terminal/vault/rotate/{id} stands in for the web app: a signed-in browser posts the pairing code
// and approve/reject there.
package ai.mainfunc.terminal.stubs

import ai.mainfunc.terminal.stubs.ApiServer.Response
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** Base path of the approval-request and rotation calls. */
const val VAULT_ROTATION_PATH = "/api/terminal/vault/rotation"

private val random = java.security.SecureRandom()

/** One browser approval: created by the app with the hash of a secret it keeps, approved on the web. */
class VaultApproval(
    val id: String,
    val account: ApiServer.Account,
    val kind: String,
    val secretHash: String,
    val pairingCode: String,
    val label: String,
) {
    @Volatile var state = "pending"
    @Volatile var grant: String? = null
    @Volatile var rotationId: String? = null
}

/** A rotation in progress: new values staged per field until commit. */
class VaultRotation(val id: String, val approval: VaultApproval, val newMeta: JsonObject) {
    /** field key -> (old value, new value) */
    val staged = ConcurrentHashMap<String, Pair<String, String>>()
}

/** One "vault:" value in a synced document: its coordinate and the document that holds it. */
class VaultField(val store: String, val entityId: String, val path: List<JsonElement>, val value: String) {
    val key: String get() = "$store|$entityId|$path"

    fun toJson() = buildJsonObject {
        put("store", store)
        put("entity_id", entityId)
        put("path", JsonArray(path))
        put("current_value", value)
    }
}

private fun bad(status: Int, detail: String, code: Int? = null): Nothing =
    throw ApiServer.HttpError(Response.json(status, buildJsonObject {
        put("detail", detail)
        if (code != null) put("status", code)
    }))

private fun sha256Hex(s: String): String =
    MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

private fun hex(bytes: Int): String = ByteArray(bytes).also(random::nextBytes).joinToString("") { "%02x".format(it) }

/** The vault's store name (as in the app's value coordinates) of each synced record type. */
private val STORES = mapOf("host" to "hosts", "group" to "groups", "identity" to "identities", "snippet" to "snippets")

private fun syncStores(account: ApiServer.Account): Map<String, MutableMap<String, JsonObject>> {
    val records = syncStoreOf(account).records
    return STORES.mapNotNull { (type, store) -> records[type]?.let { store to it } }.toMap()
}

/** Every "vault:" value of the account's synced documents. */
fun vaultFields(account: ApiServer.Account): List<VaultField> {
    val out = ArrayList<VaultField>()
    fun walk(store: String, id: String, path: List<JsonElement>, e: JsonElement) {
        when (e) {
            is JsonObject -> e.forEach { (k, v) -> walk(store, id, path + JsonPrimitive(k), v) }
            is JsonArray -> e.forEachIndexed { i, v -> walk(store, id, path + JsonPrimitive(i), v) }
            is JsonPrimitive -> if (e.isString && e.content.startsWith("vault:")) out.add(VaultField(store, id, path, e.content))
            else -> {}
        }
    }
    for ((store, docs) in syncStores(account)) for ((id, doc) in docs) walk(store, id, emptyList(), doc)
    return out
}

/** [doc] with the value at [path] replaced. */
private fun replaceAt(doc: JsonElement, path: List<JsonElement>, value: JsonElement): JsonElement {
    if (path.isEmpty()) return value
    val head = (path[0] as JsonPrimitive)
    return when (doc) {
        is JsonObject -> JsonObject(doc + (head.content to replaceAt(doc.getValue(head.content), path.drop(1), value)))
        is JsonArray -> JsonArray(doc.mapIndexed { i, e -> if (i == head.content.toInt()) replaceAt(e, path.drop(1), value) else e })
        else -> value
    }
}

private fun writeField(account: ApiServer.Account, field: VaultField, value: JsonElement) {
    val docs = syncStores(account)[field.store] ?: return
    val doc = docs[field.entityId] ?: return
    docs[field.entityId] = replaceAt(doc, field.path, value) as JsonObject
}

/** Clears every field, returns the count per store. */
private fun clearFields(account: ApiServer.Account, fields: List<VaultField>): JsonObject {
    val counts = LinkedHashMap<String, Int>()
    for (f in fields) {
        writeField(account, f, JsonNull)
        counts[f.store] = (counts[f.store] ?: 0) + 1
    }
    return buildJsonObject { counts.forEach { (k, v) -> put(k, v) } }
}

fun installVaultRoutes(server: ApiServer) {
    val approvals = ConcurrentHashMap<String, VaultApproval>()
    val rotations = ConcurrentHashMap<String, VaultRotation>()

    fun ApiServer.Request.obj(): JsonObject = json() as? JsonObject ?: bad(400, "JSON body required")
    fun JsonObject.str(name: String): String? = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

    /** The approval named in the path, owned by the caller and proven by the secret in the body. */
    fun ApiServer.Request.ownedApproval(): VaultApproval {
        val account = requireAccount()
        val approval = approvals[pathParams.getValue("id")]?.takeIf { it.account === account } ?: bad(404, "Unknown request")
        val secret = obj().str("secret") ?: bad(400, "secret required")
        if (sha256Hex(secret) != approval.secretHash) bad(403, "Secret does not match")
        return approval
    }

    /** The rotation named in the body, owned by the caller and proven by its approval's secret. */
    fun ApiServer.Request.ownedRotation(): VaultRotation {
        val account = requireAccount()
        val body = obj()
        val rotation = rotations[body.str("rotation_id") ?: bad(400, "rotation_id required")]
            ?.takeIf { it.approval.account === account } ?: bad(404, "Unknown rotation")
        if (sha256Hex(body.str("secret") ?: bad(400, "secret required")) != rotation.approval.secretHash) bad(403, "Secret does not match")
        return rotation
    }

    server.route("POST", "$VAULT_ROTATION_PATH/requests") { req ->
        val account = req.requireAccount()
        val body = req.obj()
        val hash = body.str("secret_hash")?.takeIf { Regex("[0-9a-f]{64}").matches(it) } ?: bad(422, "secret_hash required")
        val approval = VaultApproval(hex(16), account, body.str("kind") ?: "rotate", hash,
            (random.nextInt(900000) + 100000).toString(), body.str("label") ?: "")
        approvals[approval.id] = approval
        val host = req.header("Host") ?: "127.0.0.1"
        Response.ok(buildJsonObject {
            put("request_id", approval.id)
            // The approval page is on the API host, served over https as the web app is.
            put("approval_url", "https://$host/terminal/vault/rotate/${approval.id}")
            put("pairing_code", approval.pairingCode)
            putJsonArray("blocking_devices") {}
        })
    }

    server.route("POST", "$VAULT_ROTATION_PATH/requests/{id}/status") { req ->
        val approval = req.ownedApproval()
        Response.ok(buildJsonObject {
            put("state", approval.state)
            if (approval.state == "approved") put("grant", approval.grant)
            approval.rotationId?.let { put("rotation_id", it) }
        })
    }

    server.route("POST", "$VAULT_ROTATION_PATH/requests/{id}/cancel") { req ->
        val approval = req.ownedApproval()
        if (approval.state == "pending" || approval.state == "approved") approval.state = "cancelled"
        Response.ok(buildJsonObject { put("state", approval.state) })
    }

    // The web app's approval page: the signed-in browser sends the pairing code and its decision.
    server.route("POST", "/terminal/vault/rotate/{id}") { req ->
        val account = req.requireAccount()
        val approval = approvals[req.pathParams.getValue("id")]?.takeIf { it.account === account } ?: bad(404, "Unknown request")
        if (approval.state != "pending") bad(409, "Request is ${approval.state}")
        if (req.fields["pairing_code"] != approval.pairingCode) bad(403, "Wrong pairing code")
        if (req.fields["action"] == "reject") {
            approval.state = "rejected"
        } else {
            approval.grant = ApiServer.token(48)
            approval.state = "approved"
        }
        Response.text(200, "Request ${approval.state}.")
    }

    server.route("POST", "$VAULT_ROTATION_PATH/begin") { req ->
        val account = req.requireAccount()
        val body = req.obj()
        val grant = body.str("grant") ?: bad(400, "grant required")
        val approval = approvals.values.firstOrNull { it.account === account && it.grant == grant && it.kind == "rotate" }
            ?: bad(403, "Invalid grant")
        if (approval.state != "approved" || approval.rotationId != null) bad(409, "Grant already used")
        val current = synchronized(syncStoreOf(account)) { syncStoreOf(account).vaultMeta }
        if (current?.str("vault_id") != body.str("old_vault_id")) bad(409, "Vault generation changed", -20)
        val newMeta = buildJsonObject {
            put("vault_id", body.str("new_vault_id") ?: bad(400, "new_vault_id required"))
            put("verifier", body.str("new_verifier") ?: bad(400, "new_verifier required"))
            put("verifier_v", body["verifier_v"] ?: JsonPrimitive(1))
            body["kdf"]?.let { put("kdf", it) }
            body["wrapped_dek"]?.let { put("wrapped_dek", it) }
        }
        val rotation = VaultRotation(hex(16), approval, newMeta)
        rotations[rotation.id] = rotation
        approval.rotationId = rotation.id
        val inventory = synchronized(syncStoreOf(account)) { vaultFields(account) }
        Response.ok(buildJsonObject {
            put("rotation_id", rotation.id)
            put("inventory", JsonArray(inventory.map { it.toJson() }))
        })
    }

    server.route("POST", "$VAULT_ROTATION_PATH/fields") { req ->
        val rotation = req.ownedRotation()
        val account = rotation.approval.account
        val live = synchronized(syncStoreOf(account)) { vaultFields(account) }.associateBy { it.key }
        val items = req.obj()["items"] as? JsonArray ?: bad(400, "items required")
        Response.ok(buildJsonObject {
            putJsonArray("results") {
                for (item in items) {
                    val o = item as JsonObject
                    val field = VaultField(o.str("store")!!, o.str("entity_id")!!, (o["path"] as JsonArray).toList(), o.str("old_value")!!)
                    val result = when (live[field.key]?.value) {
                        null -> "missing"
                        field.value -> { rotation.staged[field.key] = field.value to o.str("new_value")!!; "ok" }
                        else -> "conflict"
                    }
                    add(buildJsonObject { put("result", result) })
                }
            }
        })
    }

    server.route("POST", "$VAULT_ROTATION_PATH/inventory") { req ->
        val rotation = req.ownedRotation()
        val account = rotation.approval.account
        val inventory = synchronized(syncStoreOf(account)) { vaultFields(account) }
        Response.ok(buildJsonObject { put("inventory", JsonArray(inventory.map { it.toJson() })) })
    }

    server.route("POST", "$VAULT_ROTATION_PATH/commit") { req ->
        val rotation = req.ownedRotation()
        val account = rotation.approval.account
        // Staged values replace the live ones; any vault value left without a staged one is cleared.
        val cleared = synchronized(syncStoreOf(account)) {
            val left = ArrayList<VaultField>()
            for (field in vaultFields(account)) {
                val staged = rotation.staged[field.key]
                if (staged != null && staged.first == field.value) writeField(account, field, JsonPrimitive(staged.second)) else left.add(field)
            }
            syncStoreOf(account).vaultMeta = rotation.newMeta
            clearFields(account, left)
        }
        rotations.remove(rotation.id)
        rotation.approval.state = "committed"
        Response.ok(buildJsonObject {
            put("vault_meta", rotation.newMeta)
            put("cleared", cleared)
        })
    }

    server.route("POST", "$VAULT_ROTATION_PATH/abort") { req ->
        val rotation = req.ownedRotation()
        rotations.remove(rotation.id)
        rotation.approval.state = "aborted"
        Response.ok(buildJsonObject { put("state", "aborted") })
    }

    // Reset: every vault value is cleared and the request's meta becomes the cloud vault. A vault that
    // already exists is only reset with the grant of an approved reset request.
    server.route("POST", "/api/terminal/vault/reset") { req ->
        val account = req.requireAccount()
        val body = req.obj()
        if (syncStoreOf(account).vaultMeta != null) {
            val approval = approvals[body.str("request_id") ?: ""]
            val approved = approval != null && approval.account === account && approval.kind == "reset" &&
                approval.state == "approved" && approval.grant == body.str("grant") &&
                sha256Hex(body.str("secret") ?: "") == approval.secretHash
            if (!approved) bad(403, "Reset needs browser approval", -27)
            approval!!.state = "committed"
        }
        val meta = buildJsonObject {
            put("vault_id", body.str("vault_id") ?: bad(400, "vault_id required"))
            put("verifier", body.str("verifier") ?: bad(400, "verifier required"))
            put("verifier_v", body["verifier_v"] ?: JsonPrimitive(1))
            body["kdf"]?.takeIf { it !is JsonNull }?.let { put("kdf", it) }
            body["wrapped_dek"]?.takeIf { it !is JsonNull }?.let { put("wrapped_dek", it) }
        }
        val cleared = synchronized(syncStoreOf(account)) {
            syncStoreOf(account).vaultMeta = meta
            clearFields(account, vaultFields(account))
        }
        Response.ok(buildJsonObject {
            put("status", 0)
            putJsonObject("data") {
                put("cleared", cleared)
                put("vault_meta", meta)
            }
        })
    }
}
