/*
 * Clears a true flag after a 1200 ms delay; a false flag returns at once.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ClearFlagAfterDelay(private val flag: MutableState<Boolean>) {
    suspend operator fun invoke() {
        if (flag.value) {
            delay(1200)
            flag.value = false
        }
    }
}
