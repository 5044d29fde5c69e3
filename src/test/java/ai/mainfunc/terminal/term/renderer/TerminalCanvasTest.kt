package ai.mainfunc.terminal.term.renderer

import ai.mainfunc.terminal.term.adapter.TerminalAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import terminal.TerminalSchemes

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TerminalCanvasTest {
    @Test
    fun snapshotColoursReachTheBitmap() {
        val adapter = TerminalAdapter(8, 2, CoroutineScope(Dispatchers.Default))
        // ANSI red, a 256-colour cube entry, a 24-bit colour and reverse video of the defaults.
        runBlocking { adapter.feed("\u001b[41m \u001b[48;5;21m \u001b[48;2;1;2;3m \u001b[0;7m \u001b[0m".toByteArray()) }
        val scheme = TerminalSchemes.dracula
        val snapshot = adapter.state.value
        val bitmap = renderTerminalSnapshotToBitmap(RuntimeEnvironment.getApplication(), snapshot, scheme, 14, 4_000)!!
        val cellW = bitmap.width / snapshot.cols
        val y = bitmap.height / (2 * snapshot.rows)
        fun cell(col: Int) = bitmap.getPixel(col * cellW + cellW / 2, y)
        assertEquals(
            listOf(scheme.ansi[1], 0xFF0000FF.toInt(), 0xFF010203.toInt(), scheme.foreground, scheme.background),
            (0..4).map(::cell),
        )
    }
}
