/*
 * Handles one pointer gesture per call and keeps double-tap memory across calls in two shared
 * refs. A release time of 0 together with Offset.Unspecified means no tap is pending, so the
 * caller must invoke this again for each gesture.
 */
package app.terminal.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ViewConfiguration
import kotlin.jvm.internal.Ref

/**
 * Detects a double tap; a touch that starts within [edgeWidth] of the right edge
 * resets the last tap instead.
 */
private suspend fun AwaitPointerEventScope.flingAnimationHandler(
    edgeWidth: Float,
    lastUpTime: Ref.LongRef,
    lastUpPosition: Ref.LongRef,
    viewConfiguration: ViewConfiguration,
    maxTapDistance: Float,
    onDoubleTap: MutableState<() -> Unit>,
) {
            // Listening in the Initial pass sees the touch before child handlers, and false lets
            // an already consumed down still count.
            val down = awaitFirstDown(false, PointerEventPass.Initial)
            // Example: with width 1000 and edgeWidth 48, a down at x 952 or beyond counts as an
            // edge touch.
            if (down.position.x >= size.width - edgeWidth) {
                lastUpTime.element = 0L
                lastUpPosition.element = Offset.Unspecified.packedValue
                return
            }
            var maxDistance = 0f
            while (true) {
                // If the tracked pointer is gone, the gesture ends and the stored tap is kept.
                val change = awaitPointerEvent(PointerEventPass.Initial).changes
                    .firstOrNull { it.id == down.id } ?: return
                // Keeping the farthest distance means a drag that returns to its start still
                // counts as movement.
                maxDistance = kotlin.math.max(
                    maxDistance,
                    (change.position - down.position).getDistance(),
                )
                if (!change.pressed) {
                    val elapsed = change.uptimeMillis - down.uptimeMillis
                    // Too much movement or too long a press is not a tap, and it also cancels any
                    // pending first tap.
                    if (maxDistance > viewConfiguration.touchSlop ||
                        elapsed > viewConfiguration.longPressTimeoutMillis
                    ) {
                        lastUpTime.element = 0L
                        lastUpPosition.element = Offset.Unspecified.packedValue
                        return
                    }
                    // With no pending tap the stored time is 0, so duration is the whole uptime.
                    val duration = change.uptimeMillis - lastUpTime.element
                    val previous = Offset(lastUpPosition.element)
                    val nearPrevious = previous != Offset.Unspecified &&
                        (change.position - previous).getDistance() <= maxTapDistance
                    // Example: with a 300 ms timeout, releases 250 ms apart and close together are
                    // a double tap; releases 30 ms apart fall below the 40 ms floor.
                    val detected = duration <= viewConfiguration.doubleTapTimeoutMillis &&
                        duration >= 40L &&
                        nearPrevious
                    if (detected) {
                        // Resetting first makes a third tap start a new pair.
                        lastUpTime.element = 0L
                        lastUpPosition.element = Offset.Unspecified.packedValue
                        onDoubleTap.value()
                    } else {
                        lastUpTime.element = change.uptimeMillis
                        lastUpPosition.element = change.position.packedValue
                    }
                    return
                }
            }
}
