/*
 * Wraps the values for the DrabeRel action in a no-argument callback whose invoke makes one call
 * to handleDrabeRelAction, passing each of the sixteen stored values by name. It has no logic of
 * its own. The scope, context and state holders are handed over unchanged, so whatever
 * handleDrabeRelAction launches or writes goes through those same objects.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import app.draberel.DrabeRelRepository
import ai.mainfunc.terminal.vault.VaultUnlockState
import app.vpn2.VpnController
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the same sixteen values as TerminalScreenVpnAction, with selectedHost moved to the end.
 * The call uses named arguments, so constructor order has no effect on which value reaches
 * handleDrabeRelAction.
 */
class TerminalScreenDrabeRelAction(
    val vpnRepository: VpnController,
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
    val selectedHost: MutableState<*>,
) : () -> Unit {
    /**
     * Each call forwards the same holder objects, so repeated invocations see the state current at
     * that moment rather than a snapshot taken at construction. Any coroutine the callee starts in
     * scope is cancelled together with that scope.
     */
    override operator fun invoke() {
        handleDrabeRelAction(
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
            selectedHost = selectedHost,
        )
    }

}
