/*
 * Invoking it passes the scope and a new DragOffsetHandler, built from size and state, to I_2.e.
 */
package app.ellerio

import Z.I_2
import Z0.D_2
import v0.Y_2

internal class DragCollectLambda(
    private val size: Float,
    private val state: Y_2
) {
    suspend operator fun invoke(scope: D_2) {
        I_2.e(
            scope,
            DragOffsetHandler(size, state)
        )
    }
}
