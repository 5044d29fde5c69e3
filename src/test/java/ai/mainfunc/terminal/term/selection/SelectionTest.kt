/*
 * Tests text selection on a 40 by 3 snapshot built once from two lines of shell output: one with
 * wide glyphs, one with a URL. A drag on the start handle in SelectionHandlesOverlay must report
 * the new grid point. extractSelectedText, normalizedRange, expandToWord and findUrlAt are then
 * checked against the same snapshot, along with the URL and file-path predicates.
 */
package ai.mainfunc.terminal.term.selection

import ai.mainfunc.terminal.term.adapter.TerminalAdapter
import ai.mainfunc.terminal.term.input.show
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.ellerio.GridPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import terminal.TerminalCellMetrics

@RunWith(RobolectricTestRunner::class)
class SelectionTest {
    /**
     * Fed inside runBlocking, so the snapshot read next already holds both lines.
     */
    private val adapter = TerminalAdapter(40, 3, CoroutineScope(Dispatchers.Default)).also {
        runBlocking { it.feed("$ echo \u6f22\u5b57 done\r\nsee https://example.com/a?b=1, ok\r\n".toByteArray()) }
    }
    private val snapshot = adapter.state.value

    @Test
    fun draggingAHandleMovesTheSelectionWhoseTextIsCopied() {
        val updates = mutableListOf<Pair<Boolean, GridPoint>>()
        // GridPoint takes row then column, so this selects columns 2 to 5 of row 0.
        val range = SelectionRange(GridPoint(0, 2), GridPoint(0, 5))
        val activity = show {
            // From the drag below, cells are 20 px wide and 40 px tall: 120 px right is 6 columns
            // and 40 px down is 1 row.
            SelectionHandlesOverlay(
                range = range, metrics = TerminalCellMetrics(20f, 40f, 0f), snapshot = snapshot,
                anchor = range.start, focus = range.end, onDragUpdate = { isStart, p -> updates += isStart to p },
            )
        }
        // The start handle's touch box hangs left of and below the start cell: (40, 42) at density 1.
        val view = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        // Touch coordinates are given relative to the content view; adding its window position
        // gives the window coordinates that dispatchTouchEvent expects.
        val location = IntArray(2).also { activity.findViewById<View>(android.R.id.content)!!.getLocationInWindow(it) }
        fun touch(action: Int, x: Float, y: Float, at: Long) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, x + location[0], y + location[1], 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // (30, 52) lies inside the start handle's touch box around (40, 42).
        touch(MotionEvent.ACTION_DOWN, 30f, 52f, 0)
        touch(MotionEvent.ACTION_MOVE, 150f, 92f, 20)
        touch(MotionEvent.ACTION_UP, 150f, 92f, 40)
        // Dragged 120px right and 40px down: the start moves to row 1, column 8.
        assertEquals(true to GridPoint(1, 8), updates.last())

        // normalizedRange puts the fixed end (0, 5) first and the dragged point (1, 8) last. Both
        // ends are inclusive, giving "o" through "https".
        val moved = normalizedRange(range.end, updates.last().second)
        assertEquals("o \u6f22\u5b57 done\nsee https", extractSelectedText(snapshot, moved))
        // A selection starting above the screen keeps the whole of its first visible row.
        assertEquals("$ ec", extractSelectedText(snapshot, SelectionRange(GridPoint(-1, 5), GridPoint(0, 3))))
        // A double tap selects the word; a wide glyph counts as one.
        assertEquals(SelectionRange(GridPoint(0, 7), GridPoint(0, 10)), expandToWord(snapshot, GridPoint(0, 9)))
    }

    @Test
    fun aTapOnALinkFindsTheWholeUrlWithoutTrailingPunctuation() {
        val link = findUrlAt(snapshot, 1, 10)!!
        // "see " fills columns 0 to 3, and the 25-character URL runs from 4 to 28. The comma at 29
        // is left out.
        assertEquals(SelectionRange(GridPoint(1, 4), GridPoint(1, 28)), link)
        val url = extractSelectedText(snapshot, link)
        assertEquals("https://example.com/a?b=1", url)
        assertTrue(textIsUrl(url))
        // Column 31 falls in "ok", which is not part of a URL.
        assertNull(findUrlAt(snapshot, 1, 31))
        assertTrue(textIsFilePath("/var/log/syslog") && !textIsFilePath("/"))
    }
}
