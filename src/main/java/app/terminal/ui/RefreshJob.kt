package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource

/** An in-flight refresh, captured with the syncer that was current when it was requested. */
class RefreshJob(
    val syncer: CloudMetaSource,
) {
    /** Refreshes the syncer. */
    suspend fun run() {
        // Uses the captured syncer even if a newer one has since replaced it.
        syncer.refresh(true)
    }
}
