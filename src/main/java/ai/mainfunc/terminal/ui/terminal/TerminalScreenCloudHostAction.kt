/*
 * Packages the eighteen values needed to connect to a cloud host into a no-argument callback, so a
 * caller can hold one object and fire it later. Invoking it makes a single call to
 * connectCloudHost with every stored value passed by name; nothing is computed, checked or cached
 * here.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

/**
 * The state holders are stored as holders rather than as their current values, so anything
 * connectCloudHost reads from them is what they hold when invoke runs, not when this object was
 * built. Because this is a plain class, equality is by identity: two instances built from the same
 * values are not equal.
 */
class TerminalScreenCloudHostAction(
    val cloudHost: CloudHost,
    val selectedHost: MutableState<*>,
    val sessionsRepository: SessionsRepository,
    val view: View,
    val settingsStore: SettingsStore,
    val vaultUnlockState: VaultUnlockState,
    val sessionId: Int?,
    val sessionTitle: State<*>,
    val errorMessage: MutableState<*>,
    val commandText: MutableState<*>,
    val sessionKey: String,
    val meshRepository: MeshRepository,
    val dialogOpen: MutableState<*>,
    val timeoutMillis: Long,
    val density: Density,
    val cornerRadius: Float,
    val focusRequested: MutableState<*>,
    val isConnected: State<*>,
) : () -> Unit {
    override operator fun invoke() {
        // sessionId may be null and is passed on unchanged, so any null handling belongs to
        // connectCloudHost.
        connectCloudHost(
            cloudHost = cloudHost,
            selectedHost = selectedHost,
            sessionsRepository = sessionsRepository,
            view = view,
            settingsStore = settingsStore,
            vaultUnlockState = vaultUnlockState,
            sessionId = sessionId,
            sessionTitle = sessionTitle,
            errorMessage = errorMessage,
            commandText = commandText,
            sessionKey = sessionKey,
            meshRepository = meshRepository,
            dialogOpen = dialogOpen,
            timeoutMillis = timeoutMillis,
            density = density,
            cornerRadius = cornerRadius,
            focusRequested = focusRequested,
            isConnected = isConnected,
        )
    }

}
