/*
 * Delegates to TerminalUtils.refreshSyncStatus with the sync source and both state holders. It has
 * no logic of its own.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import androidx.compose.runtime.MutableState
import app.terminal.util.TerminalUtils

internal class StateSync(private val syncService: CloudMetaSource, private val stateA: MutableState<Boolean>, private val stateB: MutableState<Boolean>) {
    suspend fun sync() {
        TerminalUtils.refreshSyncStatus(syncService, stateA, stateB)
    }
}
