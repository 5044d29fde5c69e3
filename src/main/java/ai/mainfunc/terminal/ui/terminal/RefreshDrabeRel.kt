package ai.mainfunc.terminal.ui.terminal

import app.draberel.DrabeRelRepository

/**
 * Refreshes the cloud VM repository with its default arguments once
 * sync is ready. Does nothing when [isSyncReady] is false or no
 * repository is available.
 */
suspend fun refreshDrabeRel(
    isSyncReady: Boolean,
    drabeRelRepository: DrabeRelRepository?,
) {
    // An unready sync returns early, even when a repository is present.
    if (!isSyncReady) return
    drabeRelRepository?.refreshVmList(false)
}
