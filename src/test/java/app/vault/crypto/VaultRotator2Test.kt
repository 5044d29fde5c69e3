/*
 * Runs VaultRotator2 end to end against the ApiServer stub. setUp seeds vault "old-vault" with
 * hosts h1 and h2, each holding three secrets sealed under oldKey at their host and field
 * coordinate, plus h3, whose password no key opens. approve walks request creation, browser
 * approval and the status poll to obtain the secret and grant. begin turns the grant and the new
 * vault's meta into the body that rotate starts from. Rotate reports through four callbacks, which
 * the tests use to capture the rotation id, collect untransformable entries, stop before commit
 * and sum staged counts.
 */
package app.vault.crypto

import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.syncStoreOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class VaultRotator2Test {
    private lateinit var server: ApiServer
    private lateinit var account: ApiServer.Account
    private lateinit var cookie: String
    private val http = OkHttpClient()
    /**
     * Fixed 32-byte old key; the seeded verifier and every seeded secret are sealed with it.
     */
    private val oldKey = RawKey(ByteArray(32) { it.toByte() })
    /**
     * Three fields per host, so the two sealable hosts give 2 × 3 = 6 secrets, the count the
     * rotation test expects re-encrypted and staged.
     */
    private val secrets = mapOf("password" to "hunter2", "private_key" to "-----BEGIN KEY-----", "passphrase" to "pp")

    @Before
    fun setUp() {
        server = ApiServer().start()
        account = server.accountFor("vault@example.com")
        cookie = "session_id=" + server.newSession(account).id
        val store = syncStoreOf(account)
        store.vaultMeta = buildJsonObject { put("vault_id", "old-vault"); put("verifier", VaultCrypto.encrypt(oldKey.keyBytes)) }
        val hosts = store.records.getOrPut("host") { LinkedHashMap() }
        for (id in listOf("h1", "h2")) {
            hosts[id] = buildJsonObject {
                put("id", id)
                putJsonObject("ssh_config") {
                    // The coordinate from hostQuery goes into each encryption; the test later
                    // decrypts with the same coordinate under the new key.
                    secrets.forEach { (field, plain) -> put(field, oldKey.encrypt(plain.toByteArray(), VaultHostQueries.hostQuery(id, field))) }
                }
            }
        }
        // A value no key opens: it cannot be re-encrypted and is cleared at commit.
        hosts["h3"] = buildJsonObject { put("id", "h3"); putJsonObject("ssh_config") { put("password", "vault:AES256:AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA") } }
    }

    @After
    fun tearDown() = server.close()

    private suspend fun post(path: String, body: JsonObject): JsonObject = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(server.origin + path).header("Cookie", cookie)
            .post(body.toString().toRequestBody("application/json".toMediaType())).build()
        http.newCall(request).execute().use { response ->
            val text = response.body!!.string()
            // check throws IllegalStateException carrying status and body, so a failed call fails
            // the test, or becomes null under runCatching as with the commit after abort.
            check(response.isSuccessful) { "HTTP ${response.code}: $text" }
            Json.parseToJsonElement(text).jsonObject
        }
    }

    /** The signed-in browser posting the approval form. */
    private suspend fun browser(path: String, form: String) = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(server.origin + path).header("Cookie", cookie)
            .post(form.toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        // Only success is checked; the browser's answer body is never read.
        http.newCall(request).execute().use { check(it.isSuccessful) { "HTTP ${it.code}" } }
    }

    /**
     * Adapter handed to VaultRotator2: an endpoint name such as requests, commit or a status path
     * becomes a POST under the rotation prefix.
     */
    private val service: suspend (String, JsonObject) -> JsonObject = { name, body -> post("/api/terminal/vault/rotation/$name", body) }

    /** An approved rotation request: its secret and the grant the browser approval gave. */
    private suspend fun approve(): Pair<String, String> {
        // A fixed 32-byte value, URL-safe Base64 without padding, used as the request secret.
        val secret = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32) { 7 })
        // Only the SHA-256 hex of the secret goes out at creation; the secret itself is first sent
        // in the status poll and later to rotate.
        val created = service("requests", buildJsonObject { put("secret_hash", VaultCrypto.sha256Hex(secret)); put("label", "test") })
        val id = created.getValue("request_id").jsonPrimitive.content
        // The approval URL must pass isRotateUrl for this server's origin before the browser is
        // sent to it.
        assertTrue(VaultCrypto.isRotateUrl(created.getValue("approval_url").jsonPrimitive.content, server.origin))
        // The browser step posts the pairing code from the create reply to the rotate page of this
        // request id.
        browser("/terminal/vault/rotate/$id", "pairing_code=" + created.getValue("pairing_code").jsonPrimitive.content)
        val status = service("requests/$id/status", buildJsonObject { put("secret", secret) })
        assertEquals("approved", status.getValue("state").jsonPrimitive.content)
        // The secret and the grant from the approved status both feed rotate.
        return secret to status.getValue("grant").jsonPrimitive.content
    }

    /**
     * old_vault_id must match the "old-vault" seeded in setUp; the new id, verifier, verifier
     * version, KDF and wrapped key all come from createVault's meta, with the KDF serialized
     * through VaultKeys.json.
     */
    private fun begin(grant: String, meta: ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta) = buildJsonObject {
        put("grant", grant)
        put("old_vault_id", "old-vault")
        put("new_vault_id", meta.vaultId)
        put("new_verifier", meta.verifier)
        put("verifier_v", meta.verifierVersion)
        put("kdf", VaultKeys.json.encodeToJsonElement(ai.mainfunc.terminal.data.sync.dto.VaultKdf.`$serializer`.INSTANCE, meta.kdf))
        put("wrapped_dek", meta.wrappedDek)
    }

    /**
     * Null when the field is absent from ssh_config; getValue throws if the host record itself is
     * missing.
     */
    private fun storedValue(id: String, field: String): JsonElement? =
        syncStoreOf(account).records.getValue("host").getValue(id).getValue("ssh_config").jsonObject[field]

    /** Every secret moves to the new key at its coordinate; what cannot move is cleared; the new vault becomes the cloud's. */
    @Test
    fun rotationReencryptsEverySecret() = runBlocking {
        val (secret, grant) = approve()
        val (meta, newKey) = VaultCrypto2.createVault("new-vault-passphrase-8")
        val untransformable = ArrayList<JsonObject>()
        var staged = 0
        val result = VaultRotator2(service).rotate(begin(grant, meta), secret, oldKey, newKey, {}, { untransformable.addAll(it) }, {}, { staged += it })

        // 6 = h1 and h2 × password, private_key and passphrase; h3 adds nothing here.
        assertEquals(6, result.getValue("reencrypted").jsonPrimitive.int)
        // h3 is the one host cleared at commit.
        assertEquals(1, result.getValue("cleared").jsonObject.getValue("hosts").jsonPrimitive.int)
        // staged adds up every count the last callback receives, so the batches together must
        // reach the same 6.
        assertEquals(6, staged)
        // Entries carry entity_id, and only h3 is reported untransformable.
        assertEquals(listOf("h3"), untransformable.map { it.getValue("entity_id").jsonPrimitive.content })
        assertEquals(meta.vaultId, syncStoreOf(account).vaultMeta!!.getValue("vault_id").jsonPrimitive.content)
        for (id in listOf("h1", "h2")) for ((field, plain) in secrets) {
            val value = storedValue(id, field)!!.jsonPrimitive.content
            assertArrayEquals(plain.toByteArray(), newKey.decrypt(value, VaultHostQueries.hostQuery(id, field)))
            // The stored value must now fail under the old key at the same coordinate.
            assertTrue(runCatching { oldKey.decrypt(value, VaultHostQueries.hostQuery(id, field)) }.isFailure)
        }
        assertEquals(JsonNull, storedValue("h3", "password"))
    }

    /** A rotation stopped before its commit is aborted on the server and leaves the live secrets as they were. */
    @Test
    fun rotationStoppedBeforeCommitIsAborted() = runBlocking {
        val (secret, grant) = approve()
        val before = storedValue("h1", "password")
        val (meta, newKey) = VaultCrypto2.createVault("new-vault-passphrase-8")
        // Filled by the first callback, so the commit attempt at the end can name this rotation.
        var rotationId = ""
        val failure = runCatching {
            // error throws IllegalStateException from the third callback; rotate lets it out
            // unchanged, as the message check shows.
            VaultRotator2(service).rotate(begin(grant, meta), secret, oldKey, newKey, { rotationId = it }, {}, { error("cancelled by user") }, {})
        }.exceptionOrNull()
        assertEquals("cancelled by user", failure?.message)
        assertEquals(before, storedValue("h1", "password"))
        assertEquals("old-vault", syncStoreOf(account).vaultMeta!!.getValue("vault_id").jsonPrimitive.content)
        // The last request the server logged is the abort, so no commit followed the failure.
        assertTrue(server.requestLog.last().endsWith("/abort"))
        // Committing the aborted rotation fails; post's check throws and getOrNull gives null.
        assertNull(runCatching { service("commit", buildJsonObject { put("rotation_id", rotationId); put("secret", secret) }) }.getOrNull())
    }
}
