/*
 * Passes its sixteen arguments unchanged, in the same order, to SyncActions.startSync and returns
 * that call's result.
 */
package app.terminal.ui

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import ai.mainfunc.terminal.mesh.MeshRepository
import app.terminal2.TerminalSessionManager
import app.vault.crypto.SettingsState
import tmux.TmuxRepository

/**
 * The arguments are positional, and several share the type MutableState<*>, so swapping two of
 * them still compiles but passes the wrong state.
 */
private suspend fun startSyncWorker(meshRepository: MeshRepository, tmuxRepository: TmuxRepository, source: app.terminal2.G_2, sessionManager: TerminalSessionManager, firstState: MutableState<*>, cloudMetaSource: CloudMetaSource, items: List<*>, text: String, settings: SettingsState, secondState: MutableState<*>, thirdState: MutableState<*>, id: Long, density: Density, size: Float, fourthState: MutableState<*>, fifthState: MutableState<*>) = SyncActions.startSync(meshRepository, tmuxRepository, source, sessionManager, firstState, cloudMetaSource, items, text, settings, secondState, thirdState, id, density, size, fourthState, fifthState)
