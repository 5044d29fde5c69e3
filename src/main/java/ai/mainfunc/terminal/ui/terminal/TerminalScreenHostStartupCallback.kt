/*
 * Fixes twenty-two values at construction and exposes them as a callback of two HostDraft? values
 * and a StartupCommand?. Its invoke forwards everything by name to saveHostStartup in one call. It
 * carries every field that TerminalScreenHostDraftCallback stores, plus the connection inputs of
 * TerminalScreenCloudHostAction except selectedHost, plus scope and context, so one object
 * supplies all of them.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.dto.CloudHost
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
 * sessionId may be null. timeoutMillis and cornerRadius are primitives copied at construction, so
 * a later change at their source does not reach this callback until a new instance is built.
 */
class TerminalScreenHostStartupCallback(
    val syncRepository: SyncRepository,
    val cloudHost: CloudHost,
    val pendingCommand: MutableState<*>,
    val isLoading: State<*>,
    val vaultUnlockState: VaultUnlockState,
    val scope: CoroutineScope,
    val sessionsRepository: SessionsRepository,
    val view: View,
    val settingsStore: SettingsStore,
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
) : (HostDraft?, HostDraft?, StartupCommand?) -> Unit {
    override operator fun invoke(p1: HostDraft?, p2: HostDraft?, p3: StartupCommand?) {
        // p1 goes to draft, p2 to startupCommand and p3 to startupSource. Callers must therefore
        // pass the two HostDraft? values in that order, and the StartupCommand? last.
        saveHostStartup(
            syncRepository = syncRepository,
            cloudHost = cloudHost,
            pendingCommand = pendingCommand,
            isLoading = isLoading,
            vaultUnlockState = vaultUnlockState,
            scope = scope,
            sessionsRepository = sessionsRepository,
            view = view,
            settingsStore = settingsStore,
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
            draft = p1,
            startupCommand = p2,
            startupSource = p3,
        )
    }

}
