/*
 * Sets a flag for each touch gesture when a scroll is under way at its start or its first pointer
 * travels beyond half the touch slop, watching events in the Initial pass before children handle
 * them.
 */
package app.terminal.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.max

suspend fun scrollStateLauncher(
    receiver: PointerInputScope,
    scrollState: FlagHolder,
    isScrollingProvider: () -> Boolean
) = receiver.awaitEachGesture {
    // Passing false accepts a down event even if it is already consumed.
    val down = awaitFirstDown(false, PointerEventPass.Initial)
    val isScrolling = isScrollingProvider()
    val minMove = viewConfiguration.touchSlop * 0.5f
    scrollState.flag = isScrolling || 0f > minMove
    var maxSeen = 0f
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // Track only the pointer that started the gesture
        val cur = event.changes.firstOrNull { it.id == down.id } ?: break
        // Tracks the farthest distance reached from the down point, not the current one.
        maxSeen = max(maxSeen, (cur.position - down.position).getDistance())
        if (!scrollState.flag) {
            // Once set, the flag stays true; with a touchSlop of 8 the threshold is 4.
            scrollState.flag = maxSeen > viewConfiguration.touchSlop * 0.5f
        }
        // Lifting the tracked pointer ends the gesture.
        if (!cur.pressed) break
    }
}
