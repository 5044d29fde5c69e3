/*
 * Invoking it builds a SliderDragLambda from the same nine values. It then hands scope.K0 a block
 * that runs that lambda with the block's receiver as its scope.
 */
package app.ellerio

import Z0.D_2
import cells.CellSize
import grid.GridDimensions
import v0.V_2

internal class SliderGestureLambda(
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
    suspend operator fun invoke(scope: D_2) {
        val gesture = SliderDragLambda(
            orientation, trackStart, trackEnd,
            startAnchor, endAnchor, trackSize,
            metrics, snapshot, onChange
        )
        scope.K0 { gesture(this) }
    }
}
