package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.SyncRepository

/**
 * Forces a refresh of the sync repository.
 */
suspend fun refreshSync(syncRepository: SyncRepository) {
    // Always forced; callers cannot request a non-forced refresh here.
    syncRepository.refresh(force = true)
}
