/*
 * Exercises VaultResetClient against a started ApiServer stub whose account already holds a vault
 * "old-vault" and one host password sealed under a fixed old key. Each test calls reset with a new
 * vault request, a browser-approval callback and a sender. The client reaches the rotation
 * endpoints through api, the browser step posts the pairing code as a form, and the reset itself
 * goes out through send. Every HTTP call carries the session cookie made in setUp, so setUp must
 * run before any helper.
 */
package app.vault.crypto

import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.data.sync.dto.VaultResetResponse
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.syncStoreOf
import app.session.ApiException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VaultResetClientTest {
    private lateinit var server: ApiServer
    private lateinit var account: ApiServer.Account
    private lateinit var cookie: String
    private val http = OkHttpClient()
    private val oldKey = RawKey(ByteArray(32) { 3 })

    @Before
    fun setUp() {
        server = ApiServer().start()
        account = server.accountFor("reset@example.com")
        cookie = "session_id=" + server.newSession(account).id
        val store = syncStoreOf(account)
        // Seeds an existing cloud vault, which is why a reset sent without approval is answered
        // with 403 in the rejection test.
        store.vaultMeta = buildJsonObject { put("vault_id", "old-vault"); put("verifier", VaultCrypto.encrypt(oldKey.keyBytes)) }
        // The only seeded secret, sealed at the coordinate of host h1 and field password; an
        // approved reset must leave the field present but JsonNull and report one cleared host.
        store.records.getOrPut("host") { LinkedHashMap() }["h1"] = buildJsonObject {
            put("id", "h1")
            putJsonObject("ssh_config") { put("password", oldKey.encrypt("forgotten".toByteArray(), VaultHostQueries.hostQuery("h1", "password"))) }
        }
    }

    @After
    fun tearDown() = server.close()

    /** The app's HTTP calls as the signed-in session: non-2xx answers become ApiException. */
    private suspend fun post(path: String, body: String, type: String = "application/json"): String = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(server.origin + path).header("Cookie", cookie).post(body.toRequestBody(type.toMediaType())).build()
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            // The status is kept on the exception so a test can assert it, as the 403 check does;
            // the body is read first so it can travel with the error.
            if (!response.isSuccessful) throw ApiException(response.code, "HTTP ${response.code}", body = text)
            text
        }
    }

    /**
     * Maps a rotation endpoint name to /api/terminal/vault/rotation/<name> and parses the answer
     * as a JSON object; non-2xx answers throw from post before parsing.
     */
    private val api: suspend (String, JsonObject) -> JsonObject =
        { path, body -> Json.parseToJsonElement(post("/api/terminal/vault/rotation/$path", body.toString())).jsonObject }

    /**
     * Serializes the request, posts it to the reset endpoint and decodes the reply; the rejection
     * test also calls it directly to show an unapproved reset is refused.
     */
    private val send: suspend (VaultResetRequest) -> VaultResetResponse = { request ->
        val body = Json.encodeToString(VaultResetRequest.`$serializer`.INSTANCE, request)
        Json.decodeFromString(VaultResetResponse.`$serializer`.INSTANCE, post("/api/terminal/vault/reset", body)) as VaultResetResponse
    }

    private fun newVault(): VaultResetRequest {
        // Each call derives the key from the same passphrase; the request names vault id
        // "new-vault", which the approved test expects in the store afterwards.
        val key = VaultCrypto.deriveKey("fresh-start-passphrase-5")
        return VaultResetRequest("new-vault", VaultCrypto.encrypt(key), 1, "Pixel", "android", null, null, null, null, null)
    }

    /** The browser approves with the pairing code shown in the app. */
    private fun approveIn(browserAction: String): (String, String) -> Any? = { pairingCode, approvalUrl ->
        // The page is on the API host.
        runBlocking { post(approvalUrl.substringAfter(server.origin), "pairing_code=$pairingCode&action=$browserAction", "application/x-www-form-urlencoded") }
    }

    private fun client() = VaultResetClient(api, server.origin)

    /** An approved reset wipes every vault secret and makes the new vault the cloud's. */
    @Test
    fun resetWithBrowserApproval() = runBlocking {
        val response = client().reset(newVault(), approveIn("approve"), send)
        assertEquals(0, response.status)
        // h1 is the one host counted; reading the count as a Number lets any JSON integer type
        // pass.
        assertEquals(1L, (response.data!!.cleared["hosts"] as Number).toLong())
        val store = syncStoreOf(account)
        assertEquals("new-vault", store.vaultMeta!!.getValue("vault_id").jsonPrimitive.content)
        // The password key still exists but holds JsonNull, so the secret is cleared rather than
        // the field removed.
        assertEquals(JsonNull, store.records.getValue("host").getValue("h1").getValue("ssh_config").jsonObject["password"])
    }

    /** A rejected approval ends the reset with an error, and the vault stays as it was. */
    @Test
    fun rejectedApprovalLeavesVault() = runBlocking {
        val failure = runCatching { client().reset(newVault(), approveIn("reject"), send) }.exceptionOrNull()
        assertTrue(failure is VaultStateException)
        assertEquals("old-vault", syncStoreOf(account).vaultMeta!!.getValue("vault_id").jsonPrimitive.content)
        // Without an approval, the server refuses to reset an existing vault.
        val direct = runCatching { send(newVault()) }.exceptionOrNull() as ApiException
        assertEquals(403, direct.status)
    }
}
