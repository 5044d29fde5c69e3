/*
 * When invoked, it passes the scope and an OffsetClamp built from the start point and both states
 * to I_2.e.
 */
package app.pins

import Z.I_2
import Z0.D_2
import v0.Y_2

internal class PinProgressCollector(
    private val startX: Float,
    private val startY: Float,
    private val leftState: Y_2,
    private val rightState: Y_2,
) {
    suspend operator fun invoke(scope: D_2) {
        I_2.e(
            scope,
            OffsetClamp(startX, startY, leftState, rightState),
        )
    }
}
