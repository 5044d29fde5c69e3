package ai.mainfunc.terminal.data.sync

private const val LOG_TAG = "Terminal.SyncRepo"

// Status code for a vault generation mismatch.
private const val STATUS_VAULT_GENERATION_MISMATCH = -20

/**
 * True both during a pull and while an already ready state refreshes.
 */
val SyncRepository.State.isSyncing: Boolean
    get() = this is SyncRepository.State.Pulling ||
        (this is SyncRepository.State.Ready && this.isRefreshing)
