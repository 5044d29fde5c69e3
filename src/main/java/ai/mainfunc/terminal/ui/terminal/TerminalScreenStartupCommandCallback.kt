/*
 * Binds twenty-two values to a callback of a StartupCommand? and a Boolean, whose invoke hands all
 * of them, plus both arguments, to handleStartupCommand in one named-argument call.
 * editingCommandTarget is fixed for the life of the object, so a different target needs a new
 * instance. selectedHost is typed as State rather than MutableState here, so this class exposes no
 * writable handle to it.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope

/**
 * pendingCommand, commandText, errorMessage, dialogOpen and focusRequested are the writable
 * holders handed on. selectedHost, sessionTitle and isConnected are read-only State, and the
 * remaining fields are fixed references or values.
 */
class TerminalScreenStartupCommandCallback(
    val sessionsRepository: SessionsRepository,
    val editingCommandTarget: EditingCommandTarget,
    val syncRepository: SyncRepository,
    val pendingCommand: MutableState<*>,
    val selectedHost: State<*>,
    val scope: CoroutineScope,
    val view: View,
    val settingsStore: SettingsStore,
    val vaultUnlockState: VaultUnlockState,
    val sessionId: Int?,
    val sessionTitle: State<*>,
    val commandText: MutableState<*>,
    val errorMessage: MutableState<*>,
    val sessionKey: String,
    val meshRepository: MeshRepository,
    val dialogOpen: MutableState<*>,
    val timeoutMillis: Long,
    val density: Density,
    val cornerRadius: Float,
    val focusRequested: MutableState<*>,
    val isConnected: State<*>,
    val context: Context,
) : (StartupCommand?, Boolean) -> Unit {
    override operator fun invoke(p1: StartupCommand?, p2: Boolean) {
        // p1, which may be null, becomes startupCommand, and p2 becomes openEditor.
        handleStartupCommand(
            sessionsRepository = sessionsRepository,
            editingCommandTarget = editingCommandTarget,
            syncRepository = syncRepository,
            pendingCommand = pendingCommand,
            selectedHost = selectedHost,
            scope = scope,
            view = view,
            settingsStore = settingsStore,
            vaultUnlockState = vaultUnlockState,
            sessionId = sessionId,
            sessionTitle = sessionTitle,
            commandText = commandText,
            errorMessage = errorMessage,
            sessionKey = sessionKey,
            meshRepository = meshRepository,
            dialogOpen = dialogOpen,
            timeoutMillis = timeoutMillis,
            density = density,
            cornerRadius = cornerRadius,
            focusRequested = focusRequested,
            isConnected = isConnected,
            context = context,
            startupCommand = p1,
            openEditor = p2,
        )
    }

}
