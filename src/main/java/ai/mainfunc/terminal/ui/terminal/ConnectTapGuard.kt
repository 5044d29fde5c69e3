package ai.mainfunc.terminal.ui.terminal

import androidx.annotation.VisibleForTesting

/**
 * A connect tap is suppressed when its down arrived while the list was scrolling, or when the finger
 * travelled more than half the touch slop.
 */
@VisibleForTesting
internal fun shouldSuppressConnectTap(
    downWhileScrolling: Boolean,
    maxTravelPx: Float,
    touchSlopPx: Float,
): Boolean = downWhileScrolling || maxTravelPx > touchSlopPx * 0.5f
