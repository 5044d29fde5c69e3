/*
 * Draws two selection handles below the ends of a terminal text selection and turns drags on them
 * into grid cell updates. SelectionHandlesOverlay converts the range ends to pixel anchors, paints
 * both handles on one Canvas and places a square touch box beside each anchor. Each box's gesture
 * loop follows one pointer and keeps the finger's offset from where it was grabbed. It maps the
 * resulting pixel through anchorPxToCell to a clamped row and column and reports it through
 * onDragUpdate. The boxes read the latest anchor, metrics and snapshot through updated state, so a
 * drag keeps running while the selection redraws.
 */
package ai.mainfunc.terminal.term.selection

import app.ellerio.GridPoint
import ai.mainfunc.terminal.term.adapter.TerminalSnapshot
import ai.mainfunc.terminal.ui.theme.AppTheme
import terminal.TerminalCellMetrics
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

@Composable
fun SelectionHandlesOverlay(
    range: SelectionRange?,
    metrics: TerminalCellMetrics?,
    snapshot: TerminalSnapshot,
    anchor: GridPoint?,
    focus: GridPoint?,
    onDragUpdate: (isStart: Boolean, point: GridPoint) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Nothing is drawn when metrics, range, anchor or focus is missing, or when a cell size is
    // zero or negative.
    val m = metrics ?: return
    if (range == null || m.cellWidth <= 0f || m.cellHeight <= 0f) return
    if (anchor == null || focus == null) return

    val density = LocalDensity.current
    val touchDp = 48.dp
    val touchPx = with(density) { touchDp.toPx() }
    val handleRadius = with(density) { 7.dp.toPx() }
    val handleGapPx = with(density) { 2.dp.toPx() }

    val cellW = m.cellWidth
    val cellH = m.cellHeight
    // The start anchor sits at the left edge of the start cell and the end anchor at the right
    // edge of the end cell, both handleGapPx below the row's bottom. With cellW 10, cellH 20, gap
    // 2 and a start at row 2, col 3, the start anchor is (30, 62).
    val startAnchorWorld = Offset(
        x = range.start.col * cellW,
        y = (range.start.row + 1) * cellH + handleGapPx,
    )
    val endAnchorWorld = Offset(
        x = (range.end.col + 1) * cellW,
        y = (range.end.row + 1) * cellH + handleGapPx,
    )
    val color = AppTheme.colors.accent

    Box(modifier = modifier.fillMaxSize()) {
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawHandle(startAnchorWorld, handleRadius, color, HandleSide.LEFT)
            drawHandle(endAnchorWorld, handleRadius, color, HandleSide.RIGHT)
        }

        HandleTouchTarget(
            side = HandleSide.LEFT,
            anchorPx = startAnchorWorld,
            touchDp = touchDp,
            touchPx = touchPx,
            handleGapPx = handleGapPx,
            snapshot = snapshot,
            metrics = m,
            anchor = anchor,
            focus = focus,
            onDragUpdate = onDragUpdate,
        )
        HandleTouchTarget(
            side = HandleSide.RIGHT,
            anchorPx = endAnchorWorld,
            touchDp = touchDp,
            touchPx = touchPx,
            handleGapPx = handleGapPx,
            snapshot = snapshot,
            metrics = m,
            anchor = anchor,
            focus = focus,
            onDragUpdate = onDragUpdate,
        )
    }
}

@Composable
private fun HandleTouchTarget(
    side: HandleSide,
    anchorPx: Offset,
    touchDp: Dp,
    touchPx: Float,
    handleGapPx: Float,
    snapshot: TerminalSnapshot,
    metrics: TerminalCellMetrics,
    anchor: GridPoint?,
    focus: GridPoint?,
    onDragUpdate: (isStart: Boolean, point: GridPoint) -> Unit,
) {
    // These let the pointerInput coroutine, keyed only on side, read the newest values without
    // being restarted, so a drag in progress is not cancelled when the selection redraws.
    val currentAnchorPx by rememberUpdatedState(anchorPx)
    val currentSnapshot by rememberUpdatedState(snapshot)
    val currentMetrics by rememberUpdatedState(metrics)
    val currentAnchor by rememberUpdatedState(anchor)
    val currentFocus by rememberUpdatedState(focus)
    val currentOnDragUpdate by rememberUpdatedState(onDragUpdate)

    // The left box extends touchPx to the left of its anchor and the right box extends to the
    // right, matching the side each handle is drawn on; both boxes start at the anchor's y.
    val topLeftX = when (side) {
        HandleSide.LEFT -> anchorPx.x - touchPx
        HandleSide.RIGHT -> anchorPx.x
    }
    val topLeftY = anchorPx.y
    Box(
        modifier = Modifier
            .offset { IntOffset(topLeftX.roundToInt(), topLeftY.roundToInt()) }
            .size(touchDp)
            .pointerInput(side) {
                awaitPointerEventScope {
                    while (true) {
                        // Only unconsumed downs start a drag, and consuming the down marks it as
                        // taken for other pointer handlers.
                        val down = awaitDown(requireUnconsumed = true)
                        down.consume()
                        // A down that arrives while anchor or focus is null is consumed but
                        // otherwise ignored.
                        val a = currentAnchor ?: continue
                        val f = currentFocus ?: continue
                        // isStart is true for the left handle when anchor <= focus and for the
                        // right handle when anchor >= focus, and it stays fixed for the whole
                        // drag.
                        val isStart = when (side) {
                            HandleSide.LEFT -> a <= f
                            HandleSide.RIGHT -> a >= f
                        }
                        val knobBoxX = when (side) {
                            HandleSide.LEFT -> currentAnchorPx.x - touchPx
                            HandleSide.RIGHT -> currentAnchorPx.x
                        }
                        // down.position is relative to the touch box, so adding the box's top-left
                        // gives the finger position in overlay pixels.
                        var lastKnobPos = Offset(
                            x = knobBoxX,
                            y = currentAnchorPx.y,
                        ) + down.position
                        var pressed = true
                        // Keep the finger's offset from the anchor fixed from touch-down on,
                        // so the handle follows the finger from wherever it was grabbed.
                        val grabOffset = lastKnobPos - currentAnchorPx
                        while (pressed) {
                            val event = awaitPointerEvent()
                            // Only the pointer that went down is followed, and the drag ends if
                            // that pointer no longer appears in an event.
                            val tracked = event.changes.firstOrNull { it.id == down.id } ?: break
                            tracked.consume()
                            // The box may have moved since touch-down as the selection updated, so
                            // its current top-left is recomputed on each event. This is the box
                            // origin, the same origin that was used when grabOffset was taken.
                            val liveKnobBoxX = when (side) {
                                HandleSide.LEFT -> currentAnchorPx.x - touchPx
                                HandleSide.RIGHT -> currentAnchorPx.x
                            }
                            val liveAnchorPx = Offset(
                                x = liveKnobBoxX,
                                y = currentAnchorPx.y,
                            )
                            // With grabOffset (-20, 15), a box at (10, 62) and the finger at (35,
                            // 20) inside the box, the new anchor pixel is (10+35+20, 62+20-15) =
                            // (65, 67).
                            lastKnobPos = liveAnchorPx + tracked.position - grabOffset
                            val point = anchorPxToCell(
                                anchorPx = lastKnobPos,
                                handleGapPx = handleGapPx,
                                cellW = currentMetrics.cellWidth,
                                cellH = currentMetrics.cellHeight,
                                cols = currentSnapshot.cols,
                                rows = currentSnapshot.rows,
                                isLeftSide = side == HandleSide.LEFT,
                            )
                            // The point is null only when a cell size or grid dimension is not
                            // positive; that move is then skipped, but the drag continues.
                            if (point != null) {
                                currentOnDragUpdate(isStart, point)
                            }
                            // The drag also ends once no pointer in the event is still pressed,
                            // even if the tracked change is not reported as a release.
                            if (tracked.changedToUp()) {
                                pressed = false
                            } else if (event.changes.none { it.pressed }) {
                                pressed = false
                            }
                        }
                    }
                }
            },
    )
}

private fun anchorPxToCell(
    anchorPx: Offset,
    handleGapPx: Float,
    cellW: Float,
    cellH: Float,
    cols: Int,
    rows: Int,
    isLeftSide: Boolean,
): GridPoint? {
    // Zero or negative sizes would divide by zero or give coerceIn an invalid range, so they
    // return null instead.
    if (cellW <= 0f || cellH <= 0f || cols <= 0 || rows <= 0) return null
    // This reverses the anchor formulas. With y 62, gap 2 and cellH 20, (62-2)/20 = 3 is the row
    // below, so the row is 2. Rounding to the nearest row boundary absorbs small drift, and
    // negatives clamp to 0.
    val rowBelow = ((anchorPx.y - handleGapPx) / cellH).roundToInt()
    val row = (rowBelow - 1).coerceIn(0, rows - 1)
    // Columns are truncated. The right side first subtracts one because its anchor lies on the
    // right edge of the end cell: with cellW 10, an anchor x of 50 maps to column 4 on the right
    // and to column 5 on the left.
    val col = if (isLeftSide) {
        (anchorPx.x / cellW).toInt().coerceIn(0, cols - 1)
    } else {
        ((anchorPx.x / cellW) - 1f).toInt().coerceIn(0, cols - 1)
    }
    return GridPoint(row, col)
}

private fun DrawScope.drawHandle(
    anchor: Offset,
    radius: Float,
    color: Color,
    side: HandleSide,
) {
    // The circle is shifted one radius outward and one radius down, so its top touches anchor.y
    // and its inner edge touches anchor.x. With radius 7, the left circle's centre is (x-7, y+7).
    val cx = anchor.x + if (side == HandleSide.LEFT) -radius else radius
    val cy = anchor.y + radius
    val center = Offset(cx, cy)
    drawCircle(color = color, radius = radius, center = center)
    val path = Path()
    val barX = anchor.x
    val topY = anchor.y
    // The path fills the quarter square between the anchor and the circle centre, which gives the
    // handle a sharp corner pointing at the anchor.
    when (side) {
        HandleSide.LEFT -> {
            path.moveTo(center.x, topY)
            path.lineTo(barX, topY)
            path.lineTo(barX, center.y)
            path.lineTo(center.x, center.y)
            path.close()
        }
        HandleSide.RIGHT -> {
            path.moveTo(barX, topY)
            path.lineTo(center.x, topY)
            path.lineTo(center.x, center.y)
            path.lineTo(barX, center.y)
            path.close()
        }
    }
    drawPath(path = path, color = color)
}

/**
 * This is true only for the event in which the pointer went from up to down.
 */
private fun PointerInputChange.changedToDown(): Boolean = !previousPressed && pressed

private fun PointerInputChange.changedToUp(): Boolean = previousPressed && !pressed

/**
 * Reads events until one contains a change that went down, and checks only the first such change.
 * It returns that change unless requireUnconsumed is set and the change is already consumed, in
 * which case it keeps waiting.
 */
private suspend fun AwaitPointerEventScope.awaitDown(
    requireUnconsumed: Boolean,
): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent()
        val change = event.changes.firstOrNull { it.changedToDown() }
        if (change != null && (!requireUnconsumed || !change.isConsumed)) return change
    }
}
