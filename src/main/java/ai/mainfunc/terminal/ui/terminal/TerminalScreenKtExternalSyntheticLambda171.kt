/*
 * Packs twenty-one captured values into a two-argument function object. invoke passes them, then a
 * HostDraft and a StartupCommand, to handleHostDraft and returns that result. The first field is
 * one of six MutableState fields, so only its position, not its type, tells handleHostDraft which
 * one it is.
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

class TerminalScreenKtExternalSyntheticLambda171(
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
    @JvmField val mutableState4: MutableState<*>,
    @JvmField val longValue: Long,
    @JvmField val density: Density,
    @JvmField val floatValue: Float,
    @JvmField val mutableState5: MutableState<*>,
    @JvmField val state2: State<*>,
    @JvmField val context: Context,
    @JvmField val syncRepository: SyncRepository,
    @JvmField val state3: State<*>,
    @JvmField val mutableState6: MutableState<*>
) : Function2<Any?, Any?, Any?> {

    /**
     * Either argument may be null. An argument of any other type throws ClassCastException, and
     * the HostDraft cast runs before the StartupCommand cast.
     */
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        return handleHostDraft(mutableState, sessionsRepository, view, settingsStore, vaultUnlockState, num, state, mutableState2, mutableState3, str, meshRepository, mutableState4, longValue, density, floatValue, mutableState5, state2, context, syncRepository, state3, mutableState6, obj as HostDraft?, obj2 as StartupCommand?)
    }
}
