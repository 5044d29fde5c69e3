/*
 * Sets the flag false after 1200 ms, whatever its earlier value.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class ResetFlagDelayed(private val flag: MutableState<Boolean>) {
    suspend operator fun invoke() {
        delay(1200)
        flag.value = false
    }
}
