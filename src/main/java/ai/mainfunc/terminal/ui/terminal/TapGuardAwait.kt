/*
 * Watches one pointer gesture in the Initial pass, before child handlers, to decide whether a
 * connect tap is suppressed. The scrolling flag is checked at first down. Then the farthest
 * movement from the down position is checked against touch slop until the pointer lifts or
 * vanishes.
 */
package ai.mainfunc.terminal.ui.terminal

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

private suspend fun AwaitPointerEventScope.awaitTapGuard(
    state: ConnectTapGuardState,
    isScrolling: () -> Boolean,
) {
    val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
    state.suppress = shouldSuppressConnectTap(
        isScrolling(),
        0f,
        viewConfiguration.touchSlop,
    )
    var maxMove = 0f
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        maxMove = maxOf(maxMove, (change.position - down.position).getDistance())
        // Once set, suppression stays for the rest of the gesture.
        if (!state.suppress) {
            state.suppress = shouldSuppressConnectTap(
                false,
                maxMove,
                viewConfiguration.touchSlop,
            )
        }
        if (!change.pressed) break
    }
}
