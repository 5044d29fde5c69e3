/*
 * Forwards all sixteen arguments, unchanged and in the same order, to SyncActions.performSync.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import ai.mainfunc.terminal.mesh.MeshRepository
import app.terminal.storage.UserSettings
import app.terminal2.TerminalSessionManager
import app.vault.crypto.SettingsState
import tmux.TmuxRepository

suspend fun syncWorkerCoroutine(
    flowSource: UserSettings,
    settings: TmuxRepository,
    context: TerminalSessionManager,
    options: MeshRepository,
    state: MutableState<Any?>,
    syncClient: CloudMetaSource,
    items: List<Any?>,
    name: String,
    result: SettingsState,
    stateB: MutableState<Any?>,
    stateC: MutableState<Any?>,
    timeoutMillis: Long,
    token: Density,
    threshold: Float,
    stateD: MutableState<Any?>,
    stateE: MutableState<Any?>
) {
    // Order must match performSync's parameters; neighbours such as stateB and stateC, or stateD
    // and stateE, share the type MutableState<Any?>, so swapping them would still compile.
    SyncActions.performSync(flowSource, settings, context, options, state, syncClient, items, name, result, stateB, stateC, timeoutMillis, token, threshold, stateD, stateE)
}
