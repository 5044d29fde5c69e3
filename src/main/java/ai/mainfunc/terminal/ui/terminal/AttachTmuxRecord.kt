package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.draberel.DrabeRel
import ai.mainfunc.terminal.data.sync.SyncRepository
import tmux.TmuxSessionRecord
import tmux.TmuxRepository
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.mesh.AppThemeMode

/** Attaches a terminal tab to the tmux session described by [record]. */
internal fun attachTmuxRecord(
    record: TmuxSessionRecord,
    sessionsRepository: SessionsRepository,
    rootView: View,
    settingsStore: SettingsStore,
    tmuxSessionsRepository: TmuxRepository,
    cloudVms: List<DrabeRel>,
    appContext: Context,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    pickerOverride: MutableState<Boolean>,
    sessions: State<List<SessionEntry>>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
    syncState: State<SyncRepository.State>,
    editingTmuxRecord: MutableState<TmuxSessionRecord?>,
    meshState: State<AppThemeMode>,
    meshDisabledPrompt: MutableState<HostListItem?>,
    userId: String?,
    meshRepository: MeshRepository,
    pendingHostAction: MutableState<PendingHostAction?>,
) = attachTmuxSession(
    repository = sessionsRepository,
    rootView = rootView,
    settingsStore = settingsStore,
    tmuxSessionsRepository = tmuxSessionsRepository,
    cloudVms = cloudVms,
    appContext = appContext,
    vaultUnlockState = vaultUnlockState,
    meshSocksPort = meshSocksPort,
    pickerOverride = pickerOverride,
    sessions = sessions,
    cellSize = cellSize,
    density = density,
    functionBarReservePx = functionBarReservePx,
    contentSizePx = contentSizePx,
    terminalMargin = terminalMargin,
    syncState = syncState,
    editingTmuxRecord = editingTmuxRecord,
    meshState = meshState,
    meshDisabledPrompt = meshDisabledPrompt,
    userId = userId,
    meshRepository = meshRepository,
    pendingHostAction = pendingHostAction,
    record = record,
)
