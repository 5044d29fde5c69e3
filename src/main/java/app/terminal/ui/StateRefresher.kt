/*
 * Delegates to TerminalUtils.refreshSyncStatus, passing the sync source and both state holders.
 * Nothing else happens here.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import androidx.compose.runtime.MutableState
import app.terminal.util.TerminalUtils

internal class StateRefresher(private val syncService: CloudMetaSource, private val stateA: MutableState<Boolean>, private val stateB: MutableState<Boolean>) {
    suspend fun refresh() {
        TerminalUtils.refreshSyncStatus(syncService, stateA, stateB)
    }
}
