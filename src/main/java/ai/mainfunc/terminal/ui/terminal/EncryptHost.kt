/*
 * Saves the vault-encrypted form of a host through the sync repository, then clears the pending
 * encrypt candidate.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import androidx.compose.runtime.MutableState

internal suspend fun encryptHost(
    item: HostListItem,
    vaultUnlockState: VaultUnlockState,
    syncRepository: SyncRepository,
    encryptCandidate: MutableState<HostListItem?>,
) {
    // When encryption yields null, nothing is saved, yet the candidate below is still cleared.
    item.host.encryptedWithVault(vaultUnlockState)?.let { host ->
        syncRepository.upsertHost(host)
    }
    encryptCandidate.value = null
}
