/*
 * Restores saved terminal tabs at most once per repository, using
 * sessionsRepository.restoreAttempted as the shared flag. Each path that finishes the restore sets
 * that flag. Restorable tabs are split into ones to connect now and mesh tabs to park. Parked tabs
 * are handed to the repository, a locked vault can defer the connect list to pendingRestore, and
 * otherwise performRestore runs. Every path that gets past the vault check ends in
 * awaitParkedMeshRestore.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.draberel.DrabeRel
import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.draberel.syntheticDrabeRelHost
import ai.mainfunc.terminal.data.mesh.isMeshHost
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.tmux.resolveTmuxHost
import ai.mainfunc.terminal.mesh.MeshRepository
import app.mesh.RunningState
import ai.mainfunc.terminal.term.session.ParkedRestoreTab
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.vault.VaultUnlockState

import android.util.Log

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import tmux.TmuxSessionRecord

/**
 * Rebuilds terminal sessions from the open-tabs snapshot. Hosts are resolved
 * from the already-fetched sync snapshot; tmux/startup-command references are
 * resolved back to their live records by id. Tabs whose record or host is gone
 * are dropped, tabs to mesh hosts are parked while mesh is not running, and the
 * restore is deferred to [pendingRestore] while the vault is still locked.
 */
internal suspend fun restoreTerminalTabs(
    isSyncReady: Boolean,
    sessionsRepository: SessionsRepository,
    syncRepository: SyncRepository,
    meshRepository: MeshRepository,
    vaultUnlockState: VaultUnlockState,
    settingsStore: SettingsStore,
    restoreSelectedId: MutableState<Long>,
    cloudVms: List<DrabeRel>,
    userId: String,
    tmuxRecords: State<List<TmuxSessionRecord>>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
    pendingRestore: MutableState<List<RestoreTarget>>,
) {
    // Hosts come from the Ready sync state, so nothing is done before then. The flag stays false,
    // which lets a later call retry.
    if (!isSyncReady) return
    // After a restore has been attempted, only parked mesh tabs are still waited on.
    if (sessionsRepository.restoreAttempted) {
        awaitParkedMeshRestore(
            sessionsRepository, meshRepository, syncRepository, cloudVms, userId, vaultUnlockState,
            restoreSelectedId, tmuxRecords, cellSize, density, functionBarReservePx, contentSizePx, terminalMargin,
        )
        return
    }
    // Live sessions already exist, so the persisted snapshot is not applied over them, and any
    // pending tab activation is cleared.
    if (sessionsRepository.sessions.value.isNotEmpty()) {
        sessionsRepository.restoreAttempted = true
        sessionsRepository.pendingTabActivationIndex = null
        awaitParkedMeshRestore(
            sessionsRepository, meshRepository, syncRepository, cloudVms, userId, vaultUnlockState,
            restoreSelectedId, tmuxRecords, cellSize, density, functionBarReservePx, contentSizePx, terminalMargin,
        )
        return
    }
    val loaded = sessionsRepository.loadPersistedTabs()
    // A missing or empty snapshot ends the restore, and there is nothing to park.
    if (loaded == null || loaded.tabs.isEmpty()) {
        sessionsRepository.restoreAttempted = true
        sessionsRepository.pendingTabActivationIndex = null
        return
    }
    // If sync is not Ready, hosts is empty, so every plain tab is dropped as host_missing.
    val hosts = (syncRepository.state.value as? SyncRepository.State.Ready)?.hosts.orEmpty()
    val hostById = hosts.associateBy { it.id }
    val targets = loaded.tabs.mapIndexedNotNull { index, t ->
        val rec = if (t.kind == "tmux") {
            tmuxRecords.value.firstOrNull { it.id == t.startupCommandId }
        } else {
            null
        }
        // A tmux tab whose record is gone is dropped. Other kinds always have rec == null and
        // continue.
        val target = if (t.kind == "tmux" && rec == null) {
            Log.w("Terminal.UI", "Restore dropped tmux tab host_id:${t.hostId} record_id:${t.startupCommandId} reason:record_missing")
            null
        } else {
            // A record's host id wins over the host id persisted in the tab.
            val hostId = rec?.hostId ?: t.hostId
            // Record-backed tabs use a synthetic host built from cloudVms for DrabeRel ids, or
            // resolveTmuxHost otherwise. Plain tabs need an exact id match in the sync hosts.
            val host = if (rec != null) {
                if (isDrabeRelHostId(hostId)) syntheticDrabeRelHost(hostId, cloudVms)
                else resolveTmuxHost(hostId, hosts)
            } else {
                hostById[hostId]
            }
            if (host == null) {
                Log.w("Terminal.UI", "Restore dropped tab host_id:$hostId reason:host_missing")
                null
            } else {
                val item = host.toListItem()
                val cmd = t.startupCommandId?.let { id -> item.startupCommands.find { it.id == id } }
                // commandMissing is true only for a "terminal" tab whose saved command id no
                // longer resolves. For example, id 7 with no command 7 on the host gives true.
                // savedIndex keeps the original position, so if tab 1 of tabs 0, 1 and 2 is
                // dropped, the last tab still reports 2.
                RestoreTarget(
                    item = item,
                    kind = t.kind,
                    chosen = cmd,
                    commandId = t.startupCommandId,
                    commandMissing = t.kind == "terminal" && t.startupCommandId != null && cmd == null,
                    persistedName = t.startupCommandName,
                    persistedText = t.startupCommandText,
                    isActive = index == loaded.activeIndex,
                    savedIndex = index,
                )
            }
        }
        target
    }
    // Every tab was dropped.
    if (targets.isEmpty()) {
        sessionsRepository.restoreAttempted = true
        sessionsRepository.pendingTabActivationIndex = null
        return
    }
    Log.i("Terminal.UI", "Restoring tabs count:${targets.size} active_index:${loaded.activeIndex}")
    // Mesh state is read once, so a mesh that starts later only affects the parked tabs through
    // awaitParkedMeshRestore.
    val meshRunning = meshRepository.state.value is RunningState
    val connecting = ArrayList<RestoreTarget>()
    val parked = ArrayList<RestoreTarget>()
    for (target in targets) {
        if (target.item.host.isMeshHost && !meshRunning) {
            parked += target
        } else {
            connecting += target
        }
    }
    if (parked.isNotEmpty()) {
        Log.i("Terminal.UI", "Restore parking mesh tabs count:${parked.size} reason:mesh_not_running")
    }
    // This call runs even when the list is empty. The command name and text prefer the live
    // command and fall back to the persisted values.
    sessionsRepository.parkRestoreTabs(
        parked.map { target ->
            ParkedRestoreTab(
                kind = target.kind,
                hostId = target.item.host.id,
                startupCommandId = target.commandId,
                wasActive = target.isActive,
                savedIndex = target.savedIndex,
                startupCommandName = target.chosen?.name ?: target.persistedName,
                startupCommandText = target.chosen?.command ?: target.persistedText,
            )
        },
    )
    // With the vault locked, the connect list is deferred if any tab needs the vault or targets
    // mesh, or if tabs were parked while mesh is enabled. These returns leave restoreAttempted
    // false and skip awaitParkedMeshRestore.
    if (!vaultUnlockState.isUnlocked()) {
        if (connecting.any { it.item.needsVault || it.item.host.isMeshHost }) {
            pendingRestore.value = connecting
            return
        }
        if (parked.isNotEmpty() && settingsStore.meshEnabled.value) {
            pendingRestore.value = connecting
            return
        }
    }
    // Nothing connects now, so the selection falls back to the active session, or to -1 if there
    // is none.
    if (connecting.isEmpty()) {
        sessionsRepository.restoreAttempted = true
        restoreSelectedId.value = sessionsRepository.activeId.value ?: -1L
    } else {
        // The flag is set before performRestore suspends.
        sessionsRepository.restoreAttempted = true
        performRestore(
            sessionsRepository, meshRepository, userId, vaultUnlockState, restoreSelectedId, cellSize, density,
            functionBarReservePx, contentSizePx, terminalMargin, tmuxRecords, connecting,
        )
    }
    // This waits on the tabs parked above until mesh can take them.
    awaitParkedMeshRestore(
        sessionsRepository, meshRepository, syncRepository, cloudVms, userId, vaultUnlockState,
        restoreSelectedId, tmuxRecords, cellSize, density, functionBarReservePx, contentSizePx, terminalMargin,
    )
}
