/*
 * Delegates the connect-after-save step to terminalScreenConnectAfterCommandSave, which does the
 * actual work. It adds no logic of its own: it forwards all nineteen arguments unchanged. Because
 * it is a suspend function, it must run inside a coroutine. The MutableState arguments are passed
 * as holders, not as copied values, so anything the callee writes to them is seen by the
 * composition that owns them.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.mesh.MeshState
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import android.content.Context
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

// Connects to the host after its startup command has been saved.
internal suspend fun TerminalScreenConnectAfterCommandSave(
    sessionsRepository: SessionsRepository,
    rootView: View,
    settingsStore: SettingsStore,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    meshState: State<MeshState>,
    meshDisabledPrompt: MutableState<HostListItem?>,
    pickerOverride: MutableState<Boolean>,
    userId: String?,
    meshRepository: MeshRepository,
    pendingHostAction: MutableState<PendingHostAction?>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
    appContext: Context,
    updated: CloudHost,
    edited: StartupCommand,
) {
    // The arguments are positional, so their order must match the callee's parameter list exactly.
    // Adding or removing a parameter here means changing both signatures together.
    terminalScreenConnectAfterCommandSave(
        sessionsRepository,
        rootView,
        settingsStore,
        vaultUnlockState,
        meshSocksPort,
        meshState,
        meshDisabledPrompt,
        pickerOverride,
        userId,
        meshRepository,
        pendingHostAction,
        cellSize,
        density,
        functionBarReservePx,
        contentSizePx,
        terminalMargin,
        appContext,
        updated,
        edited,
    )
}
