/*
 * Captures twenty-two values in a one-argument function object whose invoke passes them, together
 * with a CloudHost, to handleCloudHost. The values are repositories, View, Density and Context
 * handles, and several Compose state holders. The state holders are kept as references, so the
 * called function works with their current contents rather than a copy made at construction.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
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

class TerminalScreenKtExternalSyntheticLambda158(
    @JvmField val sessionsRepository: SessionsRepository,
    @JvmField val editingCommandTarget: EditingCommandTarget,
    @JvmField val startupCommand: StartupCommand,
    @JvmField val str: String?,
    @JvmField val flag: Boolean,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val view: View,
    @JvmField val settingsStore: SettingsStore,
    @JvmField val vaultUnlockState: VaultUnlockState,
    @JvmField val num: Int?,
    @JvmField val state: State<*>,
    @JvmField val mutableState: MutableState<*>,
    @JvmField val mutableState2: MutableState<*>,
    @JvmField val str2: String?,
    @JvmField val meshRepository: MeshRepository,
    @JvmField val mutableState3: MutableState<*>,
    @JvmField val longValue: Long,
    @JvmField val density: Density,
    @JvmField val floatValue: Float,
    @JvmField val mutableState4: MutableState<*>,
    @JvmField val state2: State<*>,
    @JvmField val context: Context
) : Function1<Any?, Any?> {

    /**
     * A null argument reaches handleCloudHost as null; anything that is not a CloudHost throws
     * ClassCastException here.
     */
    override fun invoke(obj: Any?): Any? {
        return handleCloudHost(sessionsRepository, editingCommandTarget, startupCommand, str, flag, coroutineScope, view, settingsStore, vaultUnlockState, num, state, mutableState, mutableState2, str2, meshRepository, mutableState3, longValue, density, floatValue, mutableState4, state2, context, obj as CloudHost?)
    }
}
