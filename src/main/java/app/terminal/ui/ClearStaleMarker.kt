package app.terminal.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears the marker after a short delay if it still holds the target's id.
 */
private suspend fun clearStaleMarker(
    target: Target,
    marker: MutableState<Long?>,
) { delay(1200)
            // A marker changed to another id during the delay is left alone.
            if (marker.value == target.id) {
                marker.value = null
            } }
