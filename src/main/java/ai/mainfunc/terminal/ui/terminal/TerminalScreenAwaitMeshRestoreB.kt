package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.draberel.DrabeRel
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.tmux.TmuxSessionRecord
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

// Awaits the restore of a parked mesh host.
internal suspend fun TerminalScreenAwaitMeshRestoreB(
    sessionsRepository: SessionsRepository,
    meshRepository: MeshRepository,
    syncRepository: SyncRepository,
    cloudVms: List<DrabeRel>,
    userId: String,
    vaultUnlockState: VaultUnlockState,
    restoreSelectedId: MutableState<Long>,
    tmuxRecords: State<List<TmuxSessionRecord>>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
): Unit = terminalScreenAwaitParkedMeshRestore(
    sessionsRepository,
    meshRepository,
    syncRepository,
    cloudVms,
    userId,
    vaultUnlockState,
    restoreSelectedId,
    tmuxRecords,
    cellSize,
    density,
    functionBarReservePx,
    contentSizePx,
    terminalMargin,
)
