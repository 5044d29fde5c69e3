package ai.mainfunc.terminal.term.adapter

import com.termux.terminal.TextStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class TerminalAdapterTest {
    private val sent = Channel<ByteArray>(Channel.UNLIMITED)
    private val adapter = TerminalAdapter(10, 4, CoroutineScope(Dispatchers.Default)).also {
        it.outputSink = { bytes -> sent.trySend(bytes) }
    }

    private fun feed(text: String) = runBlocking { adapter.feed(text.toByteArray()) }
    private fun row(r: Int) = String(adapter.state.value.chars[r])
    private fun nextSent(): String = runBlocking { String(withTimeout(2_000) { sent.receive() }) }

    @Test
    fun shellOutputIsDrawnIntoTheSnapshot() {
        feed("ab\u001b[1;31mc\u001b[0m\r\n\u001b[42mxy\u001b[0m\u001b[4;3H\u6f22z\u001b[2;2H\u001b[K")
        val s = adapter.state.value
        assertEquals("abc       ", row(0))
        assertEquals("x         ", row(1))
        // The wide character takes two cells, the second a NUL continuation.
        assertEquals("  \u6f22\u0000z     ", row(3))
        assertEquals(1 to 1, s.cursorRow to s.cursorCol)
        val red = s.styles[0][2]
        assertEquals(1, TextStyle.decodeForeColor(red))
        assertTrue(TextStyle.decodeEffect(red) and 0x1 != 0)
        assertEquals(2, TextStyle.decodeBackColor(s.styles[1][0]))
        assertEquals(TextStyle.NORMAL, s.styles[0][0])

        // Lines scroll up off the top; the alternate screen comes and goes without touching them.
        feed("\u001b[4;1H1\r\n2\r\n3")
        assertEquals(listOf("          ", "1 \u6f22\u0000z     ", "2         ", "3         "), (0..3).map(::row))
        feed("\u001b[?1049h\u001b[H\u001b[2JALT")
        assertEquals("ALT       ", row(0))
        feed("\u001b[?1049l")
        assertEquals(listOf("          ", "1 \u6f22\u0000z     ", "2         ", "3         "), (0..3).map(::row))
        assertTrue(adapter.state.value.revision > s.revision)
    }

    @Test
    fun aFullScreenAppHidingTheCursorHidesItInTheSnapshot() {
        feed("\u001b[?25l")
        assertFalse(adapter.state.value.cursorVisible)
        feed("\u001b[?25h")
        assertTrue(adapter.state.value.cursorVisible)
    }

    @Test
    fun repliesTitleMouseAndCursorKeysFollowTheShellsModes() {
        // A cursor position report goes back to the shell; a size report is stripped.
        feed("\u001b[2;3H\u001b[6n")
        assertEquals("\u001b[2;3R", nextSent())
        feed("\u001b[18t\u001b[5n")
        assertEquals("\u001b[0n", nextSent())

        ShadowLog.clear()
        feed("\u001b]0;build: make\u0007")
        assertTrue(ShadowLog.getLogsForTag("Terminal.Adapter").any { it.msg == "Title changed from:null to:build: make" })

        // At the prompt a wheel sends nothing; click reports that no mouse event went out.
        adapter.scroll(up = true, column = 1, row = 1)
        assertEquals(false, runBlocking { adapter.click(1, 1) })
        // Full-screen app in application cursor-key mode: the wheel becomes SS3 arrows.
        feed("\u001b[?1049h\u001b[?1h")
        adapter.scroll(up = true, column = 1, row = 1)
        assertEquals("\u001bOA", nextSent())
        // Once it tracks the mouse (SGR encoding), wheel and click go out as mouse events.
        feed("\u001b[?1000h\u001b[?1006h")
        adapter.scroll(up = false, column = 3, row = 2)
        assertEquals("\u001b[<65;3;2M", nextSent())
        assertTrue(runBlocking { adapter.click(4, 1) })
        assertEquals("\u001b[<0;4;1M", nextSent())
        assertEquals("\u001b[<0;4;1m", nextSent())
        assertNull(sent.tryReceive().getOrNull())
    }
}
