/*
 * Captures thirty-one values and exposes them as a callback of one TmuxSessionDraft?, which invoke
 * passes as it to handleTmuxSessionDraft together with every stored value by name. hostLabel,
 * statusText and footerText are Strings fixed at construction, so the callee sees them as they
 * were when the object was made. tabs and hosts are held as list references, and the state holders
 * are read at call time.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.tmux.TmuxSessionRecord
import ai.mainfunc.terminal.data.tmux.TmuxSessionsRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.ui.tmux.TmuxSessionDraft
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

/**
 * Seven MutableState holders are the only writable handles handed on: pendingCommand,
 * selectedHost, dialogOpen, errorMessage, focusRequested, commandText and dropdownState.
 * isConnected, isSyncing, isLoading and sessionTitle are read-only State.
 */
class TerminalScreenTmuxDraftCallback(
    val record: TmuxSessionRecord,
    val tmuxSessionsRepository: TmuxSessionsRepository,
    val sessionName: String,
    val pendingCommand: MutableState<*>,
    val selectedHost: MutableState<*>,
    val dialogOpen: MutableState<*>,
    val scope: CoroutineScope,
    val sessionsRepository: SessionsRepository,
    val view: View,
    val settingsStore: SettingsStore,
    val tabs: List<*>,
    val context: Context,
    val vaultUnlockState: VaultUnlockState,
    val sessionId: Int?,
    val errorMessage: MutableState<*>,
    val sessionTitle: State<*>,
    val timeoutMillis: Long,
    val density: Density,
    val cornerRadius: Float,
    val focusRequested: MutableState<*>,
    val isConnected: State<*>,
    val isSyncing: State<*>,
    val isLoading: State<*>,
    val commandText: MutableState<*>,
    val sessionKey: String,
    val meshRepository: MeshRepository,
    val dropdownState: MutableState<*>,
    val hostLabel: String,
    val statusText: String,
    val hosts: List<*>,
    val footerText: String,
) : (TmuxSessionDraft?) -> Unit {
    /**
     * Equality is by identity, so a callback rebuilt from identical values does not compare equal
     * to this one.
     */
    override operator fun invoke(p1: TmuxSessionDraft?) {
        // The draft may be null and is forwarded unchanged as it; no null check or copy happens
        // here.
        handleTmuxSessionDraft(
            record = record,
            tmuxSessionsRepository = tmuxSessionsRepository,
            sessionName = sessionName,
            pendingCommand = pendingCommand,
            selectedHost = selectedHost,
            dialogOpen = dialogOpen,
            scope = scope,
            sessionsRepository = sessionsRepository,
            view = view,
            settingsStore = settingsStore,
            tabs = tabs,
            context = context,
            vaultUnlockState = vaultUnlockState,
            sessionId = sessionId,
            errorMessage = errorMessage,
            sessionTitle = sessionTitle,
            timeoutMillis = timeoutMillis,
            density = density,
            cornerRadius = cornerRadius,
            focusRequested = focusRequested,
            isConnected = isConnected,
            isSyncing = isSyncing,
            isLoading = isLoading,
            commandText = commandText,
            sessionKey = sessionKey,
            meshRepository = meshRepository,
            dropdownState = dropdownState,
            hostLabel = hostLabel,
            statusText = statusText,
            hosts = hosts,
            footerText = footerText,
            it = p1,
        )
    }

}
