/*
 * Holds the sixteen values for the VPN action and, when invoked with no arguments, forwards them
 * all by name to handleVpnAction in one call. Only selectedHost, dialogOpen, errorMessage and
 * sessionTitle are writable holders; vpnState, cloudState, hostsState, statusState and isLoading
 * are read-only State.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.draberel.DrabeRelRepository
import ai.mainfunc.terminal.vault.VaultUnlockState
import ai.mainfunc.terminal.vpn.VpnRepository
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class TerminalScreenVpnAction(
    val selectedHost: MutableState<*>,
    val vpnRepository: VpnRepository,
    val drabeRelRepository: DrabeRelRepository,
    val tabs: List<*>,
    val scope: CoroutineScope,
    val vaultUnlockState: VaultUnlockState,
    val context: Context,
    val vpnState: State<*>,
    val dialogOpen: MutableState<*>,
    val settingsStore: SettingsStore,
    val cloudState: State<*>,
    val hostsState: State<*>,
    val statusState: State<*>,
    val errorMessage: MutableState<*>,
    val sessionTitle: MutableState<*>,
    val isLoading: State<*>,
) : () -> Unit {
    override operator fun invoke() {
        // scope and context are passed as given, so any coroutine the callee launches in scope is
        // cancelled together with that scope.
        handleVpnAction(
            selectedHost = selectedHost,
            vpnRepository = vpnRepository,
            drabeRelRepository = drabeRelRepository,
            tabs = tabs,
            scope = scope,
            vaultUnlockState = vaultUnlockState,
            context = context,
            vpnState = vpnState,
            dialogOpen = dialogOpen,
            settingsStore = settingsStore,
            cloudState = cloudState,
            hostsState = hostsState,
            statusState = statusState,
            errorMessage = errorMessage,
            sessionTitle = sessionTitle,
            isLoading = isLoading,
        )
    }

}
