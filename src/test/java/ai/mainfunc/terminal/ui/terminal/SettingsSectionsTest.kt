/*
 * Builds the main terminal screen directly in a bare ComponentActivity and drives its settings
 * sheet through Compose semantics. The screen is wired from App's shared objects plus sync,
 * feedback-upload and update clients made here against a per-test ApiServer account. The init
 * block sits between the fields on purpose. It sets the API origin property and stores a session
 * id in App's vault store before the ApiClient handed that store is built. Each test prepares
 * server or app state, calls showScreen, and asserts on the server's records and request log or on
 * the clients' exposed state.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.EncryptedPendingPushStore
import ai.mainfunc.terminal.data.sync.HostCacheStore
import ai.mainfunc.terminal.data.sync.SyncApi
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.diagnostics.FeedbackApi
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.FeedbackEntry
import ai.mainfunc.terminal.stubs.releases
import ai.mainfunc.terminal.stubs.syncStoreOf
import ai.mainfunc.terminal.update.PlayUpdateChecker
import ai.mainfunc.terminal.update.UpdateChecker
import ai.mainfunc.terminal.update.UpdateState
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
import app.diagnostics.CrashHandler
import app.diagnostics.DiagnosticsUploader
import app.session.ApiClient
import java.time.Duration
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The settings sheet's sync status, update and feedback rows and the intro, over the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsSectionsTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, account and
     * clients.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * Started at construction, before init hands its origin to the API client.
     */
    private val server = ApiServer().start()
    private val account = server.accountFor("me@example.com")

    /**
     * Property initializers and init blocks run in declaration order. This block therefore runs
     * after server and account exist and before api is built.
     */
    init {
        System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
        // Stores a fresh session id for the account under session_id, so the clients below act for
        // it without any sign-in screen.
        app.vaultStore.storeOrRemove("session_id", server.newSession(account).id)
    }

    /**
     * A client of its own, with the client id and version strings given here, shared by the sync,
     * feedback and update objects below.
     */
    private val api = ApiClient(app.vaultStore, "client-1", "0.1.0")
    /**
     * sync, updates and play are kept as fields because the tests read their state directly.
     */
    private val sync = CloudMetaSource(SyncApi(api), HostCacheStore(app), EncryptedPendingPushStore(app), app.vaultStore)
    private val uploader = DiagnosticsUploader(app.diagnostics, FeedbackApi(api), app.vaultStore, "client-1", app.appScope)
    private val updates = UpdateChecker(api, app, app.userSettings)
    private val play = PlayUpdateChecker(app)
    private var controller: ActivityController<ComponentActivity>? = null
    /**
     * Set by showScreen. roots reads its window, so every UI helper needs showScreen first.
     */
    private lateinit var activity: ComponentActivity

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The server and the origin property are per instance, so both are torn down after every
        // test.
        server.close()
        System.clearProperty(ApiClient.API_ORIGIN_SETTING)
    }

    /** The main screen with App's objects and the stand-in's sync, feedback and update clients. */
    private fun showScreen(introSeen: Boolean = true) {
        // Written before the screen is composed, so the intro dialog shows or not from the first
        // frame.
        app.uiPreferences.setHasSeenGensparkIntro(introSeen)
        // The screen is a composable function value, called by hand below with the current
        // composer and 0.
        val screen = TerminalScreenContent(
            sync, app.tabs, app.portForwards, app.mainRouter, app.fileStore, app.shareHandler, app.vaultKeys, app.uiPreferences,
            app.terminalRegistry, app.tunnelManager, uploader, updates, play, app.mesh, app.tabRepository, app.tmuxRepository,
            app.hostRepository, app.preferences, app.cloudHosts, "me@example.com", "Me", "me", false, {}, Modifier, null, 0, 0, 0, 0,
        )
        // A plain ComponentActivity hosts the content, so none of MainActivity's own startup takes
        // part.
        controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        activity = controller!!.get()
        activity.setContent { screen(currentComposer, 0) }
        idle()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle() {
        // Applies pending snapshot state, advances 100 ms of looper time and lays out every root.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots().forEach(ViewRootForTest::measureAndLayoutForTest)
    }

    /** The screen's compose roots and those of the dialogs shown over it. */
    private fun roots() = (listOf(activity.window) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! })
        .flatMap { UiDump.composeRoots(it.decorView) }

    /**
     * Walks each unmerged tree level by level and collects every Text value. A label split across
     * nodes therefore appears as separate entries.
     */
    private fun texts() = roots().flatMap { root ->
        generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }
            .flatten().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map(AnnotatedString::text) }.toList()
    }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // Real-time 20 s limit, with the visible texts in the failure message.
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what: ${texts()}" }
            Thread.sleep(50)
            idle()
        }
    }

    /** The first node (merged with its children), dialogs first, with the action whose text or description is [label]. */
    private fun node(label: String, has: (SemanticsNode) -> Boolean = { it.config.getOrNull(SemanticsActions.OnClick) != null }): SemanticsNode {
        fun labels(n: SemanticsNode) =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        // Depth-first with the parent checked before its children, so the outermost matching node
        // wins.
        fun find(n: SemanticsNode): SemanticsNode? = n.takeIf { has(it) && label in labels(it) } ?: n.children.firstNotNullOfOrNull(::find)
        // firstNotNullOf throws NoSuchElementException when no root has a match.
        return roots().reversed().firstNotNullOf { find(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun tap(label: String) {
        // Calls the click action directly, then idles so the change is laid out.
        node(label).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun openSettings() = tap(app.getString(R.string.host_list_settings_description))

    /**
     * Formats args into the string; the sync status lines take a count, as in the test below.
     */
    private fun string(id: Int, vararg args: Any) = app.getString(id, *args)

    @Test
    fun feedbackSendsTheNoteWithThePendingCrashAndShowsTheTicket() {
        // Passes a RuntimeException to the handler directly on the test thread, so App's
        // diagnostics hold one unsent crash before the screen starts.
        CrashHandler(app.diagnostics) { _, _ -> }.uncaughtException(Thread.currentThread(), RuntimeException("boom"))
        showScreen()
        openSettings()
        // The crash not sent yet is counted when the row shows.
        waitFor("the pending crash count") { "1" in texts() }
        // The note field is the sheet's last one (the vault and VPN sections come first), over the host list's search field.
        val field = roots().reversed().firstNotNullOf { root ->
            generateSequence(listOf(root.semanticsOwner.rootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }
                .flatten().lastOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }
        }
        // Sets the whole note in one action.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("froze on connect"))
        idle()
        // The send button is found by its label, with dialogs searched first.
        tap(string(R.string.terminal_line_send))

        @Suppress("UNCHECKED_CAST")
        waitFor("the feedback") { (account.data["feedback"] as List<FeedbackEntry>?)?.size == 1 }
        @Suppress("UNCHECKED_CAST")
        val sent = (account.data["feedback"] as List<FeedbackEntry>).single()
        // The entry's description field carries the typed note.
        assertEquals("froze on connect", sent.fields["description"]!!.jsonPrimitive.content)
        // The ticket shown is the server's entry id. The count 1 leaving the texts shows the crash
        // was sent along.
        waitFor("the ticket and no crash pending") { sent.id in texts() && "1" !in texts() }
    }

    @Test
    fun choosingTheBetaChannelChecksItsManifestAndPlayReportsNoUpdate() {
        // Registers a beta channel manifest with version 99.2.0-beta1 on the server.
        server.releases["beta"] = """{"version": "99.2.0-beta1", "url": "https://dl.example/t-99.2.0.apk", "sha512": "YmV0YQ=="}"""
        showScreen()
        openSettings()
        // Picking this option saves update_channel as beta, as asserted below, and checks that
        // channel's manifest.
        tap(string(R.string.settings_option_third))
        waitFor("the beta update") { string(R.string.settings_update_available) in texts() }
        // The cast fails unless the checker's state is Available.
        assertEquals("99.2.0-beta1", (updates.scope.value as UpdateState.Available).manifest.version)
        // The choice is stored in the user_settings preferences under update_channel.
        assertEquals("beta", app.getSharedPreferences("user_settings", 0).getString("update_channel", null))

        // A tap on the row checks again, Play too: there is no Play here, so it offers nothing.
        tap(string(R.string.settings_updates_title))
        // Waits until Play's state has left both Idle and Checking, whichever way the check ended.
        waitFor("the Play check") { play.state.value.let { it != PlayUpdateChecker.State.Idle && it != PlayUpdateChecker.State.Checking } }
        assertFalse(play.state.value is PlayUpdateChecker.State.Available)
        // Two requests for the beta manifest: one from choosing the channel and one from the tap
        // on the row.
        assertEquals(2, server.requestLog.count { "checkupdate/android-arm64/beta-android-arm64.yml" in it })
    }

    @Test
    fun syncStatusShowsPendingChangesUntilSyncNowPushesThem() {
        // A host upserted before the screen shows and never pushed makes the status row report one
        // pending change.
        sync.upsertHost(CloudHost("h1", "web", "10.0.0.1", 22, null, null, emptyList<String>(), null, null, null, null, null, null, 1000L, null))
        showScreen()
        openSettings()
        waitFor("the pending change") { string(R.string.sync_status_pending, 1) in texts() }
        tap(string(R.string.sync_status_sync_now))
        // After the push, the row reports one synced item and no longer the pending line.
        waitFor("the sync") { string(R.string.sync_status_synced, 1) in texts() && string(R.string.sync_status_pending, 1) !in texts() }
        // The server's host records now hold exactly h1.
        assertEquals(setOf("h1"), syncStoreOf(account).records["host"]!!.keys)
    }

    @Test
    fun introShowsOnceUntilDismissed() {
        showScreen(introSeen = false)
        val title = string(R.string.gsk_intro_title)
        // Checked without waiting: the idle at the end of showScreen is enough for the dialog to
        // show.
        assertTrue(title in texts())
        tap(string(R.string.gsk_intro_secondary))
        // A single tap both hides the dialog and stores the flag read next.
        assertFalse(title in texts())
        assertTrue(app.uiPreferences.hasSeenGensparkIntro.value)
    }
}
