/*
 * Gives CloudMetaSource a runSync entry that simply calls syncAll.
 */
package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource

suspend fun CloudMetaSource.runSync() {
    syncAll()
}
