/*
 * Adapts saveHostDraft to a callback that takes two HostDraft? values, with the sync repository,
 * cloud host, vault state and two state holders fixed at construction.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.vault.VaultUnlockState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class TerminalScreenHostDraftCallback(
    val syncRepository: SyncRepository,
    val cloudHost: CloudHost,
    val pendingCommand: MutableState<*>,
    val isLoading: State<*>,
    val vaultUnlockState: VaultUnlockState,
) : (HostDraft?, HostDraft?) -> Unit {
    override operator fun invoke(p1: HostDraft?, p2: HostDraft?) {
        // The first argument is passed as draft and the second as startupCommand; either may be
        // null.
        saveHostDraft(
            syncRepository = syncRepository,
            cloudHost = cloudHost,
            pendingCommand = pendingCommand,
            isLoading = isLoading,
            vaultUnlockState = vaultUnlockState,
            draft = p1,
            startupCommand = p2,
        )
    }

}
