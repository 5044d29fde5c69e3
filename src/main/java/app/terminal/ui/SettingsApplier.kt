/*
 * Sends the selection through the session transport and applies the reply to the named file, using
 * defaultName when the reply is null. The three flags are updated only if userState still holds
 * the same selection afterwards.
 */
package app.terminal.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ellerio.SelectionRange
import app.terminal2.TerminalSession

internal class SettingsApplier(
    private val store: TerminalSession,
    private val user: SelectionRange,
    private val defaultName: String,
    private val context: Context,
    private val fileName: String,
    private val userState: State<SelectionRange?>,
    private val loading: MutableState<Boolean>,
    private val flagN: MutableState<Boolean>,
    private val flagP: MutableState<Boolean>,
    private val flagQ: MutableState<Boolean>,
) {
    suspend fun apply() {
        try {
            val res = store.transport.sendCommand(user)?:defaultName
            applyResult(context, fileName, res)
            // Compared with ==, so a selection that changed while the send was suspended skips the
            // flag update.
            if (userState.value == user) {
                updateFlags(loading, flagN, flagP)
            }
        } finally {
            flagQ.value = false
        }
    }
}
