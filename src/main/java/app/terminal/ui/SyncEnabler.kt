/*
 * Turns sync on by calling setSyncEnabled(true) on the sync source.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource

internal class SyncEnabler(private val syncService: CloudMetaSource) {
    suspend fun enable() {
        syncService.setSyncEnabled(true)
    }
}
