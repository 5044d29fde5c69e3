package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Clears the "copied" indicator after a short pause.
private suspend fun resetCopiedAfterDelay(copied: MutableState<Boolean>) {
    // Pause is 1.2 seconds; if the coroutine is cancelled first, the flag is not reset.
    delay(1_200)
    copied.value = false
}
