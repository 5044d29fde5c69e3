/*
 * Captures a PendingHostAction together with twenty-three repositories, UI handles, lists and
 * Compose state holders in a no-argument function object. invoke hands all twenty-four values to
 * handlePendingHostAction in constructor order and returns its result. There is no input to cast,
 * so nothing in this class can fail before that function runs.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import tmux.TmuxRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import android.content.Context
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

class TerminalScreenKtExternalSyntheticLambda166(
    @JvmField val pendingHostAction: PendingHostAction,
    @JvmField val mutableState: MutableState<*>,
    @JvmField val sessionsRepository: SessionsRepository,
    @JvmField val view: View,
    @JvmField val settingsStore: SettingsStore,
    @JvmField val vaultUnlockState: VaultUnlockState,
    @JvmField val num: Int?,
    @JvmField val state: State<*>,
    @JvmField val mutableState2: MutableState<*>,
    @JvmField val mutableState3: MutableState<*>,
    @JvmField val str: String?,
    @JvmField val meshRepository: MeshRepository,
    @JvmField val longValue: Long,
    @JvmField val density: Density,
    @JvmField val floatValue: Float,
    @JvmField val mutableState4: MutableState<*>,
    @JvmField val state2: State<*>,
    @JvmField val state3: State<*>,
    @JvmField val tmuxSessionsRepository: TmuxRepository,
    @JvmField val list: List<*>,
    @JvmField val context: Context,
    @JvmField val state4: State<*>,
    @JvmField val state5: State<*>,
    @JvmField val mutableState5: MutableState<*>
) : Function0<Any?> {

    /**
     * The action is fixed at construction, so acting on a different PendingHostAction needs a new
     * object.
     */
    override fun invoke(): Any? {
        return handlePendingHostAction(pendingHostAction, mutableState, sessionsRepository, view, settingsStore, vaultUnlockState, num, state, mutableState2, mutableState3, str, meshRepository, longValue, density, floatValue, mutableState4, state2, state3, tmuxSessionsRepository, list, context, state4, state5, mutableState5)
    }
}
