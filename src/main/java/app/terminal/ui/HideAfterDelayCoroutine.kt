/*
 * Waits 1.2 seconds, then sets the given visibility state to false.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun hideAfterDelay(visible: MutableState<Boolean>) {
	delay(1_200)
	visible.value = false
}
