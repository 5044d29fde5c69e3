/*
 * Runs one sync cycle by delegating to the given source's syncOnce.
 */
package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource

/** One sync cycle. */
suspend fun syncCycle(syncClient: CloudMetaSource) {
    syncClient.syncOnce()
}
