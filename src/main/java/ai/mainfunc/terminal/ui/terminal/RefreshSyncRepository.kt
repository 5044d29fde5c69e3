package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.SyncRepository

/** Разовый refresh синк-репозитория с параметрами по умолчанию. */
internal suspend fun refreshSyncRepository(repository: SyncRepository) {
    // Suspends until refresh returns, and any exception reaches the caller.
    repository.refresh()
}
