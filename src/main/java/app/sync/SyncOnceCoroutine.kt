package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource

/** Run one ready sync cycle immediately. */
suspend fun syncOnce(syncClient: CloudMetaSource) {
    // Suspends until the cycle finishes; any exception reaches the caller.
    syncClient.syncOnce()
}
