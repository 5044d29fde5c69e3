/*
 * Renders the whole TerminalScreenContent in a Robolectric ComponentActivity, over one cached host
 * that points at a real local sshd. Tests drive it through Compose semantics: tap clicks a node by
 * its text or content description, texts reads displayed and editable text, and waitFor polls
 * while pumping snapshots, the main looper and layout. Sync is loaded from the host cache, and its
 * transport fails every call. Tests check what the UI saved by reading stores such as
 * LineDraftStore, LineBacklogStore, SettingsStore and OpenTabsStore directly. tearDown destroys
 * the activity, then closes tabs, cancels the coroutine scope and stops the server.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.data.LineBacklogStore
import ai.mainfunc.terminal.data.LineDraftStore
import ai.mainfunc.terminal.data.OpenTabsState
import ai.mainfunc.terminal.data.OpenTabsStore
import ai.mainfunc.terminal.data.PersistedTab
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
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.testing.LocalSshd
import ai.mainfunc.terminal.testing.showsPrompt
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.draberel.DrabeRelIdentityStore
import app.draberel.DrabeRelRepository
import app.session.ApiClient
import app.session.VaultSessionStore
import app.sync.CloudSettings
import app.terminal.storage.NoteTrashStore
import app.vpn2.VpnController
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Pieces of the main screen: the line composer's drafts, recall, recall scope and attachments; the tabs restored at start; pins and latency. */
@RunWith(RobolectricTestRunner::class)
class MainScreenPiecesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var sshd: LocalSshd
    /**
     * SupervisorJob keeps one failed child from cancelling the others. The whole scope is
     * cancelled in tearDown.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val downloads = DownloadsRepository()
    /**
     * Built with an OpenTabsStore, so tabs saved in that store are what the screen restores at
     * start.
     */
    private val sessions by lazy { SessionsRepository(downloads, OpenTabsStore(app)) }
    private var controller: ActivityController<ComponentActivity>? = null
    /**
     * Every sync call throws "offline", so the screen works from the cached host only.
     */
    private val offline = object : SyncTransport {
        override suspend fun execute(actions: List<SyncAction>, vaultId: String?): List<SyncResponse> = error("offline")
        override suspend fun pull(): SyncResponse = error("offline")
        override suspend fun vaultReset(request: VaultResetRequest) = error("offline")
    }

    @Before
    fun setUp() {
        sshd = LocalSshd.start()
        KnownHostStore.factory = { KnownHostStore(app.getSharedPreferences("known_hosts_test", 0)) }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        // Lets up to a second of pending main-looper work run after the activity is destroyed and
        // before the tabs close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        sessions.closeAll()
        scope.cancel()
        sshd.close()
    }

    /** The main screen as App shows it, over one cached host "box" (id h1) on the local sshd. */
    private fun showScreen(extra: JsonObject? = null): Activity {
        // The credentials object carries the server's user and its unencrypted private key. extra
        // is passed through unchanged.
        val host = CloudHost(
            "h1", "box", sshd.host, sshd.port, null, null, emptyList<String>(), null, null, null, null, extra,
            buildJsonObject { put("username", sshd.user); put("private_key", sshd.userKeyPem) }, 1L, null,
        )
        // The host is written to the cache first, so loadCached() finds it.
        HostCacheStore(app).save(SyncRepository.State.Ready(hosts = listOf(host)))
        val sync = CloudMetaSource(offline, HostCacheStore(app), EncryptedPendingPushStore(app)).apply { loadCached() }
        if (extra != null) sync.upsertHost(host)
        val vault = VaultUnlockState()
        val settings = SettingsStore(app)
        settings.setHasSeenGensparkIntro(true) // the one-time intro dialog would cover the screen
        val api = ApiClient(VaultSessionStore(app), "test", "0.1.0")
        val screen = TerminalScreenContent(
            sync, sessions, PortForwardManager(sessions::liveShell), downloads, DownloadsRunner(downloads, app),
            TmpUploadCoordinator(downloads, app), vault, settings, ThumbnailStore(app), NoteTrashStore(app), null, null, null,
            MeshRepository(app, MeshBrokerApi(api), "0.1.0", scope, vault, sync, settings, "test-client"),
            VpnController(app, sync, scope), TmuxRepository(sync, CloudSettings(app)) { false },
            DrabeRelRepository(DrabeRelClient(api), DrabeRelIdentityStore(app), { null }, { null }), CloudAppPrefs(EncryptedCloudSettingsStore(app)),
            MutableStateFlow(null), "me@example.com", "Me", "me", false, {}, Modifier, null, 0, 0, 0, 0,
        )
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // The content is set after setup(), on an activity that is already resumed.
        return controller!!.get().also { it.setContent { screen(currentComposer, 0) } }
    }

    /** The Compose roots of the screen's window and of the dialogs shown over it. */
    private fun roots(activity: Activity) =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .flatMap(UiDump::composeRoots)

    /**
     * Collects every semantics node of every root, depth first, parents before children.
     */
    private fun nodes(activity: Activity): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        roots(activity).forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return out
    }

    /**
     * Each node contributes its Text entries plus its EditableText if it has one; a node with
     * neither contributes nothing.
     */
    private fun texts(activity: Activity) = nodes(activity).flatMap { n ->
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.EditableText)?.text.let(::listOfNotNull)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle(activity: Activity) {
        // Sends pending snapshot changes so recomposition is scheduled, lets 100 ms of main-looper
        // time run, then measures and lays out each root so new nodes appear in the semantics
        // tree.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots(activity).forEach(ViewRootForTest::measureAndLayoutForTest)
    }

    /**
     * Same 20 s limit and 50 ms step as elsewhere, but it pumps the UI each pass, since under
     * Robolectric the screen only changes when the looper is run.
     */
    private fun waitFor(activity: Activity, what: String, cond: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(50)
            idle(activity)
        }
    }

    /** Taps the clickable node whose (merged) text or description includes [label]. */
    private fun tap(activity: Activity, label: String) {
        idle(activity)
        // Takes the first match in depth-first order. On no match, the error lists every node's
        // texts, descriptions and whether it is clickable.
        val node = nodes(activity).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                label in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        } ?: error("no $label in " + nodes(activity).map { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } + it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + (it.config.getOrNull(SemanticsActions.OnClick) != null) })
        // Calls the click action directly instead of sending a touch.
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle(activity)
    }

    private fun openTab(activity: Activity): TerminalSessionEntry {
        tap(activity, "box")
        // single() fails unless tapping the host opened exactly one tab.
        val tab = sessions.sessions.value.single() as TerminalSessionEntry
        waitFor(activity, "the shell") { tab.state.value == SessionEntry.State.Connected }
        // Taps ≡ only once the shell is connected.
        tap(activity, "≡")
        return tab
    }

    @Test
    fun aDraftComesBackInTheNextTabOfTheHostAndASentLineIsRecalled() {
        val activity = showScreen()
        openTab(activity)
        // The first node that accepts SetText is the composer's input field.
        nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("echo w6-draft"))
        // Drafts are keyed by host id and scope, here "h1:default".
        waitFor(activity, "the saved draft") { LineDraftStore(app).load("h1:default")?.live == "echo w6-draft" }

        tap(activity, "Close")
        // After the tab closes, a new tab for the same host shows the saved draft again.
        val tab = openTab(activity)
        assertTrue("echo w6-draft" in texts(activity))
        // Waits for the prompt, so the sent line is not echoed before it.
        waitFor(activity, "the prompt") { tab.showsPrompt() }
        tap(activity, "Send")
        // A row that is exactly "w6-draft" is the command's output, not the echoed "echo
        // w6-draft".
        waitFor(activity, "the output") { tab.adapter.state.value.chars.any { String(it).trimEnd() == "w6-draft" } }
        // Sent lines are kept per host and command (the default scope) and walked by the recall.
        assertEquals(listOf("echo w6-draft"), LineBacklogStore(app).load("h1:default"))
        tap(activity, "≡")
        // Older line recalls the last sent line into the composer.
        tap(activity, "Older line")
        assertTrue("echo w6-draft" in texts(activity))
    }

    @Test
    fun theRecallScopeIsChosenInTheSettings() {
        val activity = showScreen()
        tap(activity, "Settings")
        tap(activity, "This host only")
        // The "This host only" option is stored as "host".
        assertEquals("host", SettingsStore(app).composerRecallScope.value)
    }

    @Test
    fun theTabsOpenWhenTheAppLastRanComeBackAtStart() {
        // A saved layout with one terminal tab for h1, active at index 0, present before the
        // screen starts.
        OpenTabsStore(app).save(OpenTabsState(0, arrayListOf(PersistedTab("terminal", "h1", null, null, null, null))))
        val activity = showScreen()
        waitFor(activity, "the restored tab") { (sessions.sessions.value.singleOrNull() as? TerminalSessionEntry)?.state?.value == SessionEntry.State.Connected }
        assertEquals("h1", sessions.sessions.value.single().hostId)
        // The restored tab is shown, with its key bar, in place of the host list.
        assertTrue("≡" in texts(activity))
    }

    @Test
    fun aCommandTabShowsItsPinnedFileAndTheTabsLatency() {
        // The pinned path "plan.md" is relative and resolves to this file in the server's home.
        File(sshd.home, "plan.md").writeText("# Plan\n- ship **it**\n")
        val activity = showScreen(buildJsonObject {
            putJsonArray("startup_commands") {
                addJsonObject { put("id", "c1"); put("name", "pins"); put("command", "echo w6-pins"); putJsonArray("pinned_paths") { add("plan.md") } }
            }
        })
        tap(activity, "Expand")
        tap(activity, "pins")
        // The markdown is rendered: the "# Plan" heading becomes "Plan", "- " becomes "• ", and
        // the ** markers disappear.
        waitFor(activity, "the pinned file") { texts(activity).any { it.startsWith("Plan\n• ship it") } }
        // The latency shows as text ending in " ms".
        waitFor(activity, "the latency") { texts(activity).any { it.endsWith(" ms") } }
    }

    @Test
    fun aLegacyOnlyCommandIsDeletedByTheIdItIsListedWith() {
        // This host has no startup_commands list, only the single legacy command "echo legacy".
        // The resolved list holds one entry with an id.
        val host = CloudHost("h1", "box", sshd.host, sshd.port, null, null, emptyList<String>(), null, null, null, "echo legacy", null, null, 1L, null)
        val listed = host.resolveStartupCommandsRaw().single()
        // Deleting by that listed id leaves no commands.
        assertEquals(emptyList<StartupCommand>(), host.deletingStartupCommand(listed.id).resolveStartupCommandsRaw())
    }

    @Test
    fun withHostNameOnlyTitlesACommandTabIsTitledByItsHostAlone() {
        // The title setting is stored before the screen is shown.
        SettingsStore(app).setTabTitleHostNameOnly(true)
        val activity = showScreen(buildJsonObject {
            putJsonArray("startup_commands") { addJsonObject { put("id", "c1"); put("name", "deploy"); put("command", "echo w3-title") } }
        })
        tap(activity, "Expand")
        tap(activity, "deploy")
        val tab = sessions.sessions.value.single()
        waitFor(activity, "the shell") { tab.state.value == SessionEntry.State.Connected }
        idle(activity)
        assertTrue("box" in texts(activity))
        // The tab title is the host name alone, not "box · deploy".
        assertTrue("box · deploy" !in texts(activity))
    }

    @Test
    fun aFileAttachedInTheComposerIsUploadedToTmpWhenTheLineIsSent() {
        val local = File(app.cacheDir, "w6note.txt").apply { writeText("attached") }
        val activity = showScreen()
        val tab = openTab(activity)
        tap(activity, "Attach file")
        val picker = shadowOf(activity).nextStartedActivityForResult
        // The picker's result is delivered as if the user had chosen the local file.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(local)))
        idle(activity)
        // The line shows where the file will be; it is uploaded there when the line is sent.
        val path = texts(activity).firstNotNullOf { Regex("\\[File1]\\((/tmp/genterminal-[0-9a-f]{8}/w6note\\.txt)\\)").find(it) }.groupValues[1]
        tap(activity, "Send")
        // The server runs on this machine, so the remote path can be read as a local file.
        val remote = File(path)
        try {
            waitFor(activity, "the upload") { remote.isFile && remote.readText() == "attached" }
            // Once every file is up, the line itself goes to the shell.
            waitFor(activity, "the sent line") { tab.adapter.state.value.chars.any { String(it).contains(path) } }
        } finally {
            // Removes the remote temp directory whether or not the waits succeed.
            remote.parentFile?.deleteRecursively()
        }
    }
}
