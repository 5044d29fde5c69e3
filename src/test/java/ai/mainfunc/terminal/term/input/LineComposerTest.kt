/*
 * Tests the history of sent lines in LineBufferState, the walk in ComposerDraftWalk that keeps
 * edits of recalled lines as drafts, and whether LineComposerOverlay shows the recall position and
 * routes its buttons to callbacks. It uses the show and click helpers from FunctionKeyBarTest.
 */
package ai.mainfunc.terminal.term.input

import ai.mainfunc.terminal.UiDump
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineComposerTest {
    @Test
    fun sentLinesAreKeptAndRecalledAndEditedRecallsBecomeDrafts() {
        val sent = LineBufferState()
        // The repeated "pwd" and the empty line are recorded too. The restored backlog below shows
        // neither kept, and it lists lines newest first.
        listOf("ls", "pwd", "pwd", "").forEach(sent::record)
        // What a session kept (oldest first) is what the next one restores.
        val restored = LineBufferState().apply { restore(sent.snapshot()) }
        assertEquals(listOf("pwd", "ls"), restored.backlog)
        // recallOlder steps from newest to oldest, then returns null once past the oldest.
        assertEquals(listOf("pwd", "ls", null), List(3) { restored.recallOlder() })
        assertEquals(listOf("pwd", null), List(2) { restored.recallNewer() })

        // The backlog is read through a lambda, so the walk sees the list as it is when each step
        // runs.
        val walk = ComposerDraftWalk { restored.backlog }
        // stepOlder takes the composer's current text. Unsent "git st" comes back when the walk
        // returns past its start.
        assertEquals("pwd", walk.stepOlder("git st"))
        // The overlay test below renders Position(false, 1, 2) as "1 / 2".
        assertEquals(ComposerDraftWalk.Position(false, 1, 2), walk.position())
        // Editing a recalled line and moving on keeps the edit as a draft, newest first.
        assertEquals("ls", walk.stepOlder("pwd -P"))
        assertEquals("pwd", walk.stepNewer("ls"))
        assertEquals("pwd -P", walk.stepNewer("pwd"))
        assertEquals(ComposerDraftWalk.Position(true, 1, 1), walk.position())
        assertEquals("git st", walk.stepNewer("pwd -P"))
        // null once the walk is back at the text it started from.
        assertNull(walk.stepNewer("git st"))
        // Only the edited recall becomes a draft; the unsent "git st" does not.
        assertEquals(listOf("pwd -P"), walk.snapshotDrafts())
    }

    @Test
    fun composerShowsTheRecallPositionAndItsButtonsReachTheCallbacks() {
        val calls = mutableListOf<String>()
        val activity = show {
            LineComposerOverlay(
                value = TextFieldValue("pwd"), onValueChange = {}, onSend = { calls += "send" }, onSendRaw = {},
                onRecallOlder = { calls += "older" }, onRecallNewer = { calls += "newer" },
                onOpenBacklog = { calls += "backlog" }, onDismiss = {}, onSaveSnippet = {}, onPickAttachments = {},
                uploading = false, position = ComposerDraftWalk.Position(false, 1, 2),
            )
        }
        val root = activity.window.decorView
        assertTrue("1 / 2" in UiDump.texts(activity))
        // Buttons are found by their labels and pressed in order; each callback appends its name.
        listOf("Search sent lines", "Older line", "Newer line", "Send").forEach { click(root, it) }
        assertEquals(listOf("backlog", "older", "newer", "send"), calls)
    }
}
