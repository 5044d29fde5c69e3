/*
 * Exercises the terminal screen end to end under Robolectric against a local sshd, with every
 * collaborator of the screen built here by hand. showScreen saves the given hosts into the host
 * cache, then builds a CloudMetaSource over a transport that fails every call and loads that
 * cache, so the host list comes only from local state. The same sync object also backs the mesh,
 * VPN and tmux repositories given to the screen. Tests tap nodes found in Compose semantics, type
 * into the terminal through TerminalInputView's input connection, and poll session state and
 * terminal rows with waitFor. tearDown destroys the activity before it closes sessions, cancels
 * the scope and stops sshd.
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
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.SyncResponse
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.ssh.KnownHostStore
import ai.mainfunc.terminal.ssh.PortForwardManager
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import ai.mainfunc.terminal.term.input.TerminalInputView
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.testing.LocalSshd
import ai.mainfunc.terminal.testing.showsPrompt
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.draberel.DrabeRelIdentityStore
import app.draberel.DrabeRelRepository
import app.session.ApiClient
import app.session.VaultSessionStore
import app.sync.CloudSettings
import app.terminal.storage.NoteTrashStore
import app.vault.crypto.VaultValues
import app.vpn2.VpnController
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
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
import org.robolectric.shadows.ShadowDialog
import tmux.TmuxRepository

@RunWith(RobolectricTestRunner::class)
class TerminalScreenTest {
    /**
     * A getter over the Robolectric application with no App cast; every object here is built from
     * the plain context.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var sshd: LocalSshd
    /**
     * Background scope for the mesh and VPN code. SupervisorJob keeps one failed child from
     * cancelling the others, and tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val downloads = DownloadsRepository()
    /**
     * Lazy over the shared downloads repository. tearDown's closeAll creates it even in a test
     * that never used it.
     */
    private val sessions by lazy { SessionsRepository(downloads) }

    /** The transport of a signed-out (local-only) repository, which sends nothing. */
    private val offline = object : SyncTransport {
        // Each call throws through error, so any push, pull or vault reset fails instead of
        // reaching a server.
        override suspend fun execute(actions: List<SyncAction>, vaultId: String?): List<SyncResponse> = error("offline")
        override suspend fun pull(): SyncResponse = error("offline")
        override suspend fun vaultReset(request: VaultResetRequest) = error("offline")
    }

    @Before
    fun setUp() {
        // Installed first in every test, ahead of the encrypted stores and vault objects that
        // showScreen builds.
        AndroidKeyStoreStandIn.install()
        // A fresh sshd per test; its host, port, user and key feed host() and the connection
        // checks.
        sshd = LocalSshd.start()
        // Every KnownHostStore made through the factory reads and writes the known_hosts_test
        // preferences, where the changed-key test's first login pins its key.
        KnownHostStore.factory = { KnownHostStore(app.getSharedPreferences("known_hosts_test", 0)) }
    }

    @After
    fun tearDown() {
        // The screen goes away before the next test, with no frame left pending: Compose's main
        // dispatcher outlives the test and would wait for a frame that never comes.
        screenActivity?.pause()?.stop()?.destroy()
        // Sessions are closed only after the screen is gone, then the scope is cancelled and sshd
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sessions.closeAll()
        scope.cancel()
        sshd.close()
    }

    /**
     * Points at the local sshd, with the username and PEM private key in the JSON config slot and
     * an updated time of 1. The other optional fields are null or empty.
     */
    private fun host(id: String, label: String) = CloudHost(
        id, label, sshd.host, sshd.port, null, null, emptyList<String>(), null, null, null, null, null,
        buildJsonObject { put("username", sshd.user); put("private_key", sshd.userKeyPem) }, 1L, null,
    )

    /** Shows the screen over a repository that starts from what the host cache holds, as App does. */
    private fun showScreen(vararg hosts: CloudHost): Activity {
        // The hosts are written as a Ready state into the cache; loadCached below reads them back.
        HostCacheStore(app).save(SyncRepository.State.Ready(hosts = hosts.toList()))
        // With the offline transport, the cache is the only source of hosts, and saved changes
        // stay local.
        sync = CloudMetaSource(offline, HostCacheStore(app), EncryptedPendingPushStore(app))
        sync.loadCached()
        val settings = SettingsStore(app)
        // Written before the screen reads its settings.
        settings.setHasSeenGensparkIntro(true) // the one-time intro dialog would cover the screen
        val api = ApiClient(VaultSessionStore(app), "test", "0.1.0")
        // Kept in a field so the last test can watch its state.
        mesh = MeshRepository(app, MeshBrokerApi(api), "0.1.0", scope, vault, sync, settings, "test-client")
        // sync is passed again inside the VPN and tmux repositories, so every part of the screen
        // sees the same host state.
        val screen = TerminalScreenContent(
            sync, sessions, PortForwardManager(sessions::liveShell), downloads, DownloadsRunner(downloads, app),
            TmpUploadCoordinator(downloads, app), vault, settings, ThumbnailStore(app), NoteTrashStore(app), null, null, null,
            mesh, VpnController(app, sync, scope), TmuxRepository(sync, CloudSettings(app)) { false },
            DrabeRelRepository(DrabeRelClient(api), DrabeRelIdentityStore(app), { null }, { null }), CloudAppPrefs(EncryptedCloudSettingsStore(app)),
            MutableStateFlow(null), "me@example.com", "Me", "me", false, {}, Modifier, null, 0, 0, 0, 0,
        )
        // setup() brings the activity to resumed before content is set.
        screenActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = screenActivity!!.get()
        // Calls the composable value with the current composer and 0.
        activity.setContent { screen(currentComposer, 0) }
        // shown is set before idle so that idle lays out this activity's roots.
        shown = activity
        idle()
        return activity
    }

    /**
     * Replaced by each showScreen call; tests read its state after saving a host or snippet.
     */
    private lateinit var sync: CloudMetaSource
    private lateinit var mesh: MeshRepository
    private val vault = VaultUnlockState()
    /**
     * Null in a test that never shows the screen, such as the grid test, and tearDown's ?. chain
     * then does nothing.
     */
    private var screenActivity: ActivityController<ComponentActivity>? = null
    /**
     * Null until showScreen; idle skips layout while it is null.
     */
    private var shown: Activity? = null

    /**
     * Runs the main looper past the next frames and lays the screen out, as a drawn frame would.
     * State written outside composition is announced first: Compose's global announcer runs on the
     * main dispatcher of the first test in this JVM, so later tests would not see it.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle() {
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shown?.let { roots(it).forEach(ViewRootForTest::measureAndLayoutForTest) }
    }

    /** The Compose roots of the screen's window and of the dialogs shown over it. */
    private fun roots(activity: Activity) =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }).flatMap(UiDump::composeRoots)

    /** Waits for [cond], letting the UI catch up between checks. */
    private fun waitFor(what: String, cond: () -> Boolean) {
        // A real-time 20 s limit. The sleep gives sshd and IO threads time, while idle advances
        // the looper.
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(50)
            idle()
        }
    }

    /** Taps the clickable node whose text or description (merged from its children) includes [label]. */
    private fun tap(activity: Activity, label: String) {
        fun labels(n: SemanticsNode) =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        // The outermost clickable node whose labels include label wins. The screen window is
        // searched before dialogs, so a matching label on the screen is pressed ahead of one in a
        // dialog.
        fun find(n: SemanticsNode): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && label in labels(it) }
                ?: n.children.firstNotNullOfOrNull(::find)
        // firstNotNullOf throws NoSuchElementException when nothing matches.
        val node = roots(activity).firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Types [texts] into the text fields of the dialog or sheet shown last, in their order on screen (null skips one). */
    private fun type(vararg texts: String?) {
        // Collects SetText nodes depth-first in tree order, which the tests take as the order on
        // screen.
        fun fields(n: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(n.takeIf { it.config.getOrNull(SemanticsActions.SetText) != null }) + n.children.flatMap(::fields)
        // Only the latest dialog is searched. It must exist and have a window, or the call throws.
        val all = UiDump.composeRoots(ShadowDialog.getLatestDialog().window!!.decorView).flatMap { fields(it.semanticsOwner.rootSemanticsNode) }
        // Index i addresses the i-th field, so a null leaves that field untouched. Passing more
        // texts than there are fields throws IndexOutOfBoundsException.
        texts.forEachIndexed { i, text -> if (text != null) all[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text)) }
        idle()
    }

    /**
     * Depth-first search of the view tree; returns the first view of type, or null.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? =
        if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    @Test
    fun hostListShowsTheCachedHostsAndAHostOpensAConnectedTerminalTabThatTakesInput() {
        val activity = showScreen(host("h1", "box"), host("h2", "web"))
        // The cached hosts show with no network at all.
        assertTrue(UiDump.texts(activity).containsAll(listOf("Hosts", "box", "web")))

        tap(activity, "box")
        // single() fails unless the tap opened exactly one session.
        val tab = sessions.sessions.value.single() as TerminalSessionEntry
        // The tab replaces the host list and is titled after its host.
        waitFor("the shell") { tab.state.value == SessionEntry.State.Connected && UiDump.texts(activity).let { "box" in it && "web" !in it } }
        waitFor("the prompt") { tab.showsPrompt() }

        // Typed text reaches the shell through the terminal's input view.
        find(activity.window.decorView, TerminalInputView::class.java)!!
            .onCreateInputConnection(EditorInfo()).commitText("echo s2-\$((6*7))\r", 1)
        // The shell expands $((6*7)) to 42. A row reading exactly s2-42 is therefore output, not
        // the echoed command line, which still holds the expression.
        waitFor("the command output") { tab.adapter.state.value.chars.any { String(it).trimEnd() == "s2-42" } }
    }

    @Test
    fun aSnippetRunsThroughTheKeyEncodingAndAnUploadedPathIsTypedAsTheCoordinatorQuotesIt() {
        // Turned on before showScreen builds the screen that reads it.
        SettingsStore(app).setAutoInsertUploadedPath(true)
        val activity = showScreen(host("h1", "box"))
        tap(activity, "box")
        val tab = sessions.sessions.value.single() as TerminalSessionEntry
        waitFor("the shell") { tab.state.value == SessionEntry.State.Connected }
        waitFor("the prompt") { tab.showsPrompt() }
        // trimEnd drops the trailing blanks of a row before the exact comparison.
        fun shows(line: String) = tab.adapter.state.value.chars.any { String(it).trimEnd() == line }

        // ^U is the control byte that kills the typed line; the snippet's line break presses Enter.
        sync.upsertSnippet(CloudSnippet("s1", "retype", "echo bad^Uecho s13-\$((6*7))\n", null, null, null, emptyList<String>(), 1L, null))
        // The snippet is saved straight into sync after the screen is shown, and the key panel's
        // snippets page is expected to list it.
        tap(activity, "Show key panel")
        // Pages the key panel right through the first node offering PageRight, found level by
        // level across all roots.
        roots(activity).flatMap { generateSequence(listOf(it.semanticsOwner.rootSemanticsNode)) { l -> l.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten() }
            .first { it.config.getOrNull(SemanticsActions.PageRight) != null }.config[SemanticsActions.PageRight].action!!.invoke()
        waitFor("the snippets page") { "retype" in UiDump.texts(activity) }
        tap(activity, "retype")
        // Only s13-42 is waited for, because the killed echo bad never runs.
        waitFor("the snippet's output") { shows("s13-42") }

        // The picked file's path, quoted once by the coordinator, is typed after "cat ".
        val input = find(activity.window.decorView, TerminalInputView::class.java)!!.onCreateInputConnection(EditorInfo())
        input.commitText("cat ", 1)
        // Starts the file picker, which Robolectric records as an intent instead of opening
        // anything.
        tap(activity, "↑tmp")
        val pick = shadowOf(activity).nextStartedActivityForResult
        // The name holds spaces and parentheses, so the typed path needs quoting. The file is
        // written into the sshd's directory.
        val file = File(sshd.dir, "my notes (1).txt").apply { writeText("s13-up\n") }
        // Returns the file's URI to the recorded request as a RESULT_OK result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The path must end on the closing single quote of one quoting layer.
        waitFor("the typed path") { tab.adapter.state.value.chars.any { "/my notes (1).txt'" in String(it) } }
        // Enter runs cat on the uploaded copy, whose content must then appear.
        input.commitText("\r", 1)
        waitFor("the uploaded file") { shows("s13-up") }
    }

    @Test
    fun aHostShowsUnderRecentlyClosedOnceItsTabIsClosedAndNotWhileItIsOpen() {
        val activity = showScreen(host("h1", "box"))
        tap(activity, "box")
        val tab = sessions.sessions.value.single() as TerminalSessionEntry
        waitFor("the shell") { tab.state.value == SessionEntry.State.Connected }
        // Returns to the host list while the tab stays open, so no recently closed section may
        // show yet.
        tap(activity, "Hosts")
        waitFor("the host list") { "Hosts" in UiDump.texts(activity) }
        assertFalse(UiDump.texts(activity).any { it.startsWith("Recently closed") })

        // Closing the tab puts its host into the section, whose header then counts one.
        tap(activity, "Close")
        waitFor("the recently closed section") { "Recently closed · 1" in UiDump.texts(activity) }
    }

    @Test
    fun aNewTerminalFillsTheMeasuredTerminalArea() {
        // The area is measured inside the margins and above the function bar: 800x440 px of
        // 10x20 px cells hold 80x22 cells.
        val cellSize = (10f.toRawBits().toLong() shl 32) or (20f.toRawBits().toLong() and 0xffffffffL)
        assertEquals(80 to 22, terminalGrid(cellSize, Density(2f), 88f, mutableStateOf(IntSize(800, 440)), mutableStateOf(8)))
    }

    @Test
    fun sftpActionOfAHostCardOpensABrowserTabOnTheHome() {
        // Written into the sshd user's home before the browser opens, so the first listing
        // includes it.
        File(sshd.home, "notes-s2.txt").writeText("hi")
        val activity = showScreen(host("h1", "box"))
        // Expanding the host card exposes its SFTP action.
        tap(activity, "Expand")
        tap(activity, "SFTP")
        val tab = sessions.sessions.value.single() as SftpSessionEntry
        waitFor("the listing") { "notes-s2.txt" in UiDump.texts(activity) }
        // Checked once the listing shows, by which time the session must report Connected.
        assertTrue(tab.state.value == SessionEntry.State.Connected)
    }

    @Test
    fun aChangedHostKeyIsOfferedAndAcceptingItReconnects() {
        // The key is pinned by an earlier login; then the server comes back with a new one.
        runBlocking { SshClient().connect(SshClient.Credentials(sshd.host, sshd.port, sshd.user, SshClient.Authentication.PrivateKey(sshd.userKeyPem)), 80, 24).close() }
        // Same address and user, new host key.
        sshd.restart(newHostKey = true)
        val activity = showScreen(host("h1", "box"))
        tap(activity, "box")
        val tab = sessions.sessions.value.single() as TerminalSessionEntry
        // The prompt names the sshd's host and port.
        waitFor("the host key prompt") { UiDump.texts(activity).any { it.startsWith("The host key of ${sshd.host}:${sshd.port} has changed.") } }

        // Reconnect and OK are pressed in turn. tap searches the screen before dialogs, so neither
        // label may also appear on the screen.
        tap(activity, "Reconnect")
        tap(activity, "OK")
        waitFor("the shell") { tab.state.value == SessionEntry.State.Connected }
    }

    @Test
    fun aHostSavedWithEncryptionOnWhileTheVaultIsLockedIsStoredSealedAfterTheUnlock() {
        // With encryption on and the vault still locked, a saved host cannot be sealed yet.
        SettingsStore(app).setEncryptSecretsForSync(true)
        val activity = showScreen()
        tap(activity, "Add host")
        // Label, address, port, tags, username, private key.
        type("sealed", sshd.host, null, null, sshd.user, sshd.userKeyPem)
        tap(activity, "Save")
        // Nothing is stored while the vault is locked.
        assertTrue((sync.state.value as SyncRepository.State.Ready).hosts.isEmpty())

        // The vault's password prompt comes up; once it unlocks, the host is stored with its key sealed.
        type("vault password")
        // type filled the prompt's first field; Unlock is then found by its label.
        tap(activity, "Unlock")
        waitFor("the sealed host") { (sync.state.value as SyncRepository.State.Ready).hosts.isNotEmpty() }
        // toString on the JSON element keeps its quotes, hence the trim. The stored key must be
        // vault text rather than the PEM.
        val key = (sync.state.value as SyncRepository.State.Ready).hosts.single().sshConfig!!["private_key"].toString().trim('"')
        assertTrue(VaultValues.isVaultText(key))
    }

    @Test
    fun theScreenTurnsTheSavedMeshIntentOnForTheSignedInAccount() {
        // The intent is saved before showScreen builds the mesh repository.
        SettingsStore(app).setMeshEnabled(true)
        showScreen()
        // Nothing else starts this repository: the screen reconciles the intent for its account "me".
        waitFor("mesh to leave Disabled") { mesh.state.value !is app.mesh.DisabledState }
    }
}
