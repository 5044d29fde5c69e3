/*
 * Drives the main screen's tmux features under Robolectric against a local SSH server and a local
 * API server, with sync whose transport throws on every call. setUp starts both servers and points
 * ApiClient at the API server. Each test either calls the save or delete helpers directly, or
 * builds TerminalScreenContent with showScreen and drives it through semantics nodes gathered from
 * every window. idle and waitFor pump snapshots, the main looper and layout, and waitFor polls for
 * up to 30 seconds. tearDown destroys the activity before it closes sessions, the scope and the
 * servers.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.draberel.DrabeRelClient
import ai.mainfunc.terminal.data.mesh.MeshBrokerApi
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.data.sync.CloudAppPrefs
import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.EncryptedCloudSettingsStore
import ai.mainfunc.terminal.data.sync.EncryptedPendingPushStore
import ai.mainfunc.terminal.data.sync.HostCacheStore
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.SyncTransport
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.SyncResponse
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.ssh.PortForwardManager
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.CloudVm
import ai.mainfunc.terminal.stubs.cloudVmsOf
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.testing.LocalSshd
import ai.mainfunc.terminal.ui.tmux.TmuxSessionDraft
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.draberel.DrabeRelIdentityStore
import app.draberel.DrabeRelRepository
import app.mesh.AppThemeMode
import app.mesh.DisabledState
import app.session.ApiClient
import app.session.VaultSessionStore
import app.sync.CloudSettings
import app.terminal.storage.NoteTrashStore
import app.vpn2.VpnController
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import tmux.TmuxRepository
import tmux.TmuxSessionRecord

/** The main screen's tmux sessions (create, edit, delete), its singleton default and its Cloud VM hosts. */
@RunWith(RobolectricTestRunner::class)
class TmuxSessionScreenTest {
    /**
     * A getter, so the application is read on each access rather than captured when the test
     * object is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var sshd: LocalSshd
    private val api = ApiServer()
    /**
     * SupervisorJob keeps one failing child from cancelling the others; tearDown cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val downloads = DownloadsRepository()
    /**
     * Lazy, like sync and tmux, so it is built on first use inside a test, after setUp has
     * installed the key store and set the API origin.
     */
    private val sessions by lazy { SessionsRepository(downloads) }
    /**
     * Every call throws, so CloudMetaSource never reaches a server and works only from what
     * loadCached reads.
     */
    private val offline = object : SyncTransport {
        override suspend fun execute(actions: List<SyncAction>, vaultId: String?): List<SyncResponse> = error("offline")
        override suspend fun pull(): SyncResponse = error("offline")
        override suspend fun vaultReset(request: VaultResetRequest) = error("offline")
    }
    private val sync by lazy { CloudMetaSource(offline, HostCacheStore(app), EncryptedPendingPushStore(app), settingsStore = EncryptedCloudSettingsStore(app)) }
    private val tmux by lazy { TmuxRepository(sync, CloudSettings(app)) { false } }
    /**
     * Null unless a test sets it before showScreen, which otherwise builds a DrabeRelRepository
     * whose two lambdas return null.
     */
    private var vms: DrabeRelRepository? = null
    private var controller: ActivityController<ComponentActivity>? = null

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        sshd = LocalSshd.start()
        api.start()
        System.setProperty(ApiClient.API_ORIGIN_SETTING, api.origin)
        // Known hosts go to their own preferences file.
        KnownHostStore.factory = { KnownHostStore(app.getSharedPreferences("known_hosts_w5", 0)) }
    }

    @After
    fun tearDown() {
        // The activity goes first, then one second of main-looper work drains before sessions
        // close, and the SSH server closes last.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sessions.closeAll()
        scope.cancel()
        System.clearProperty(ApiClient.API_ORIGIN_SETTING)
        api.close()
        sshd.close()
    }

    /**
     * Host "h1" labelled "box", reached through the local sshd with key authentication carried in
     * the JSON config; tests use "h1" as the record hostId to match it.
     */
    private fun host() = CloudHost(
        "h1", "box", sshd.host, sshd.port, null, null, emptyList<String>(), null, null, null, null, null,
        buildJsonObject { put("username", sshd.user); put("private_key", sshd.userKeyPem) }, 1L, null,
    )

    /**
     * Opens a fresh SSH connection for one command, with a 20 000 ms limit, blocking the test
     * thread; used to create, probe and kill tmux sessions on the server.
     */
    private fun exec(command: String) = runBlocking {
        SshClient().execOnce(SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem)), command, 20_000L)
    }

    private fun showScreen(): Activity {
        // The cache is saved before loadCached so that sync already holds host h1 when the screen
        // first reads it.
        HostCacheStore(app).save(SyncRepository.State.Ready(hosts = listOf(host())))
        sync.loadCached()
        val vault = VaultUnlockState()
        val settings = SettingsStore(app)
        settings.setHasSeenGensparkIntro(true) // the one-time intro dialog would cover the screen
        val apiClient = ApiClient(VaultSessionStore(app), "test", "0.1.0")
        val mesh = MeshRepository(app, MeshBrokerApi(apiClient), "0.1.0", scope, vault, sync, settings, "test-client")
        // Uses the repository a test put in vms, if any.
        val drabeRel = vms ?: DrabeRelRepository(DrabeRelClient(apiClient), DrabeRelIdentityStore(app), { null }, { null })
        val screen = TerminalScreenContent(
            sync, sessions, PortForwardManager(sessions::liveShell), downloads, DownloadsRunner(downloads, app),
            TmpUploadCoordinator(downloads, app), vault, settings, ThumbnailStore(app), NoteTrashStore(app), null, null, null,
            mesh, VpnController(app, sync, scope), tmux, drabeRel, CloudAppPrefs(EncryptedCloudSettingsStore(app)),
            MutableStateFlow(null), "me@example.com", "Me", "me", false, {}, Modifier, null, 0, 0, 0, 0,
        )
        // setup() takes the activity through create, start and resume before content is set.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller!!.get()
        activity.setContent { screen(currentComposer, 0) }
        // One idle so the first composition and layout have run before the caller reads nodes.
        idle()
        return activity
    }

    /** Every window's Compose root: the screen, its dialogs, sheets and menus. */
    private fun roots(): List<ViewRootForTest> {
        // WindowManagerGlobal is reached by reflection to list every window's root view, so
        // dialogs, sheets and menus in separate windows are searched too.
        val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = wmg.javaClass.getMethod("getViewRootNames").invoke(wmg) as Array<String>
        return names.map { wmg.javaClass.getMethod("getRootView", String::class.java).invoke(wmg, it) as View }.flatMap(UiDump::composeRoots)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle() {
        // Sends state written from the test thread to the compositions, then runs 100 ms of
        // main-looper work, then lays out the activity window's compose roots.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        controller?.get()?.let { UiDump.composeRoots(it.window.decorView).forEach(ViewRootForTest::measureAndLayoutForTest) }
    }

    /**
     * Checks cond, and on each miss sleeps 50 ms and idles; after 30 seconds check fails with the
     * name given in what.
     */
    private fun waitFor(what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(50)
            idle()
        }
    }

    /**
     * A node's labels are its text pieces followed by its content descriptions.
     */
    private fun labels(n: SemanticsNode) =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    /**
     * Depth first, each node before its children.
     */
    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
    private fun nodes() = roots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    private fun texts() = nodes().flatMap(::labels)

    /** Runs [action] on the node that has it and whose label (or whose row's label) is [label]. */
    private fun act(label: String, action: (SemanticsNode) -> Unit) {
        // Takes the first node in window order whose own labels include label and that has a click
        // or long-click action; it throws at once if none shows, without waiting.
        val node = nodes().first { n -> label in labels(n) && (n.config.getOrNull(SemanticsActions.OnClick) != null || n.config.getOrNull(SemanticsActions.OnLongClick) != null) }
        action(node)
        idle()
    }
    private fun tap(label: String) = act(label) { it.config[SemanticsActions.OnClick].action!!.invoke() }

    @Test
    fun aSavedDraftCreatesARecordToAttachAndAnEditReseedsItsOpenTab() {
        // Main-dispatcher work runs only when the main looper is pumped, which waitFor does
        // through idle.
        val main = CoroutineScope(Dispatchers.Main)
        var attached: TmuxSessionRecord? = null
        // A null record makes a new session; the last lambda receives the record to attach.
        saveTmuxSessionDraft(tmux, main, app, null, TmuxSessionDraft("work", "h1", null, "echo hi", false, false, true), "failed", "saved", listOf(host()), sessions) { attached = it }
        waitFor("the attach") { attached != null }
        val record = tmux.sessionsFlow.value.single()
        assertEquals(record, attached)
        // The generated tmux name is "gt-" plus eight lowercase letters or digits.
        assertTrue(Regex("gt-[a-z0-9]{8}").matches(record.tmuxName))
        // Draft positions map to fields: the 1st to name, 2nd to hostId, 4th to startupCommand and
        // 7th (true) to injectTmuxConfig.
        assertEquals(listOf<Any?>("work", "h1", "echo hi", true), listOf(record.name, record.hostId, record.startupCommand, record.injectTmuxConfig))

        // An open tab of the record takes the edited name and the attach command again.
        val creds = SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem))
        // startupCommandId = record.id links this tab to the record; its command starts as "old".
        val tab = sessions.open("box", creds, 80, 24, startupCommand = "old", startupCommandName = "work", hostId = "h1", startupCommandId = record.id)
        // Passing the record edits it: cwd "/tmp", launchClaude true, injectTmuxConfig false.
        saveTmuxSessionDraft(tmux, main, app, record, TmuxSessionDraft("work2", "h1", "/tmp", null, true, false, false), "failed", "saved", listOf(host()), sessions) {}
        // Waits for both the record's rename and the open tab taking the new name.
        waitFor("the edit") { tmux.sessionsFlow.value.single().name == "work2" && tab.startupCommandName == "work2" }
        val edited = tmux.sessionsFlow.value.single()
        // The tmux name survives the edit, and the false injectTmuxConfig is stored as null.
        assertEquals(listOf<Any?>(record.tmuxName, "/tmp", true, null), listOf(edited.tmuxName, edited.cwd, edited.launchClaude, edited.injectTmuxConfig))
        // The tab's command is reseeded to attach to the record's tmux name, single-quoted.
        assertTrue(tab.startupCommand!!.endsWith("tmux attach-session -t '${record.tmuxName}'"))
    }

    @Test
    fun deletingASessionRemovesItsRecordAndKillsItOnTheHost() {
        // The tmux session exists on the server before its record does.
        exec("tmux new-session -d -s gt-w5kill")
        // rewriteRecords appends one record pointing at tmux session gt-w5kill on host h1.
        tmux.rewriteRecords({ it + TmuxSessionRecord("r1", "gone", "gt-w5kill", "h1", null, null, null, null, null, null, null, null, null, null, null, null, null, 1L, 1L, null) }, null)
        waitFor("the record") { tmux.sessionsFlow.value.size == 1 }
        val apiClient = ApiClient(VaultSessionStore(app), "test", "0.1.0")
        deleteTmuxSession(
            tmux.sessionsFlow.value.single(), tmux, scope, sessions, emptyList(), listOf(host()), emptyList(),
            DrabeRelRepository(DrabeRelClient(apiClient), DrabeRelIdentityStore(app), { null }, { null }), VaultUnlockState(), null, null,
            MeshRepository(app, MeshBrokerApi(apiClient), "0.1.0", scope, VaultUnlockState(), sync, SettingsStore(app), "c"), mutableStateOf<AppThemeMode>(DisabledState.INSTANCE),
        )
        // has-session fails once the session is gone, so "up" is never echoed; both the empty list
        // and the missing session are needed.
        waitFor("the kill") { tmux.sessionsFlow.value.isEmpty() && !exec("tmux has-session -t gt-w5kill && echo up").outputTail.contains("up") }
    }

    @Test
    fun aSessionRowShowsItsHostAndATapAttachesItsSession() {
        tmux.rewriteRecords({ it + TmuxSessionRecord("r1", "work", "gt-s13row", "h1", null, null, null, null, null, null, null, null, null, null, null, null, null, 1L, 1L, null) }, null)
        waitFor("the record") { tmux.sessionsFlow.value.size == 1 }
        // The record is in the repository before the screen is first composed.
        showScreen()
        // The row found host h1, so no "Host missing" label shows.
        assertFalse("Host missing" in texts())
        tap("work")
        // The tap must open exactly one terminal session tied to record r1 and start gt-s13row on
        // the server.
        waitFor("the attached session") {
            (sessions.sessions.value.singleOrNull() as? TerminalSessionEntry)?.startupCommandId == "r1" &&
                exec("tmux has-session -t gt-s13row && echo up").outputTail.contains("up")
        }
        // The session started by the tap is killed at the end of the test.
        exec("tmux kill-session -t gt-s13row")
    }

    @Test
    fun theSingletonDefaultSettingIsPushedToTheCloudSettings() {
        showScreen()
        // Opens the settings, where the switch row lives.
        tap("Settings")
        // The switch is the node after the title.
        val row = nodes().first { n -> n.children.any { "Single instance by default" in labels(it) } }.children
        // Clicks the sibling that comes right after the title within the same row.
        row[row.indexOfFirst { "Single instance by default" in labels(it) } + 1].config[SemanticsActions.OnClick].action!!.invoke()
        // Reads a fresh CloudAppPrefs on each poll until singletonDefault turns true.
        waitFor("the pushed default") { CloudAppPrefs(EncryptedCloudSettingsStore(app)).singletonDefault() }
    }

    @Test
    fun theScreenListsTheAccountsCloudVmsOnceSyncIsReadyAndNamesThemInTheirTmuxRows() {
        // The record's hostId names the VM "claw" rather than a synced host, with cwd "/tmp".
        tmux.rewriteRecords({ it + TmuxSessionRecord("r1", "work", "gt-w3vm", "cloud-vm-claw", "/tmp", null, null, null, null, null, null, null, null, null, null, null, null, 1L, 1L, null) }, null)
        val account = api.accountFor("cogen-w5@example.com")
        // Registers VM "claw", shown as "My claw", on the API server for this account, reachable
        // through the local sshd.
        cloudVmsOf(account)["claw"] = CloudVm("claw", "running", "My claw", sshd.host, sshd.user, File(sshd.dir, "authorized_keys"))
        // Stores a session for the account so the DrabeRel client is signed in.
        val store = VaultSessionStore(app).apply { storeOrRemove("session_id", api.newSession(account).id) }
        // Set before showScreen so the screen uses this signed-in repository.
        vms = DrabeRelRepository(DrabeRelClient(ApiClient(store, "client-1", "0.1.0")), DrabeRelIdentityStore(app), { "cogen-w5" }, { "Android-test" })
        showScreen()
        waitFor("the VM list") { vms!!.vmListFlow.value.map { it.vmName } == listOf("claw") }
        // The row shows the VM's display name, then the cwd: "My claw · /tmp".
        waitFor("the VM's tmux row") { "My claw · /tmp" in texts() }
    }
}
