/*
 * Turns a host draft into a cloud host and upserts it through the sync repository, then clears the
 * pending-save, editing and settings-target state.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import androidx.compose.runtime.MutableState

internal suspend fun saveHostDraft(
    draft: HostDraft,
    vaultUnlockState: VaultUnlockState,
    syncRepository: SyncRepository,
    pendingSave: MutableState<HostDraft?>,
    editingDraft: MutableState<HostDraft?>,
    settingsForHostId: MutableState<String?>,
) {
    // A null conversion skips the upsert, but all three states below are cleared either way.
    draft.toCloudHost(vaultUnlockState)?.let { host ->
        syncRepository.upsertHost(host)
    }
    pendingSave.value = null
    editingDraft.value = null
    settingsForHostId.value = null
}
