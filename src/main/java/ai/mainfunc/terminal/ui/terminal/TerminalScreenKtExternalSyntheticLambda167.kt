/*
 * Stores sixteen values in a no-argument function object whose invoke calls sessionsListAction167
 * with them in constructor order. The values include two lists, a coroutine scope, sync and mesh
 * repositories, and Compose state holders. The Lambda168 object holds the same fields in the same
 * order; only the function it calls differs.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density

import kotlinx.coroutines.CoroutineScope

class TerminalScreenKtExternalSyntheticLambda167(
    @JvmField val sessionsRepository: SessionsRepository,
    @JvmField val list: List<*>,
    @JvmField val coroutineScope: CoroutineScope,
    @JvmField val mutableState: MutableState<*>,
    @JvmField val meshRepository: MeshRepository,
    @JvmField val str: String?,
    @JvmField val vaultUnlockState: VaultUnlockState,
    @JvmField val mutableState2: MutableState<*>,
    @JvmField val longValue: Long,
    @JvmField val density: Density,
    @JvmField val floatValue: Float,
    @JvmField val mutableState3: MutableState<*>,
    @JvmField val state: State<*>,
    @JvmField val state2: State<*>,
    @JvmField val syncRepository: SyncRepository,
    @JvmField val list2: List<*>
) : Function0<Any?> {

    /**
     * list and list2 share a type, so swapping them compiles but hands sessionsListAction167 the
     * wrong list.
     */
    override fun invoke(): Any? {
        return sessionsListAction167(sessionsRepository, list, coroutineScope, mutableState, meshRepository, str, vaultUnlockState, mutableState2, longValue, density, floatValue, mutableState3, state, state2, syncRepository, list2)
    }
}
