/*
 * Drives the real MainActivity under Robolectric against a local ApiServer account. Each test
 * signs in, seeds a host with two startup commands through the sync route, and then works each
 * command's notes sheet through the Compose semantics tree. Both tests call start first. tap and
 * edit end by calling idle, and waitFor calls idle between checks, so each lookup sees a freshly
 * laid-out frame. The checks compare the server's sync store, grouped by command id, with what the
 * app shows and with what it keeps in its trash or its sync state.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.MainActivity
import ai.mainfunc.terminal.UiDump
import ai.mainfunc.terminal.data.TrashedNote
import ai.mainfunc.terminal.data.sync.SyncApi
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.dto.CloudCommandNote
import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.encodeUpsertNoteData
import ai.mainfunc.terminal.stubs.ApiServer
import ai.mainfunc.terminal.stubs.syncStoreOf
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.session.ApiClient
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** A command's notes sheet and the note conflict, from the start signed in, over the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class RecentNotesSheetTest {
    /**
     * Read on every access rather than stored. The cast fails unless the Robolectric application
     * is App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Lazy so it is created on first use, after startApiServer has set server. The random address
     * gives each test its own account, so one test's cloud notes do not meet another's.
     */
    private val account by lazy { server.accountFor("${UUID.randomUUID()}@example.com") }
    /**
     * Null until start builds the activity; roots dereferences it with !!.
     */
    private var controller: ActivityController<MainActivity>? = null

    @After
    fun tearDown() {
        // The ?. chain skips teardown for a test that failed before start set the controller. The
        // second of idling afterwards lets queued main-looper work run down.
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Another device of the account: posts [actions] to the stand-in's sync route. */
    private fun otherDevice(vararg actions: SyncAction) = runBlocking { SyncApi(app.sessionFactory).execute(actions.toList(), null) }

    /** Signs in, puts host "box" with commands "logs" and "top" in the cloud and opens the app on its card. */
    private fun start() {
        // Sign-in comes first, because the host upsert below goes out over the same session
        // factory.
        runBlocking { app.sessionManager.signInWithPastedSession(server.newSession(account).id) }
        // Marks the intro as seen so its dialog does not cover the host list.
        app.uiPreferences.setHasSeenGensparkIntro(true)
        // The commands live in the host record's extra. Their ids c1 and c2 are what cloudNotes
        // keys its map by and what the second test's note points at.
        otherDevice(SyncAction.Upsert("host", buildJsonObject {
            put("id", "h1"); put("label", "box"); put("address", "127.0.0.1"); put("updated_at", 1L)
            putJsonObject("extra") {
                put("startup_commands", buildJsonArray {
                    add(buildJsonObject { put("id", "c1"); put("name", "logs"); put("command", "tail") })
                    add(buildJsonObject { put("id", "c2"); put("name", "top"); put("command", "top") })
                })
            }
        }))
        // setup() takes the activity through create, start and resume before the first sync tap.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // An explicit sync pulls the seeded host. The host group is expanded only once its label
        // shows, which exposes the command rows.
        sync()
        waitFor("the host") { "box" in texts() }
        tap(string(R.string.host_group_expand))
    }

    private fun string(id: Int) = app.getString(id)

    /** The host list's sync button. */
    private fun sync() {
        // Waits for the title before tapping, because tap throws NoSuchElementException when no
        // clickable node matches.
        waitFor("the host list") { string(R.string.host_list_title) in texts() }
        tap(string(R.string.host_list_sync_button_description))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun idle() {
        // Pushes state written outside composition to Compose first. It then runs 100 ms of
        // main-looper time and forces measure and layout on every root, as a drawn frame would.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        roots().forEach(ViewRootForTest::measureAndLayoutForTest)
    }

    /** The compose roots of the activity and of the dialogs shown over it, the last shown first. */
    private fun roots() = (listOf(controller!!.get().window) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!! })
        .reversed().flatMap { UiDump.composeRoots(it.decorView) }

    /**
     * Uses the unmerged tree, so each text is reported by the node that holds it.
     */
    private fun texts() = roots().flatMap { UiDump.texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun waitFor(what: String, cond: () -> Boolean) {
        // Polls against a real-time 20 s limit, and the failure message lists every visible text.
        val deadline = System.currentTimeMillis() + 20_000
        while (!cond()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what: ${texts()}" }
            // The sleep gives network and background work real time to run, while idle advances
            // the looper's own clock.
            Thread.sleep(50)
            idle()
        }
    }

    /** Taps the clickable node labelled [label], inside the clickable row that shows [row] when given. */
    private fun tap(label: String, row: String? = null) {
        // Joins text values and content descriptions, so an icon button is found by its
        // description.
        fun labels(n: SemanticsNode) =
            n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        // Depth-first with the parent checked before its children, so a clickable row that carries
        // the text wins over a clickable child with the same text.
        fun find(n: SemanticsNode, text: String): SemanticsNode? =
            n.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in labels(it) } ?: n.children.firstNotNullOfOrNull { find(it, text) }
        // With row given, the search is narrowed to the first clickable node showing row. For
        // example, tap(note, row = "logs") presses the note button inside the logs row, not the
        // one in the top row. firstNotNullOf throws if no such row exists.
        val scope = roots().map { it.semanticsOwner.rootSemanticsNode }.let { all -> if (row == null) all else listOf(all.firstNotNullOf { find(it, row) }) }
        // Invokes the click action directly, without touch events, then idles so the result is
        // laid out.
        scope.firstNotNullOf { find(it, label) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Writes [text] in the note editor shown last and leaves it, which keeps the text. */
    private fun edit(text: String) {
        // Searches only the first root, the latest dialog, level by level. generateSequence yields
        // each depth's node list until a level is empty, so the first SetText node found is the
        // shallowest.
        val field = roots().first().semanticsOwner.rootSemanticsNode.let { root ->
            generateSequence(listOf(root)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten()
                .first { it.config.getOrNull(SemanticsActions.SetText) != null }
        }
        // Sets the whole text in one action rather than typing it character by character.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
        // Leaves the editor with Back on the latest dialog rather than with a button.
        ShadowDialog.getLatestDialog().onBackPressed()
        idle()
    }

    /**
     * Opens the command's sheet and adds each note through its own editor in order, then closes
     * the sheet. The first test expects the server to keep that order within each command.
     */
    private fun addNotes(command: String, vararg notes: String) {
        tap(string(R.string.reaction_note), row = command)
        notes.forEach { tap(string(R.string.recent_note_add)); edit(it) }
        tap(string(R.string.recent_note_close_description))
    }

    /** The note texts the stand-in holds, by command id. */
    private fun cloudNotes() = synchronized(syncStoreOf(account)) {
        syncStoreOf(account).notes.values.groupBy({ it["command_id"]!!.jsonPrimitive.content }, { it["text"]!!.jsonPrimitive.content })
    }

    @Test
    fun aCommandHoldsSeveralNotesAndADeletedOneIsInTheTrash() {
        start()
        addNotes("logs", "alpha", "beta")
        addNotes("top", "gamma")
        // Both commands' notes must reach the server before the delete starts.
        waitFor("the note records") { cloudNotes() == mapOf("c1" to listOf("alpha", "beta"), "c2" to listOf("gamma")) }

        tap(string(R.string.reaction_note), row = "logs")
        // The delete button is looked up inside the clickable row showing alpha, so beta's button
        // is never the one pressed.
        tap(string(R.string.delete_note_cd), row = "alpha")
        // The row fades out on the test's clock, while the sheet takes the note out of its list after a real-time delay.
        waitFor("the delete") { "alpha" !in texts() && string(R.string.recent_note_delete_prompt) in texts() }
        // Opens the sheet's trash view, where the deleted note is listed again.
        tap(string(R.string.recent_note_trash_description))
        waitFor("the trash") { "alpha" in texts() }
        // The app's own trash holds exactly the deleted note; the cast fails if an entry is not a
        // TrashedNote.
        assertEquals(listOf("alpha"), app.tunnelManager.loadTrash().map { (it as TrashedNote).text })
        tap(string(R.string.recent_note_close_description))
        // Closing the sheet is followed by the delete reaching the server, which leaves only beta
        // under c1.
        waitFor("the delete in the cloud") { cloudNotes() == mapOf("c1" to listOf("beta"), "c2" to listOf("gamma")) }
    }

    @Test
    fun aNoteEditedOnAnotherDeviceMeanwhileRaisesTheConflictAndKeepBothKeepsBoth() {
        start()
        // Seeds note n1 on command c1 with 0 as the second argument. The edit below passes the
        // server's stored updated_at in that place instead.
        otherDevice(SyncAction.UpsertNote(encodeUpsertNoteData(CloudCommandNote("n1", "h1", "c1", "first", sortKey = "i"), 0L)))
        sync()
        // Waits until the app's sync state is Ready with exactly one note, so the sheet opened
        // next can show it.
        waitFor("the note record") { (app.cloudSync.state.value as? SyncRepository.State.Ready)?.commandNotes?.size == 1 }
        tap(string(R.string.reaction_note), row = "logs")
        waitFor("the note") { "first" in texts() }

        // Read after the app has loaded first. The other device's write that follows is built on
        // this value, while the app still shows first.
        val base = syncStoreOf(account).notes.getValue("n1")["updated_at"]!!.jsonPrimitive.long
        otherDevice(SyncAction.UpsertNote(encodeUpsertNoteData(CloudCommandNote("n1", "h1", "c1", "theirs", sortKey = "i"), base)))
        // Tapping the note's text opens it for editing. The app's copy is still first, although
        // the server now holds theirs.
        tap("first")
        edit("mine")
        tap(string(R.string.recent_note_close_description))
        // Closing the sheet sends the edit, and the server's newer text is expected to come back
        // as the conflict dialog.
        waitFor("the conflict") { string(R.string.note_conflict_title) in texts() }
        tap(string(R.string.note_conflict_keep_both))

        // Keep both must leave mine and theirs under c1 on the server and in the app's Ready
        // state; sorting makes the order irrelevant. The as cast throws instead of retrying if the
        // state is not Ready.
        waitFor("both notes on both sides") {
            cloudNotes()["c1"].orEmpty().sorted() == listOf("mine", "theirs") &&
                (app.cloudSync.state.value as SyncRepository.State.Ready).commandNotes.map { it.text }.sorted() == listOf("mine", "theirs")
        }
    }

    companion object {
        /**
         * One server per class, shared by both tests. Each test still gets its own account through
         * the random address.
         */
        private lateinit var server: ApiServer

        // The app's API client takes the stand-in's origin when App starts.
        @BeforeClass
        @JvmStatic
        fun startApiServer() {
            server = ApiServer().start()
            System.setProperty(ApiClient.API_ORIGIN_SETTING, server.origin)
        }

        @AfterClass
        @JvmStatic
        fun stopApiServer() {
            // The property is cleared after the last test, so later test classes in the same JVM
            // do not inherit the origin.
            server.close()
            System.clearProperty(ApiClient.API_ORIGIN_SETTING)
        }
    }
}
