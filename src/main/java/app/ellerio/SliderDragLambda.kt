/*
 * Maps drags on a slider track to grid cells and reports them through onChange. Each press is
 * awaited and checked against the two anchors. Every later change of the same pointer is then
 * turned into a row and column, using the current metrics and snapshot values. This goes on until
 * that pointer is missing from an event or no pointer is down.
 */
package app.ellerio

import androidx.compose.ui.geometry.Offset
import Z0.B_2
import Z0.j_2
import Z0.r_2
import cells.CellSize
import grid.GridDimensions
import app.vault.h_2
import app.support.UiHelpers
import v0.V_2
import app.ui2.a_2

internal class SliderDragLambda(
    private val orientation: Side,
    private val trackStart: Float,
    private val trackEnd: Float,
    private val startAnchor: V_2<GridPoint?>,
    private val endAnchor: V_2<GridPoint?>,
    private val trackSize: V_2<*>,
    private val metrics: V_2<CellSize>,
    private val snapshot: V_2<GridDimensions>,
    private val onChange: V_2<(Boolean, GridPoint) -> Unit>
) {
    suspend operator fun invoke(scope: B_2) {
        // This loop has no exit of its own: each pass handles one press, then waits for the next.
        while (true) {
            val down = UiHelpers.awaitReadyItem(scope, true)
            down.a()
            val start = startAnchor.value
            val end = endAnchor.value
            // A press made while either anchor is unset is ignored, and the loop waits for the
            // next press.
            if (start == null || end == null) {
                continue
            }
            // onChange later gets true when this is 1. For ordinal 0 that holds unless start
            // compares above end; for ordinal 1, unless start compares below end.
            val direction = when (orientation.ordinal) {
                0 -> if (start.compareTo(end) > 0) 0 else 1
                1 -> if (start.compareTo(end) < 0) 0 else 1
                else -> throw NoWhenBranchMatchedException()
            }
            val startX = when (orientation.ordinal) {
                0 -> Offset.d(UiHelpers.offsetOf(trackSize)) - trackStart
                1 -> Offset.d(UiHelpers.offsetOf(trackSize))
                else -> throw NoWhenBranchMatchedException()
            }
            // Offset between the pointer and the anchor at the moment of the press
            val offset = Offset.g(
                Offset.h(a_2.o(startX, Offset.e(UiHelpers.offsetOf(trackSize))), down.c),
                UiHelpers.offsetOf(trackSize)
            )
            while (true) {
                val event = scope.b(j_2.Main)
                val change = event.a.firstOrNull { r_2.a(it.a, down.a) } ?: break
                change.a()
                val cellSize = metrics.value
                val dimensions = snapshot.value
                // This is recomputed on every event so the latest trackSize value is used, with
                // the same rule as startX.
                val originX = when (orientation.ordinal) {
                    0 -> Offset.d(UiHelpers.offsetOf(trackSize)) - trackStart
                    1 -> Offset.d(UiHelpers.offsetOf(trackSize))
                    else -> throw NoWhenBranchMatchedException()
                }
                val position = Offset.g(
                    Offset.h(a_2.o(originX, Offset.e(UiHelpers.offsetOf(trackSize))), change.c),
                    offset
                )
                val cellWidth = cellSize.width
                val columns = dimensions.columns
                val alignLeft = orientation == Side.LEFT
                // Non-positive sizes or counts give no point, so onChange is skipped for this
                // event. This avoids dividing by zero and a bound such as columns - 1 = -1.
                val point = if (cellWidth > 0f && cellSize.height > 0f && columns > 0 && dimensions.rows > 0) {
                    // For example, with Offset.e(position) at 350, trackEnd at 100 and a height of
                    // 100, 2.5 truncates to 2 and minus 1 gives 1. The result is then bounded by 0
                    // and rows - 1.
                    val row = h_2.Y(
                        ((Offset.e(position) - trackEnd) / cellSize.height).toInt() - 1,
                        0,
                        dimensions.rows - 1
                    )
                    // With Offset.d(position) at 250 and a width of 100, this branch gives column
                    // 2 and the other branch gives 1.
                    val column = if (alignLeft) {
                        h_2.Y((Offset.d(position) / cellWidth).toInt(), 0, columns - 1)
                    } else {
                        h_2.Y((Offset.d(position) / cellWidth - 1).toInt(), 0, columns - 1)
                    }
                    GridPoint(row, column)
                } else {
                    null
                }
                if (point != null) {
                    onChange.value(direction != 0, point)
                }
                // This is checked after onChange, so the event that ends tracking still reports
                // its cell.
                if (change.h && !change.d) {
                    break
                }
                // Keep tracking only while some pointer is still down
                if (!event.a.any { it.d }) {
                    break
                }
            }
        }
    }
}
