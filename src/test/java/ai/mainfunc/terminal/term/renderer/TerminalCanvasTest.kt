/*
 * Checks the terminal renderer on snapshots taken from a TerminalAdapter.
 * renderTerminalSnapshotToBitmap must map each cell's background colour through a scheme into the
 * pixels it draws. drawTerminalSnapshot must lay a row out from the left even when measuring and
 * drawing use a right-to-left direction. NATIVE graphics mode gives real pixels to read back.
 */
package ai.mainfunc.terminal.term.renderer

import ai.mainfunc.terminal.term.adapter.TerminalAdapter
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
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
        // 8 columns by 2 rows; each space fed below paints one cell with its background.
        val adapter = TerminalAdapter(8, 2, CoroutineScope(Dispatchers.Default))
        // ANSI red, a 256-colour cube entry, a 24-bit colour and reverse video of the defaults.
        runBlocking { adapter.feed("\u001b[41m \u001b[48;5;21m \u001b[48;2;1;2;3m \u001b[0;7m \u001b[0m".toByteArray()) }
        val scheme = TerminalSchemes.dracula
        val snapshot = adapter.state.value
        // The result is nullable, and !! fails the test if no bitmap was made.
        val bitmap = renderTerminalSnapshotToBitmap(RuntimeEnvironment.getApplication(), snapshot, scheme, 14, 4_000)!!
        // Integer division gives the cell width, and y lands in the middle of row 0. Each cell is
        // sampled at its centre.
        val cellW = bitmap.width / snapshot.cols
        val y = bitmap.height / (2 * snapshot.rows)
        fun cell(col: Int) = bitmap.getPixel(col * cellW + cellW / 2, y)
        // SGR 41 maps to scheme.ansi[1], 256-colour entry 21 is pure blue, 24-bit (1, 2, 3) is
        // kept exactly, reverse video swaps the defaults so the fourth cell shows the foreground,
        // and the reset cell shows the background.
        assertEquals(
            listOf(scheme.ansi[1], 0xFF0000FF.toInt(), 0xFF010203.toInt(), scheme.foreground, scheme.background),
            (0..4).map(::cell),
        )
    }

    /** The on-screen measurer follows the screen's direction; under Arabic a row still starts at its left edge. */
    @Test
    fun rowsDrawFromTheLeftUnderARightToLeftLayout() {
        val adapter = TerminalAdapter(8, 1, CoroutineScope(Dispatchers.Default))
        runBlocking { adapter.feed("#".toByteArray()) }
        val density = Density(1f)
        // Rtl here matches how the on-screen measurer is set up under a right-to-left locale.
        val measurer = TextMeasurer(createFontFamilyResolver(RuntimeEnvironment.getApplication()), density, LayoutDirection.Rtl)
        // One cell's size is taken from measuring "M" in the terminal font.
        val cell = measurer.measure("M", TextStyle(fontSize = 14.sp, fontFamily = terminalFontFamily)).size
        // Exactly 8 cells wide and one tall. A new ARGB_8888 bitmap starts fully transparent.
        val bitmap = Bitmap.createBitmap(cell.width * 8, cell.height, Bitmap.Config.ARGB_8888)
        val size = Size(bitmap.width.toFloat(), bitmap.height.toFloat())
        CanvasDrawScope().draw(density, LayoutDirection.Rtl, Canvas(bitmap.asImageBitmap()), size) {
            // With the cursor off, only the glyph can add ink.
            drawTerminalSnapshot(adapter.state.value, measurer, 14.sp, cell.width.toFloat(), cell.height.toFloat(), TerminalSchemes.dracula, drawCursor = false)
        }
        fun inked(col: Int) = (col * cell.width until (col + 1) * cell.width).any { x -> (0 until cell.height).any { bitmap.getPixel(x, it) != 0 } }
        // "#" inks column 0, and column 7 stays transparent. Drawn from the right, this pair would
        // flip. The blank cell also shows that default-background cells leave the bitmap
        // untouched.
        assertEquals(listOf(true, false), listOf(inked(0), inked(7)))
    }
}
