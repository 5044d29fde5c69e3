/*
 * Holds nine values fixed at construction in a one-argument function object. invoke takes a
 * HostListItem or null, passes it with every captured value to handleHostListItem, and returns
 * that call's result unchanged.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class TerminalScreenKtExternalSyntheticLambda10(
    @JvmField val vaultUnlockState: VaultUnlockState,
    @JvmField val num: Int?,
    @JvmField val sessionsRepository: SessionsRepository,
    @JvmField val state: State<*>,
    @JvmField val mutableState: MutableState<*>,
    @JvmField val str: String?,
    @JvmField val meshRepository: MeshRepository,
    @JvmField val mutableState2: MutableState<*>,
    @JvmField val mutableState3: MutableState<*>
) : Function1<Any?, Any?> {

    /**
     * Any argument that is neither a HostListItem nor null makes the cast throw ClassCastException
     * before handleHostListItem runs.
     */
    override fun invoke(obj: Any?): Any? {
        return handleHostListItem(vaultUnlockState, num, sessionsRepository, state, mutableState, str, meshRepository, mutableState2, mutableState3, obj as HostListItem?)
    }
}
