// Mesh routes of the API stand-in (see ApiServer.kt). The broker, /api/terminal/mesh/...: auth keys
// minted per account (single use, 10 minutes, a device quota), the account's devices listed and
// revoked, the broker status, device enrollment (requests created by the enrolling device, proven
// with its Ed25519 identity, approved or denied on the web page /terminal/mesh/enroll/{id} by a
// signed-in browser with the pairing code, then redeemed, checked or canceled), the validation of an
// enrolled device and the account's security events with their ack. The control server that a
// minted login_server names, /mesh/control/machine/{register,map}, is what the mesh engine
// stand-in (stubs/java/alronex) calls: it turns an auth key into a node of the account's tailnet
// (a 100.64.x.y address) and answers a node's map poll until the node is revoked.
package ai.mainfunc.terminal.stubs

import ai.mainfunc.terminal.stubs.ApiServer.Response
import java.security.MessageDigest
import java.util.Base64
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.bouncycastle.crypto.params.Ed25519PublicKeyParameters
import org.bouncycastle.crypto.signers.Ed25519Signer
import org.bouncycastle.crypto.util.OpenSSHPublicKeyUtil

/** Devices one account may have on its tailnet. */
const val MESH_DEVICE_LIMIT = 10

private const val KEY_LIFETIME_MS = 10 * 60 * 1000L

class MeshKey(val key: String, val account: ApiServer.Account, val label: String, val platform: String, val clientVersion: String, val expiresAt: Long) {
    @Volatile var used = false
}

class MeshNode(
    val id: String,
    val account: ApiServer.Account,
    var name: String,
    val tailnetIp: String,
    val platform: String,
    val clientVersion: String,
    val nodeKey: String,
    val pubkeySha256: String?,
) {
    val registeredAt = System.currentTimeMillis()
    @Volatile var lastSeen = registeredAt

    fun toJson() = buildJsonObject {
        put("id", id)
        put("name", name)
        put("tailnet_ip", tailnetIp)
        put("platform", platform)
        put("client_version", clientVersion)
        put("registered_at", registeredAt)
        put("last_seen", lastSeen)
        put("online", System.currentTimeMillis() - lastSeen < 120_000)
        pubkeySha256?.let { put("pubkey_sha256", it) }
    }
}

class MeshEnrollment(
    val id: String,
    val account: ApiServer.Account,
    val hostId: String?,
    val label: String,
    val platform: String,
    val sshPublicKey: String,
    val authId: String,
    val challenge: String,
    val pairingCode: String,
) {
    /** pending_proof -> awaiting_approval -> approved | denied -> redeemed; canceled from any state before redeemed. */
    @Volatile var state = "pending_proof"
    @Volatile var deviceId: String? = null
}

class MeshSecurityEventRecord(val sequence: Long, val label: String, val platform: String)

/** Mesh state of one server: keys and nodes are looked up across accounts by the control server. */
class MeshBroker(val server: ApiServer) {
    val keys = HashMap<String, MeshKey>()
    val nodes = LinkedHashMap<String, MeshNode>()
    val revoked = HashSet<String>()
    val enrollments = HashMap<String, MeshEnrollment>()
    val events = HashMap<String, MutableList<MeshSecurityEventRecord>>()
    /** receiver -> acknowledged cursor, per account id */
    val acks = HashMap<String, MutableMap<String, Long>>()
    private val nextIp = AtomicInteger(1)

    val loginServer: String get() = "${server.origin}/mesh/control"

    fun devicesOf(account: ApiServer.Account) = nodes.values.filter { it.account === account }

    fun allocateIp(): String = nextIp.getAndIncrement().let { "100.64.${it / 250}.${it % 250 + 1}" }

    fun addEvent(account: ApiServer.Account, label: String, platform: String) {
        val list = events.getOrPut(account.id) { ArrayList() }
        list.add(MeshSecurityEventRecord((list.lastOrNull()?.sequence ?: 0) + 1, label, platform))
    }
}

private val brokers = Collections.synchronizedMap(WeakHashMap<ApiServer, MeshBroker>())

/** The mesh state of [server]. */
fun meshBrokerOf(server: ApiServer): MeshBroker = brokers.getOrPut(server) { MeshBroker(server) }

private fun fail(status: Int, detail: String, data: JsonObject? = null): Nothing =
    throw ApiServer.HttpError(Response.json(status, buildJsonObject {
        put("status", -1)
        put("detail", detail)
        if (data != null) put("data", data)
    }))

private fun envelope(data: JsonElement) = Response.ok(buildJsonObject {
    put("status", 0)
    put("message", "ok")
    put("data", data)
})

private fun sha256(bytes: ByteArray): ByteArray = MessageDigest.getInstance("SHA-256").digest(bytes)

private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }

/** The Ed25519 key of an authorized_keys line ("ssh-ed25519 <base64> [comment]") or of its bare base64. */
private fun ed25519Key(sshPublicKey: String): Ed25519PublicKeyParameters? = runCatching {
    val parts = sshPublicKey.trim().split(Regex("\\s+"))
    val b64 = if (parts.size > 1) parts[1] else parts[0]
    OpenSSHPublicKeyUtil.parsePublicKey(Base64.getDecoder().decode(b64)) as Ed25519PublicKeyParameters
}.getOrNull()

/** The text the enrolling device signs for [kind]: enrollment, redeem or cancel. */
fun meshEnrollmentMessage(e: MeshEnrollment, kind: String) = "acme-mesh-$kind-v1\n${e.account.id}\n${e.id}\n${e.challenge}"

private fun verify(e: MeshEnrollment, kind: String, signature: String?): Boolean {
    val key = ed25519Key(e.sshPublicKey) ?: return false
    val sig = runCatching { Base64.getDecoder().decode(signature.orEmpty()) }.getOrNull() ?: return false
    val msg = meshEnrollmentMessage(e, kind).toByteArray()
    return Ed25519Signer().run {
        init(false, key)
        update(msg, 0, msg.size)
        verifySignature(sig)
    }
}

private fun enrollmentJson(e: MeshEnrollment, host: String) = buildJsonObject {
    put("id", e.id)
    put("account", e.account.id)
    put("challenge", e.challenge)
    put("pairing_code", e.pairingCode)
    put("fingerprint", "SHA256:" + Base64.getEncoder().withoutPadding().encodeToString(sha256(ed25519Key(e.sshPublicKey)!!.encoded)))
    put("approval_url", "https://$host/terminal/mesh/enroll/${e.id}")
    put("network", JsonObject(emptyMap()))
    put("network_challenge", "")
    put("auth_id", e.authId)
}

fun installMeshRoutes(server: ApiServer) {
    val broker = meshBrokerOf(server)
    val base = "/api/terminal/mesh"

    server.route("POST", "$base/authkey") { req ->
        val account = req.requireAccount()
        val f = req.fields
        val label = f["device_label"] ?: fail(400, "device_label required")
        synchronized(broker) {
            val limit = MESH_DEVICE_LIMIT
            if (broker.devicesOf(account).size >= limit) fail(409, "device_quota_exceeded", buildJsonObject { put("limit", limit) })
            val key = MeshKey("meshkey-" + ApiServer.token(), account, label, f["platform"].orEmpty(), f["client_version"].orEmpty(), System.currentTimeMillis() + KEY_LIFETIME_MS)
            broker.keys[key.key] = key
            envelope(buildJsonObject {
                put("auth_key", key.key)
                put("login_server", broker.loginServer)
                put("expires_at", key.expiresAt)
            })
        }
    }

    server.route("GET", "$base/status") { req ->
        req.requireAccount()
        envelope(buildJsonObject {
            put("healthy", true)
            put("login_server", broker.loginServer)
            put("feature_enabled", true)
        })
    }

    server.route("GET", "$base/devices") { req ->
        val account = req.requireAccount()
        synchronized(broker) { envelope(buildJsonObject { put("devices", JsonArray(broker.devicesOf(account).map { it.toJson() })) }) }
    }

    server.route("POST", "$base/devices/{nodeId}/revoke") { req ->
        val account = req.requireAccount()
        val id = req.pathParams.getValue("nodeId")
        synchronized(broker) {
            val node = broker.nodes[id]?.takeIf { it.account === account } ?: fail(404, "device_not_found")
            broker.nodes.remove(node.id)
            broker.revoked.add(node.id)
            envelope(buildJsonObject { put("revoked", node.id) })
        }
    }

    // Control server: the engine registers with a minted key, then polls its map.
    server.route("POST", "/mesh/control/machine/register") { req ->
        val f = req.fields
        synchronized(broker) {
            val key = broker.keys[f["auth_key"].orEmpty()]
            if (key == null || key.used || key.expiresAt < System.currentTimeMillis()) fail(401, "invalid_auth_key")
            if (broker.devicesOf(key.account).size >= MESH_DEVICE_LIMIT) fail(409, "device_quota_exceeded")
            key.used = true
            val node = MeshNode(
                "node-" + ApiServer.token(12), key.account, f["hostname"]?.ifEmpty { null } ?: key.label, broker.allocateIp(),
                key.platform.ifEmpty { f["os"].orEmpty() }, key.clientVersion, "nodekey:" + hex(sha256(ApiServer.token().toByteArray())), null,
            )
            broker.nodes[node.id] = node
            Response.ok(buildJsonObject {
                put("node_id", node.id)
                put("node_key", node.nodeKey)
                put("tailnet_ip", node.tailnetIp)
            })
        }
    }

    server.route("POST", "/mesh/control/machine/map") { req ->
        val f = req.fields
        synchronized(broker) {
            val node = broker.nodes[f["node_id"].orEmpty()]?.takeIf { it.nodeKey == f["node_key"] } ?: fail(404, "node_not_found")
            node.lastSeen = System.currentTimeMillis()
            Response.ok(buildJsonObject { put("tailnet_ip", node.tailnetIp) })
        }
    }

    // Enrollment of a new device of the account.
    server.route("GET", "$base/enrollment/configuration") { req ->
        val account = req.requireAccount()
        envelope(buildJsonObject {
            put("account", account.id)
            put("login_server", broker.loginServer)
        })
    }

    server.route("POST", "$base/enrollment/requests") { req ->
        val account = req.requireAccount()
        val f = req.fields
        val key = f["ssh_public_key"].orEmpty()
        if (ed25519Key(key) == null) fail(400, "ssh_public_key must be an Ed25519 key")
        val e = MeshEnrollment(
            ApiServer.token(), account, f["host_id"], f["label"] ?: fail(400, "label required"), f["platform"].orEmpty(), key,
            f["auth_id"].orEmpty(), hex(sha256(ApiServer.token().toByteArray())), (100000 + java.security.SecureRandom().nextInt(900000)).toString(),
        )
        synchronized(broker) { broker.enrollments[e.id] = e }
        envelope(enrollmentJson(e, req.header("Host") ?: "127.0.0.1"))
    }

    server.route("POST", "$base/enrollment/requests/{id}/{action}") { req ->
        val account = req.requireAccount()
        val f = req.fields
        synchronized(broker) {
            val e = broker.enrollments[req.pathParams.getValue("id")]?.takeIf { it.account === account } ?: fail(404, "enrollment_not_found")
            when (val action = req.pathParams.getValue("action")) {
                "proof" -> {
                    if (f["account"] != account.id || !verify(e, "enrollment", f["signature"])) fail(403, "invalid_signature")
                    if (e.state == "pending_proof") e.state = "awaiting_approval"
                }
                "redeem" -> {
                    if (!verify(e, "redeem", f["signature"])) fail(403, "invalid_signature")
                    when (e.state) {
                        "approved" -> {
                            val node = MeshNode(
                                e.id, account, e.label, broker.allocateIp(), e.platform, "", "nodekey:" + hex(sha256(e.challenge.toByteArray())),
                                hex(sha256(ed25519Key(e.sshPublicKey)!!.encoded)),
                            )
                            broker.nodes[node.id] = node
                            e.deviceId = node.id
                            e.state = "redeemed"
                            broker.addEvent(account, e.label, e.platform)
                        }
                        "redeemed" -> {}
                        "pending_proof", "awaiting_approval" -> fail(403, "approval_required", buildJsonObject { put("code", "approval_required") })
                        else -> fail(403, e.state)
                    }
                }
                "cancel" -> {
                    if (req.query["expected_account"]?.let { it != account.id } == true) fail(403, "account_mismatch")
                    if (!verify(e, "cancel", f["signature"])) fail(403, "invalid_signature")
                    if (e.state == "redeemed") fail(409, "already_redeemed")
                    e.state = "canceled"
                }
                "status" -> if (!verify(e, "enrollment", f["signature"])) fail(403, "invalid_signature")
                else -> fail(404, "unknown action $action")
            }
            envelope(buildJsonObject {
                put("status", e.state)
                e.deviceId?.let { put("device_id", it) }
            })
        }
    }

    server.route("POST", "$base/enrollment/devices/{id}/validate") { req ->
        val account = req.requireAccount()
        synchronized(broker) {
            val e = broker.enrollments[req.pathParams.getValue("id")]?.takeIf { it.account === account && it.deviceId != null }
                ?: fail(404, "device_not_found")
            if (!verify(e, "enrollment", req.fields["signature"])) fail(403, "invalid_signature")
            if (e.deviceId in broker.revoked) fail(403, "device_revoked")
            envelope(buildJsonObject { put("valid", true) })
        }
    }

    server.route("GET", "$base/enrollment/security-events") { req ->
        val account = req.requireAccount()
        if (req.query["expected_account"] != account.id) fail(403, "account_mismatch")
        val cursor = req.query["cursor"]?.toLongOrNull() ?: 0
        synchronized(broker) {
            val all = broker.events[account.id].orEmpty()
            envelope(buildJsonObject {
                put("events", JsonArray(all.filter { it.sequence > cursor }.map {
                    buildJsonObject {
                        put("sequence", it.sequence)
                        put("label", it.label)
                        put("platform", it.platform)
                    }
                }))
                put("cursor", maxOf(cursor, all.lastOrNull()?.sequence ?: 0))
            })
        }
    }

    server.route("POST", "$base/enrollment/security-events/ack") { req ->
        val account = req.requireAccount()
        val f = req.fields
        if (f["account"] != account.id) fail(403, "account_mismatch")
        val receiver = f["receiver"] ?: fail(400, "receiver required")
        val cursor = f["cursor"]?.toLongOrNull() ?: fail(400, "cursor required")
        synchronized(broker) {
            val acks = broker.acks.getOrPut(account.id) { HashMap() }
            acks[receiver] = maxOf(acks[receiver] ?: 0, cursor)
            envelope(buildJsonObject { put("cursor", acks.getValue(receiver)) })
        }
    }

    // The web page where a signed-in browser approves or denies an enrollment with its pairing code.
    server.route("POST", "/terminal/mesh/enroll/{id}") { req ->
        val account = req.requireAccount()
        val f = req.fields
        synchronized(broker) {
            val e = broker.enrollments[req.pathParams.getValue("id")]?.takeIf { it.account === account } ?: fail(404, "enrollment_not_found")
            if (e.state != "awaiting_approval") fail(409, "not_awaiting_approval")
            if (f["pairing_code"] != e.pairingCode) fail(403, "pairing_code_mismatch")
            e.state = when (f["action"]) {
                "approve" -> "approved"
                "deny" -> "denied"
                else -> fail(400, "action must be approve or deny")
            }
            Response.ok(buildJsonObject { put("status", e.state) })
        }
    }
}
