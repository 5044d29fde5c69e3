package ai.mainfunc.terminal.ui.vault

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.syncStoreOf
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.session.ApiClient
import app.vault.crypto.RawKey
import app.vault.crypto.VaultCrypto
import app.vault.crypto.VaultHostQueries
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonNull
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
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The vault rows of the settings sheet against the API stand-in, with the real App's services. */
@RunWith(RobolectricTestRunner::class)
class VaultSettingsSectionTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private lateinit var server: ApiServer
    private lateinit var cookie: String
    private val oldPassphrase = "Old-Orchard-Lantern-52"
    private val oldKey by lazy { RawKey(VaultCrypto.deriveKey(oldPassphrase)) }
    private var activity: ActivityController<ComponentActivity>? = null
    private val opened = ArrayList<String>()

    @Before
    fun setUp() {
        server = ApiServer().start()
        val account = server.accountFor("vault-ui@example.com")
        val session = server.newSession(account).id
        cookie = "session_id=$session"
        val store = syncStoreOf(account)
        store.vaultMeta = buildJsonObject { put("vault_id", "old-vault"); put("verifier", VaultCrypto.encrypt(oldKey.keyBytes)) }
        store.records.getOrPut("host") { LinkedHashMap() }["h1"] = buildJsonObject {
            put("id", "h1"); put("label", "box"); put("address", "127.0.0.1"); put("updated_at", 1L)
            putJsonObject("ssh_config") { put("password", oldKey.encrypt("hunter2".toByteArray(), VaultHostQueries.hostQuery("h1", "password"))) }
        }
        // Signed in on the API's https origin (approval pages must be on it); the stand-in serves
        // that origin over plain http.
        val origin = "https://" + server.origin.substringAfter("://")
        app.vaultStore.preferences().edit().putString("session_id", session).putString("api_origin", origin).putString("user_id", account.id).commit()
        val api = app.sessionFactory
        ApiClient::class.java.getDeclaredField("httpClient").apply { isAccessible = true }.set(api, api.httpClient.newBuilder().addInterceptor { chain ->
            val request = chain.request()
            chain.proceed(request.newBuilder().url(request.url.newBuilder().scheme("http").build()).build())
        }.build())
    }

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.close()
    }

    private fun show() {
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val browser = object : UriHandler { override fun openUri(uri: String) { opened += uri } }
        activity!!.get().setContent { CompositionLocalProvider(LocalUriHandler provides browser) { VaultSettingsSection(app.cloudSync) } }
        idle()
    }

    private fun roots(): List<ViewRootForTest> = UiDump.composeRoots(activity!!.get().window.decorView)

    private fun nodes(): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return roots().flatMap { walk(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun texts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots().forEach(ViewRootForTest::measureAndLayoutForTest)
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what: ${texts()}" }
            Thread.sleep(50)
            idle()
        }
    }

    private fun tap(label: Int) {
        val text = app.getString(label)
        nodes().single { it.config.getOrNull(SemanticsActions.OnClick) != null && text in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [values] into the text fields on screen, in order. */
    private fun type(vararg values: String) {
        val fields = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        assertEquals(values.size, fields.size)
        fields.zip(values).forEach { (field, value) -> field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)) }
        idle()
    }

    /** The signed-in browser approving on [page] with the pairing code the app shows. */
    private fun approve(code: String, page: String) {
        val form = "pairing_code=$code&action=approve".toRequestBody("application/x-www-form-urlencoded".toMediaType())
        val url = server.origin + "/" + page.substringAfter("://").substringAfter('/')
        OkHttpClient().newCall(Request.Builder().url(url).header("Cookie", cookie).post(form).build()).execute().use { check(it.isSuccessful) }
    }

    private fun storedPassword() = syncStoreOf(server.accountFor("vault-ui@example.com")).records.getValue("host").getValue("h1").getValue("ssh_config").jsonObject.getValue("password")

    private fun cloudVaultId() = syncStoreOf(server.accountFor("vault-ui@example.com")).vaultMeta!!.getValue("vault_id").jsonPrimitive.content

    /** The settings' reset, through the repository: browser approval, every secret cleared, the new vault unlocked here. */
    @Test
    fun resetVaultThroughTheRepository() = runBlocking {
        val cleared = app.cloudSync.resetVault("Fresh-Start-Pass-8", true) { code, page -> approve(code, page) }
        assertEquals(1, cleared)
        assertEquals(JsonNull, storedPassword())
        assertNotEquals("old-vault", cloudVaultId())
        assertTrue(app.vaultKeys.isUnlocked())
    }

    /** Rotation from the settings row: browser approval, the secrets re-encrypted under the new passphrase. */
    @Test
    fun rotatePassphraseFromSettings() {
        // The repository holds the cloud vault's meta once it has pulled.
        runBlocking { app.cloudSync.fetchMeta() }
        show()
        val newPassphrase = "New-Harbor-Compass-73"
        type(oldPassphrase, newPassphrase, newPassphrase)
        tap(R.string.mesh_cancel_rotation)
        // The browser opens the approval page; the row shows the pairing code to enter there.
        waitFor("the approval page and pairing code") { opened.isNotEmpty() && texts().any { Regex("[0-9]{6}").matches(it) } }
        approve(texts().first { Regex("[0-9]{6}").matches(it) }, opened.single())
        waitFor("the rotation to commit") { cloudVaultId() != "old-vault" && nodes().none { it.config.getOrNull(SemanticsActions.SetText) != null } }
        val newKey = RawKey(VaultCrypto.deriveKey(newPassphrase))
        assertArrayEquals("hunter2".toByteArray(), newKey.decrypt(storedPassword().jsonPrimitive.content, VaultHostQueries.hostQuery("h1", "password")))
    }
}
