/*
 * Draws a terminal snapshot (per-row character and style grids plus cursor state) with Compose,
 * both on screen and into an off-screen bitmap. TerminalCanvas measures one cell from the glyph
 * "M", reports the cell metrics and the fitting column and row count through callbacks, and paints
 * each frame with drawTerminalSnapshot. drawTerminalSnapshot walks each row, splits it into runs
 * of cells that share one raw style word, and draws a background rectangle and one text layout per
 * run, then the selection overlay and the cursor outline. renderTerminalSnapshotToBitmap builds
 * its own measurer and draw scope, scales the grid down to a target width and reuses the same
 * drawing path without cursor or selection.
 */
package ai.mainfunc.terminal.term.renderer

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.term.adapter.TerminalSnapshot
import ai.mainfunc.terminal.term.selection.SelectionRange
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.termux.terminal.TextStyle as TermuxTextStyle
import terminal.TerminalCellMetrics
import terminal.TerminalColorScheme
import terminal.TerminalSchemes

/**
 * TerminalCanvas
 * ---------------------------------------------------------------------------
 * Renders a [TerminalSnapshot] into a Compose [Canvas].
 *
 * Implementation strategy:
 *  1.  Group consecutive cells per row by `style` to issue one
 *      [DrawScope.drawText] call per style span rather than per-cell.
 *  2.  Filled-block backgrounds are drawn separately so reverse-video and
 *      background spans are visible.
 *
 * Cell geometry is computed from "M" measured with the text measurer.
 */

val terminalFontFamily = FontFamily(
    Font(R.font.sarasa_mono_sc_regular, FontWeight.Normal),
)

/**
 * Cell size, grid size and drawing all come from one TextStyle built with terminalFontFamily, so
 * the columns reported through onGridSize line up with the cells drawn below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TerminalCanvas(
    snapshot: TerminalSnapshot,
    modifier: Modifier = Modifier,
    scheme: TerminalColorScheme = TerminalSchemes.dracula,
    fontSizeSp: Int = 14,
    selection: SelectionRange? = null,
    /**
     * "Remount" key — bump this whenever the layout (orientation, fullscreen,
     * text zoom) changes. Any change here re-runs the grid size computation.
     */
    key: Any = Unit,
    onGridSize: (cols: Int, rows: Int) -> Unit = { _, _ -> },
    onCellMetrics: (TerminalCellMetrics) -> Unit = {},
) {
    val textMeasurer = rememberTextMeasurer()
    // Keyed only on fontSizeSp, so the remembered style and measurement are rebuilt when the font
    // size changes.
    val style = remember(fontSizeSp) {
        TextStyle(
            color = Color(scheme.foreground),
            fontSize = fontSizeSp.sp,
            fontFamily = terminalFontFamily,
        )
    }
    // The width and height of this single measured glyph become the size of every cell in the
    // grid.
    val measured = remember(fontSizeSp) {
        textMeasurer.measure(AnnotatedString("M"), style)
    }
    val cellWidthPx = measured.size.width.toFloat()
    val cellHeightPx = measured.size.height.toFloat()
    val bg = Color(scheme.background)
    val cursor = Color(scheme.cursor)
    val density = LocalDensity.current
    // A reserve of 4dp, for example 11px at density 2.75, that is kept off the bottom when rows
    // are counted.
    val bottomSafetyPx = with(density) { 4.dp.toPx() }

    // Keyed on the three values, so a new metrics object, and with it a new onCellMetrics call
    // from the effect below, appears only when one of them changes.
    val metrics = remember(cellWidthPx, cellHeightPx, bottomSafetyPx) {
        TerminalCellMetrics(cellWidthPx, cellHeightPx, bottomSafetyPx)
    }
    LaunchedEffect(metrics) {
        onCellMetrics(metrics)
    }

    // The grid is only recomputed once the IME animation has settled.
    val imeSettled =
        WindowInsets.ime.getBottom(density) == WindowInsets.imeAnimationTarget.getBottom(density)
    // Starts at zero, so the width check below skips grid sizing until the first layout reports a
    // real size.
    var canvasSize by remember { mutableStateOf(IntSize.Zero) }
    // Reruns on a new key, a new canvas size, a new cell size or a change in IME state, and does
    // nothing while the keyboard is still animating.
    LaunchedEffect(key, canvasSize, cellWidthPx, cellHeightPx, bottomSafetyPx, imeSettled) {
        if (imeSettled && canvasSize.width > 0 && cellWidthPx > 0f && cellHeightPx > 0f) {
            // Example: a 1080x1800 canvas with 20x40 cells and an 11px reserve gives 54 columns
            // and floor(1789 / 40) = 44 rows; the height floor of one cell and the minimum of 2
            // keep tiny canvases at 2x2.
            val newCols = (canvasSize.width / cellWidthPx).toInt().coerceAtLeast(2)
            // Keep a small safety margin free at the bottom of the box.
            val newRows = ((canvasSize.height - bottomSafetyPx).coerceAtLeast(cellHeightPx) / cellHeightPx)
                .toInt()
                .coerceAtLeast(2)
            onGridSize(newCols, newRows)
        }
    }

    Canvas(
        modifier = modifier
            .fillMaxSize()
            .background(bg)
            .onSizeChanged { canvasSize = it },
    ) {
        // The lambda reads snapshot and selection, so a new snapshot or selection redraws through
        // the same path.
        drawTerminalSnapshot(snapshot, textMeasurer, style.fontSize, cellWidthPx, cellHeightPx, scheme, selection)
    }
}

/**
 * Draw a full [TerminalSnapshot] into the current [DrawScope].
 *
 * [selection] is an optional range drawn as a translucent
 * highlight rectangle over the text.
 */
fun DrawScope.drawTerminalSnapshot(
    snapshot: TerminalSnapshot,
    textMeasurer: TextMeasurer,
    fontSize: TextUnit,
    cellWidth: Float,
    cellHeight: Float,
    scheme: TerminalColorScheme,
    selection: SelectionRange? = null,
    drawCursor: Boolean = true,
) {
    // Nothing is drawn for an empty grid or a zero cell width.
    if (snapshot.rows == 0 || cellWidth == 0f) return

    // Rows past the end of chars are skipped, so a rows count larger than the character grid does
    // not index out of range.
    val drawRows = minOf(snapshot.rows, snapshot.chars.size)
    for (row in 0 until drawRows) {
        val rowChars = snapshot.chars[row]
        val rowStyles = snapshot.styles[row]
        val y = row * cellHeight

        var col = 0
        // Each pass of this loop consumes one run and moves col to the run's end.
        while (col < snapshot.cols) {
            val rawStyle = rowStyles[col]
            val fg = TermuxTextStyle.decodeForeColor(rawStyle)
            val bg = TermuxTextStyle.decodeBackColor(rawStyle)
            val effects = TermuxTextStyle.decodeEffect(rawStyle)

            // Run-length: consecutive cells sharing the same style word.
            var runEnd = col
            // Example: row styles [A, A, B] give a run over columns 0–1, and the next pass starts
            // a run at column 2.
            while (runEnd < snapshot.cols && rowStyles[runEnd] == rawStyle) {
                runEnd++
            }

            val effectReverse = (effects and 0x10) != 0
            val effectInvisible = (effects and 0x20) != 0
            val effectBold = (effects and 0x1) != 0
            val effectItalic = (effects and 0x2) != 0
            val effectDim = (effects and 0x100) != 0
            val effectUnderline = (effects and 0x4) != 0
            val effectStrike = (effects and 0x40) != 0

            // Resolve fg/bg for this run, honouring reverse video.
            val resolvedFg = scheme.resolveColor(if (effectReverse) bg else fg, true)
            val resolvedBg = scheme.resolveColor(if (effectReverse) fg else bg, false)

            // Apply dim by halving the foreground's RGB channels.
            val dimmedFg = if (effectDim) {
                val c = Color(resolvedFg)
                Color(c.red * 0.5f, c.green * 0.5f, c.blue * 0.5f, c.alpha)
            } else {
                Color(resolvedFg)
            }

            // Background fill for the run.
            val x = col * cellWidth
            val runW = (runEnd - col) * cellWidth
            // Runs whose background equals the scheme background are not filled, because the
            // canvas modifier and the bitmap path already paint that colour under the whole grid.
            if (resolvedBg != scheme.background) {
                drawRect(
                    color = Color(resolvedBg),
                    topLeft = Offset(x, y),
                    size = Size(runW, cellHeight),
                )
            }

            // Text for the run.
            if (!effectInvisible) {
                // Only the run's starting x is tied to the grid; positions within the run follow
                // the text layout's own glyph advances.
                val runText = buildString(runEnd - col) {
                    for (c in col until runEnd) {
                        val ch = rowChars[c]
                        // NUL (0) is emulator-internal half-width CJK padding;
                        // skip it so it doesn't add a spurious space.
                        if (ch != '\u0000') append(ch)
                    }
                }
                // Underline and strike-through can both be set, so they are combined into one
                // decoration.
                val textDecoration = when {
                    effectUnderline && effectStrike -> TextDecoration.combine(
                        listOf(TextDecoration.Underline, TextDecoration.LineThrough),
                    )
                    effectUnderline -> TextDecoration.Underline
                    effectStrike -> TextDecoration.LineThrough
                    else -> null
                }
                val textStyle = TextStyle(
                    color = dimmedFg,
                    fontSize = fontSize,
                    fontWeight = if (effectBold) FontWeight.Bold else FontWeight.Normal,
                    fontStyle = if (effectItalic) FontStyle.Italic else FontStyle.Normal,
                    fontFamily = terminalFontFamily,
                    textDecoration = textDecoration,
                )
                // The grid is left-to-right in every language, as the cursor and cells are placed.
                val layout = textMeasurer.measure(
                    text = AnnotatedString(runText),
                    style = textStyle,
                    layoutDirection = LayoutDirection.Ltr,
                )
                // Text is drawn with its top-left at the run's cell corner, so the glyph box from
                // the "M" measurement fills the cell.
                drawText(layout, topLeft = Offset(x, y))
            }

            col = runEnd
        }
    }

    // Selection overlay
    if (selection != null) {
        // The overlay comes after the text and uses the cursor colour at 30% alpha, so the text
        // shows through, and it comes before the cursor so the cursor outline sits on top.
        drawSelectionOverlay(snapshot, selection, cellWidth, cellHeight, Color(scheme.cursor).copy(alpha = 0.3f))
    }

    // Cursor
    if (drawCursor && snapshot.cursorVisible &&
        snapshot.cursorRow in 0 until snapshot.rows &&
        snapshot.cursorCol in 0 until snapshot.cols
    ) {
        // The cursor is a 2px stroked outline drawn with an Android Paint on the native canvas, so
        // the character under it stays visible; it is drawn only when it is visible and lies
        // inside the grid.
        drawIntoCanvas { canvas ->
            val paint = Paint().apply {
                color = scheme.cursor
                style = Paint.Style.STROKE
                strokeWidth = 2f
            }
            canvas.nativeCanvas.drawRect(
                snapshot.cursorCol * cellWidth,
                snapshot.cursorRow * cellHeight,
                snapshot.cursorCol * cellWidth + cellWidth,
                snapshot.cursorRow * cellHeight + cellHeight,
                paint,
            )
        }
    }
}

/**
 * Draw a translucent selection highlight over the snapshot.
 * [range] is in (row, col) space – same as the snapshot's cursor row/col.
 */
private fun DrawScope.drawSelectionOverlay(
    snapshot: TerminalSnapshot,
    range: SelectionRange,
    cellWidthPx: Float,
    cellHeightPx: Float,
    fill: Color,
) {
    // Nothing is drawn for a grid with no columns or a zero cell width, or when the range lies
    // entirely above or below the grid.
    if (snapshot.cols == 0 || cellWidthPx == 0f) return
    if (range.end.row < 0 || range.start.row >= snapshot.rows) return
    // Rows are clamped into the grid; if start.row was -3 it becomes 0, and that first row then
    // starts at column 0 because the start row was clamped.
    val startRow = range.start.row.coerceIn(0, snapshot.rows - 1)
    val endRow = range.end.row.coerceIn(0, snapshot.rows - 1)
    for (row in startRow..endRow) {
        // Columns are not clamped. The first row starts at start.col and the last row ends at
        // end.col unless that row was clamped, and the other rows are full width.
        val c0 = if (row == startRow && range.start.row == startRow) range.start.col else 0
        val c1 = if (row == endRow && range.end.row == endRow) range.end.col else snapshot.cols - 1
        // Skips a row whose end column comes before its start column, as on a single-row range
        // given end before start.
        if (c1 < c0) continue
        val x = c0 * cellWidthPx
        // The end column is inclusive: c0 = 2 and c1 = 5 cover 4 cells.
        val w = (c1 - c0 + 1) * cellWidthPx
        drawRect(color = fill, topLeft = Offset(x, row * cellHeightPx), size = Size(w, cellHeightPx))
    }
}

/**
 * Render a [TerminalSnapshot] as an off-screen [Bitmap].
 * Returns `null` if the grid is empty.
 */
fun renderTerminalSnapshotToBitmap(
    context: Context,
    snapshot: TerminalSnapshot,
    scheme: TerminalColorScheme,
    fontSizeSp: Int,
    targetWidthPx: Int,
): Bitmap? {
    // An empty grid gives null rather than a bitmap.
    if (snapshot.rows == 0 || snapshot.cols == 0) return null
    // Density and font scale come from the context's resources, so sp sizes convert to pixels here
    // as they do on screen.
    val density = Density(
        density = context.resources.displayMetrics.density,
        fontScale = context.resources.configuration.fontScale,
    )
    val puredTextMeasurer = TextMeasurer(
        createFontFamilyResolver(context),
        density,
        LayoutDirection.Ltr,
    )
    val textStyle = TextStyle(
        fontSize = fontSizeSp.sp,
        fontFamily = terminalFontFamily,
    )
    val glyphSize = puredTextMeasurer.measure(
        AnnotatedString("M"),
        textStyle,
    )
    // Cells are measured from "M" here as in TerminalCanvas, so the same font size gives the same
    // cell size.
    val cellWidthPx = glyphSize.size.width.toFloat()
    val cellHeightPx = glyphSize.size.height.toFloat()
    val gridW = snapshot.cols * cellWidthPx
    val gridH = snapshot.rows * cellHeightPx
    if (gridW <= 0f || gridH <= 0f) return null

    // The scale is capped at 1, so the grid is shrunk to fit targetWidthPx but never enlarged; 80
    // columns of 20px give 1600px, and a 800px target gives a scale of 0.5.
    val scale = (targetWidthPx.toFloat() / gridW).coerceAtMost(1f)
    // Each side is truncated to whole pixels and kept at least 1, since a bitmap needs a positive
    // size.
    val w = (gridW * scale).toInt().coerceAtLeast(1)
    val h = (gridH * scale).toInt().coerceAtLeast(1)
    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val canvas = androidx.compose.ui.graphics.Canvas(bitmap.asImageBitmap())
    val drawSize = Size(w.toFloat(), h.toFloat())

    val drawScope = CanvasDrawScope()
    val direction = LayoutDirection.Ltr
    drawScope.draw(density, direction, canvas, drawSize) {
        // The background is painted over the full bitmap before scaling, so every unfilled cell
        // shows the scheme background.
        drawScope.drawRect(
            color = Color(scheme.background),
            topLeft = Offset.Zero,
            size = drawSize,
        )
        val ctx = drawScope.drawContext
        val savedSize = ctx.size
        // The scale is applied between save and restore, and the finally block undoes it even if
        // drawing throws, so the transform does not outlast this block.
        ctx.canvas.save()
        try {
            ctx.transform.scale(scale, scale, Offset.Zero)
            // Drawing happens in unscaled cell units and the transform shrinks it; the cursor and
            // selection are left out of the image.
            drawScope.drawTerminalSnapshot(
                snapshot = snapshot,
                textMeasurer = puredTextMeasurer,
                fontSize = textStyle.fontSize,
                cellWidth = cellWidthPx,
                cellHeight = cellHeightPx,
                scheme = scheme,
                selection = null,
                drawCursor = false,
            )
        } finally {
            ctx.canvas.restore()
            ctx.size = savedSize
        }
    }
    // The bitmap now holds the rendered grid, drawn through the canvas that wraps it.
    return bitmap
}
