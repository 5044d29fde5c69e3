package ai.mainfunc.terminal.ui.vault

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.MainActivity
import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.GoogleAccountPickerStandIn
import ai.mainfunc.terminal.stubs.syncStoreOf
import android.os.Looper
import android.provider.Settings
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.session.ApiClient
import app.vault.crypto.RawKey
import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import app.vault.crypto.VaultCrypto
import app.vault.crypto.VaultCrypto2
import app.vault.crypto.VaultHostQueries
import app.vault.crypto.VaultKeys
import app.vault.crypto.VaultSecret
import kotlinx.coroutines.runBlocking
import java.time.Duration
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
import org.junit.AfterClass
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The vault rows of the settings sheet as the start command shows them: MainActivity against the
 * API stand-in (over https, trusted as the start command trusts it), signed in with a vault set up.
 */
@RunWith(RobolectricTestRunner::class)
class VaultSettingsSectionTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    private val oldPassphrase = "Old-Orchard-Lantern-52"
    private val oldKey by lazy { RawKey(VaultCrypto.deriveKey(oldPassphrase)) }
    private var controller: ActivityController<MainActivity>? = null

    companion object {
        private const val EMAIL = "vault-ui@example.com"
        private lateinit var server: ApiServer

        /** Before App starts, as the start command does. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiServer().start()
            System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
            System.setProperty(GoogleAccountPickerStandIn.ACCOUNT_SETTING, EMAIL)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.close()
            System.clearProperty(ApiClient.API_ORIGIN_SETTING)
            System.clearProperty(GoogleAccountPickerStandIn.ACCOUNT_SETTING)
        }
    }

    @Before
    fun setUp() {
        val store = syncStoreOf(server.accountFor(EMAIL))
        store.vaultMeta = buildJsonObject { put("vault_id", "old-vault"); put("verifier", VaultCrypto.encrypt(oldKey.keyBytes)) }
        store.records.getOrPut("host") { LinkedHashMap() }["h1"] = hostSealedBy(oldKey, 1L)
        app.uiPreferences.setHasSeenGensparkIntro(true)
        // Animations off (the device setting), so the spinning progress indicators ask for no endless frames.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Signed in with "Continue with Google"; the account picker stand-in picks the account.
        tap(R.string.login_button_google)
        waitFor("the host list") { app.getString(R.string.host_list_title) in texts() }
        tap(R.string.host_list_settings_description)
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The screen's compose roots and those of the dialogs over it, the topmost last. */
    private fun roots(): List<ViewRootForTest> = (listOf(controller!!.get().window) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! })
        .flatMap { UiDump.composeRoots(it.decorView) }

    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::walk)
        return walk(root.semanticsOwner.rootSemanticsNode)
    }

    private fun texts() = roots().flatMap(::nodes).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }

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

    /** Clicks the control whose text or description is [label], on the topmost root that has one, once it shows. */
    private fun tap(label: Int) {
        val text = app.getString(label)
        fun labels(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        fun control() = roots().reversed().firstNotNullOfOrNull { root -> nodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text in labels(it) } }
        waitFor(text) { control() != null }
        control()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types each value into the text field of the topmost dialog labelled with its string. */
    private fun type(vararg values: Pair<Int, String>) {
        val fields = nodes(roots().last()).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        for ((label, value) in values) {
            val field = fields.singleOrNull { app.getString(label) in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }
                ?: error("no field ${app.getString(label)} in ${fields.map { it.config }}")
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
        idle()
    }

    /** The signed-in browser approving, on the page the app opened, with the pairing code the app shows. */
    private fun approve() {
        waitFor("the approval page and pairing code") { texts().any { Regex("[0-9]{6}").matches(it) } }
        val page = shadowOf(app).nextStartedActivity.data.toString()
        val code = texts().first { Regex("[0-9]{6}").matches(it) }
        val form = "pairing_code=$code&action=approve".toRequestBody("application/x-www-form-urlencoded".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(page).header("Cookie", "session_id=${app.vaultStore.sessionId()}").post(form).build()).execute().use { check(it.isSuccessful) }
    }

    private fun storedPassword() = syncStoreOf(server.accountFor(EMAIL)).records.getValue("host").getValue("h1").getValue("ssh_config").jsonObject.getValue("password")

    private fun cloudVaultId() = syncStoreOf(server.accountFor(EMAIL)).vaultMeta!!.getValue("vault_id").jsonPrimitive.content

    /** The settings' "Sync now": it pulls the cloud vault's meta, which a rotation or reset starts from. */
    private fun syncNow() {
        tap(R.string.sync_status_sync_now)
        waitFor("the sync") { app.getString(R.string.sync_status_not_synced) !in texts() }
    }

    /** Reset from the settings row to a new password, approved in the browser, up to the done message. */
    private fun resetFromSettings() {
        tap(R.string.vault_reset_entry)
        type(R.string.vault_reset_password_hint to "Fresh-Start-Pass-8", R.string.vault_reset_password_confirm_hint to "Fresh-Start-Pass-8")
        tap(R.string.vault_reset_cta)
        tap(R.string.vault_reset_confirm_title)
        approve()
        waitFor("the reset") { app.getString(R.string.vault_reset_done, 1) in texts() }
    }

    /** Rotation from the settings row after a sync, from the old passphrase to [newPassphrase], approved in the browser. */
    private fun rotateFromSettings(newPassphrase: String) {
        syncNow()
        type(R.string.vault_unlock_password_label to oldPassphrase, R.string.vault_reset_password_hint to newPassphrase, R.string.vault_reset_password_confirm_hint to newPassphrase)
        tap(R.string.mesh_rotate_action)
        approve()
    }

    /** The host h1 with its password "hunter2" sealed by [key]. */
    private fun hostSealedBy(key: VaultSecret, updatedAt: Long) = buildJsonObject {
        put("id", "h1"); put("label", "box"); put("address", "127.0.0.1"); put("updated_at", updatedAt)
        putJsonObject("ssh_config") { put("password", key.encrypt("hunter2".toByteArray(), VaultHostQueries.hostQuery("h1", "password"))) }
    }

    /** Makes the cloud vault a v2 one under the old passphrase; returns its meta and key. */
    private fun cloudV2Vault() = runBlocking { VaultCrypto2.createVault(oldPassphrase) }.also { (meta, _) ->
        syncStoreOf(server.accountFor(EMAIL)).vaultMeta = VaultKeys.json.encodeToJsonElement(CloudVaultMeta.`$serializer`.INSTANCE, meta).jsonObject
    }

    /** Reset from the settings: browser approval, every secret cleared, a new vault unlocked here. */
    @Test
    fun resetVaultFromSettings() {
        resetFromSettings()
        assertEquals(JsonNull, storedPassword())
        assertNotEquals("old-vault", cloudVaultId())
        assertTrue(app.vaultKeys.isUnlocked())
    }

    /** Rotation from the settings row: browser approval, the secrets readable under the new passphrase only. */
    @Test
    fun rotatePassphraseFromSettings() {
        val newPassphrase = "New-Harbor-Compass-73"
        rotateFromSettings(newPassphrase)
        // Once the rotation has its outcome the row shows nothing more.
        waitFor("the rotation to commit") { cloudVaultId() != "old-vault" && app.getString(R.string.vault_section_title) !in texts() }
        val query = VaultHostQueries.hostQuery("h1", "password")
        val sealed = storedPassword().jsonPrimitive.content
        assertArrayEquals("hunter2".toByteArray(), RawKey(VaultCrypto.deriveKey(newPassphrase)).decrypt(sealed, query))
        assertTrue(runCatching { oldKey.decrypt(sealed, query) }.isFailure)
    }

    /** Rotation of a v2 (passphrase-KDF) cloud vault: it commits and the new vault is installed here. */
    @Test
    fun rotateV2PassphraseFromSettings() {
        val newPassphrase = "New-Harbor-Compass-73"
        val (meta, key) = cloudV2Vault()
        syncStoreOf(server.accountFor(EMAIL)).records.getValue("host")["h1"] = hostSealedBy(key, 2L)
        rotateFromSettings(newPassphrase)
        waitFor("the rotation to commit") { cloudVaultId() != meta.vaultId && app.getString(R.string.vault_section_title) !in texts() }
        assertNull(app.vaultStore.rotationTransition())
        assertEquals(cloudVaultId(), app.vaultStore.vaultId())
        assertTrue(app.vaultKeys.isUnlocked())
    }

    /** Reset while the cloud vault is a v2 one: a new v2 vault is made and installed here. */
    @Test
    fun resetV2VaultFromSettings() {
        cloudV2Vault()
        syncNow()
        resetFromSettings()
        assertEquals(cloudVaultId(), app.vaultStore.vaultId())
        assertTrue(app.vaultKeys.isUnlocked())
    }
}
