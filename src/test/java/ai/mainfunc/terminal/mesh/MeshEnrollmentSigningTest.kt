package ai.mainfunc.terminal.mesh

import ai.mainfunc.terminal.data.mesh.MeshEnrollmentPending
import ai.mainfunc.terminal.data.mesh.MeshSecurityEvents
import ai.mainfunc.terminal.stubs.ApiServer
import app.mesh.MeshCrypto
import app.mesh.MeshKeyPair
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Mesh enrollment: the device identity made by MeshCrypto signs the texts MeshEnrollmentPending builds,
 * and the broker takes them for proof, redeem (only once approved with the pairing code) and cancel.
 */
class MeshEnrollmentSigningTest {
    /**
     * Built per test instance, which JUnit creates anew for each test, so every test gets its own
     * server; tearDown closes it.
     */
    private val server = ApiServer().start()
    private val session = server.newSession(server.accountFor("enroll@example.com"))
    private val json = Json { ignoreUnknownKeys = true }

    @After
    fun tearDown() = server.close()

    private fun call(method: String, path: String, body: JsonObject?): Pair<Int, JsonObject> {
        val conn = URL(server.origin + path).openConnection() as HttpURLConnection
        conn.requestMethod = method
        conn.setRequestProperty("Cookie", "session_id=${session.id}")
        if (body != null) {
            conn.doOutput = true
            conn.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        // Error statuses are read from errorStream so their JSON detail can be checked; a body
        // that is not a JSON object makes jsonObject throw.
        val text = (if (conn.responseCode < 400) conn.inputStream else conn.errorStream).use { String(it.readBytes()) }
        return conn.responseCode to Json.parseToJsonElement(text).jsonObject
    }

    private fun request(kp: MeshKeyPair): MeshEnrollmentPending {
        val (_, reply) = call("POST", "/api/terminal/mesh/enrollment/requests", buildJsonObject {
            put("host_id", "h1"); put("label", "Work laptop"); put("platform", "linux-6.8")
            put("ssh_public_key", kp.toAuthorizedKey()); put("auth_id", "a1")
        })
        // Decoded with the generated serializer from the reply's data object.
        return json.decodeFromJsonElement(MeshEnrollmentPending.`$serializer`.INSTANCE, reply.getValue("data")) as MeshEnrollmentPending
    }

    private fun act(p: MeshEnrollmentPending, action: String, kind: String, kp: MeshKeyPair) =
        call("POST", "/api/terminal/mesh/enrollment/requests/${p.id}/$action", buildJsonObject {
            // The kind string passed here picks which text is signed: the test uses enrollment for
            // proof, and redeem or cancel for the other actions.
            put("signature", MeshCrypto.signMessage(kp, p.buildSignedMessage(kind)))
            put("account", p.account)
        })

    @Test
    fun provenApprovedRequestRedeemsIntoADeviceAndASecurityEventOthersAreRefused() {
        val kp = MeshCrypto.generateKeyPair()
        val pending = request(kp)

        // Signed with another identity: refused.
        assertEquals(403, act(pending, "proof", "enrollment", MeshCrypto.generateKeyPair()).first)
        assertEquals(200, act(pending, "proof", "enrollment", kp).first)
        // Not yet approved on the web page: redeem answers approval_required.
        assertEquals("approval_required", act(pending, "redeem", "redeem", kp).second["detail"]!!.jsonPrimitive.content)

        val approve = buildJsonObject { put("pairing_code", pending.pairingCode); put("action", "approve") }
        // Approval goes through the web path rather than /api, with the pairing code the request
        // returned.
        assertEquals(200, call("POST", "/terminal/mesh/enroll/${pending.id}", approve).first)
        val (code, redeemed) = act(pending, "redeem", "redeem", kp)
        assertEquals(200, code)
        assertEquals("redeemed", redeemed.getValue("data").jsonObject["status"]!!.jsonPrimitive.content)

        // Queried with cursor 0 and the pending request's account; the redeemed device shows up by
        // its label.
        val (_, events) = call("GET", "/api/terminal/mesh/enrollment/security-events?cursor=0&expected_account=${pending.account}", null)
        val decoded = json.decodeFromJsonElement(MeshSecurityEvents.serializer(), events.getValue("data"))
        assertEquals(listOf("Work laptop"), decoded.events.map { it.label })

        // A second request is canceled with its cancel signature and can no longer be approved.
        val other = request(kp)
        assertEquals(200, act(other, "cancel", "cancel", kp).first)
        assertEquals(409, call("POST", "/terminal/mesh/enroll/${other.id}", approve).first)
    }
}
