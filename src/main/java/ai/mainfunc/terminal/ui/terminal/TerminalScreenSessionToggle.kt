/*
 * Turns a Boolean switch change for one session entry into a call to toggleTerminalSession, with
 * the entry, repository, vault state and two state holders fixed at construction.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class TerminalScreenSessionToggle(
    val entry: SessionEntry,
    val sessionsRepository: SessionsRepository,
    val vaultUnlockState: VaultUnlockState,
    val isConnected: State<*>,
    val pendingCommand: MutableState<*>,
) : (Boolean) -> Unit {
    override operator fun invoke(p1: Boolean) {
        // The incoming Boolean is passed as checked; every other argument stays the same from one
        // call to the next.
        toggleTerminalSession(
            entry = entry,
            sessionsRepository = sessionsRepository,
            vaultUnlockState = vaultUnlockState,
            isConnected = isConnected,
            pendingCommand = pendingCommand,
            checked = p1,
        )
    }

}
