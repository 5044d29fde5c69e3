/*
 * Forwards a host and its optional startup command to connectAfterCommandSave, together with the
 * session, vault, mesh, settings and terminal layout state that the call needs. It adds no logic
 * of its own beyond reordering the arguments.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.mesh.MeshRepository
import app.mesh.AppThemeMode
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import android.content.Context
import android.view.View

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

/**
 * Connects [fresh] with the just-saved startup [command] once the command has been persisted.
 */
internal fun connectAfterCommand(
    fresh: CloudHost,
    command: StartupCommand?,
    sessionsRepository: SessionsRepository,
    rootView: View,
    settingsStore: SettingsStore,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    meshState: State<AppThemeMode>,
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
) {
    // The parameter order differs from this function's own: the host and command move from first
    // to last, while every other argument keeps its relative order.
    connectAfterCommandSave(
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
        fresh,
        command,
    )
}
