/*
 * Pushes the toggle value to the tmux repository. When the push reports false, the flag is set to
 * the opposite value.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import tmux.TmuxRepository

internal class ToggleUpdater(private val settings: TmuxRepository, private val enabled: Boolean, private val flag: MutableState<Boolean>) {
    suspend fun update() {
        val ok = settings.pushSingletonDefault(enabled)
        if (!ok) {
            flag.value = !enabled
        }
    }
}
