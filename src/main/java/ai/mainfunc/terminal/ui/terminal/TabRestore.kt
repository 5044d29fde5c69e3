/*
 * Restores the terminal, tmux and SFTP tabs saved from the last run. RestoreTabsEffect relaunches
 * restoreTerminalTabs whenever sync readiness or the vault state changes, and keeps
 * restoreSelectedId and pendingRestore across those runs. performRestore turns a list of
 * RestoreTarget values into open tabs, sized by terminalGrid. awaitParkedMeshRestore handles tabs
 * to mesh hosts that were set aside through parkRestoreTabs: it waits until mesh runs, rebuilds
 * their targets from the current sync snapshot, clears the parked list and then hands the targets
 * to performRestore. Once a positive restored tab id lands in restoreSelectedId, pickerOverride is
 * turned off so the tabs show instead of the host list.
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
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.session.normalizeStartupCommand
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import app.mesh.RunningState
import app.tmux.TmuxBootstrap
import app.tmux.TmuxBootstrapInput
import app.vault.crypto.VaultValues
import kotlinx.coroutines.flow.first
import tmux.TmuxSessionRecord

/**
 * The tabs open when the app last ran come back once sync is ready (see [restoreTerminalTabs]);
 * a restore that waited for the vault runs again when it opens. The restored active tab is shown.
 */
@Composable
internal fun RestoreTabsEffect(
    isSyncReady: Boolean,
    sessionsRepository: SessionsRepository,
    syncRepository: SyncRepository,
    meshRepository: MeshRepository,
    vaultUnlockState: VaultUnlockState,
    settingsStore: SettingsStore,
    cloudVms: List<DrabeRel>,
    userId: String?,
    tmuxRecords: State<List<TmuxSessionRecord>>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
    pickerOverride: MutableState<Boolean>,
) {
    // -1 means no restored tab has been made active yet. performRestore writes a tab id here, and
    // only a positive value counts as a selection.
    val restoreSelectedId = remember { mutableStateOf(-1L) }
    // Remembered so that a run of restoreTerminalTabs started by a later vault change sees what an
    // earlier run left here.
    val pendingRestore = remember { mutableStateOf<List<RestoreTarget>>(emptyList()) }
    // Collected only to key the effect below, so a vault unlock or lock starts the restore again.
    val vaultState by vaultUnlockState.state.collectAsState()
    // A change of either key cancels the running call and starts a new one with the current
    // arguments.
    LaunchedEffect(isSyncReady, vaultState) {
        // A missing user id becomes the empty string, and performRestore then skips mesh
        // identities.
        restoreTerminalTabs(
            isSyncReady, sessionsRepository, syncRepository, meshRepository, vaultUnlockState, settingsStore,
            restoreSelectedId, cloudVms, userId.orEmpty(), tmuxRecords, cellSize, density, functionBarReservePx,
            contentSizePx, terminalMargin, pendingRestore,
        )
    }
    // Keyed by the id, so this runs each time a restore selects a tab; the initial -1 leaves the
    // host list showing.
    LaunchedEffect(restoreSelectedId.value) { if (restoreSelectedId.value > 0) pickerOverride.value = false }
}

/**
 * Opens the tabs of [targets] in their saved order: SFTP tabs, tmux tabs through their record's
 * bootstrap, terminals with their startup command. The saved active tab is switched to and kept in
 * [restoreSelectedId], then the tab a parked deep link asked for. A tab whose credentials can't be
 * built is dropped.
 */
internal fun performRestore(
    sessionsRepository: SessionsRepository,
    meshRepository: MeshRepository,
    userId: String,
    vaultUnlockState: VaultUnlockState,
    restoreSelectedId: MutableState<Long>,
    cellSize: Long,
    density: Density,
    functionBarReservePx: Float,
    contentSizePx: MutableState<IntSize>,
    terminalMargin: State<Int>,
    tmuxRecords: State<List<TmuxSessionRecord>>,
    targets: List<RestoreTarget>,
) {
    // The port is null unless mesh is in RunningState. It is read once for the whole batch.
    val meshSocksPort = (meshRepository.state.value as? RunningState)?.socksProxyPort
    // The grid is computed once and every restored terminal gets it; before the terminal area is
    // measured this is 80 by 24.
    val (cols, rows) = terminalGrid(cellSize, density, functionBarReservePx, contentSizePx, terminalMargin)
    // sortedBy is stable, so targets with the same savedIndex keep their list order. Tabs open in
    // saved order so the strip matches the last run.
    for (target in targets.sortedBy { it.savedIndex }) {
        val host = target.item.host
        // The key is taken only for mesh hosts with a known user; ensureIdentity may return null,
        // which leaves meshKey null.
        val meshKey = if (host.isMeshHost && userId.isNotEmpty()) meshRepository.ensureIdentity(userId)?.privateKeyPem else null
        // A Cloud VM's credentials are resolved when the tab dials.
        val credentials = if (isDrabeRelHostId(host.id)) SshClient.Credentials(host.address, host.port, "", SshClient.Authentication.Password(""))
        else buildCredentials(target.item, vaultUnlockState, meshSocksPort, meshKey)
        // A target without credentials is logged with its host id and skipped; it is not parked
        // for later.
        if (credentials == null) {
            Log.w("Terminal.UI", "Restore dropped tab host_id:${host.id} reason:credentials_missing")
            continue
        }
        // The record is looked up only for "tmux" targets. A tmux target whose record is gone gets
        // null and falls to the terminal branch with its saved command text.
        val record = if (target.kind == "tmux") tmuxRecords.value.firstOrNull { it.id == target.commandId } else null
        // An SFTP tab ignores the target's command.
        val id = if (target.kind == "sftp") {
            sessionsRepository.openSftp(host.label, credentials, host.id).id
        } else if (record != null) {
            // The record's flags are nullable, so each is compared with true, and a null flag
            // counts as false.
            val input = TmuxBootstrapInput(
                record.tmuxName, record.cwd, record.startupCommand, record.launchClaude == true, record.launchOpencode == true,
                record.launchGencode == true, record.launchPi == true, record.gskAuth == true, record.injectTmuxConfig == true,
                record.backgroundSubagents == true, record.autoApprovePermissions == true, record.gencodeBeta == true,
                record.gencodePureAsync == true,
            )
            // The attach script is the startup command and the launch script, built with no
            // rebuild nonce, is the bootstrap.
            sessionsRepository.open(
                label = host.label, credentials = credentials, cols = cols, rows = rows,
                startupCommand = TmuxBootstrap.attachScript(input), startupCommandName = record.name, hostId = host.id,
                startupCommandId = record.id, keepaliveIntervalSeconds = host.keepaliveIntervalSeconds(), userInitiated = false,
                bootstrapScript = TmuxBootstrap.buildLaunchScript(input, null), commandNameAsTitle = true,
            ).id
        } else {
            // The live command's text wins, and the text saved with the tab is used when the
            // command no longer exists.
            val raw = target.chosen?.command ?: target.persistedText
            // Vaulted text is decrypted as UTF-8; a failed decrypt leaves plain null, while the
            // raw text still goes along as startupCommandRaw.
            val plain = raw?.let { if (VaultValues.isVaultText(it)) vaultUnlockState.decrypt(it)?.toString(Charsets.UTF_8) else it }
            sessionsRepository.open(
                label = host.label, credentials = credentials, cols = cols, rows = rows,
                startupCommand = normalizeStartupCommand(plain), startupCommandName = target.chosen?.name ?: target.persistedName,
                hostId = host.id, startupCommandId = target.commandId, startupCommandRaw = raw,
                startupCommandMissing = target.commandMissing, keepaliveIntervalSeconds = host.keepaliveIntervalSeconds(),
                userInitiated = false,
            ).id
        }
        // When several targets are marked active, the last one in saved order wins.
        if (target.isActive) restoreSelectedId.value = id
    }
    // The switch happens only for a positive id, so the host list stays when no tab was selected.
    if (restoreSelectedId.value > 0) sessionsRepository.switchTo(restoreSelectedId.value)
    // A deep link that waited for the restore switches to its tab now.
    sessionsRepository.pendingTabActivationIndex?.let { index ->
        sessionsRepository.pendingTabActivationIndex = null
        // The pending index is cleared before the request, so a later restore does not replay it.
        sessionsRepository.requestTabActivation(index)
    }
}

/**
 * Waits for mesh to run while restored tabs to mesh hosts are parked, then opens them (their hosts
 * looked up again in the sync snapshot) and clears the parked list.
 */
internal suspend fun awaitParkedMeshRestore(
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
) {
    // With nothing parked this returns at once, without waiting for mesh.
    if (sessionsRepository.parkedRestoreTabs.value.isEmpty()) return
    // This suspends until mesh first reports RunningState. If the coroutine is cancelled first,
    // the tabs stay parked.
    meshRepository.state.first { it is RunningState }
    // The parked list is read again after the wait, since it may have changed while suspended.
    val parked = sessionsRepository.parkedRestoreTabs.value
    // When sync is not Ready at this moment the host list is empty, and every target except a
    // Cloud VM target is dropped below.
    val hosts = (syncRepository.state.value as? SyncRepository.State.Ready)?.hosts.orEmpty()
    // mapNotNull drops each parked tab whose host can't be found.
    val targets = parked.mapNotNull { tab ->
        val host = when {
            // A Cloud VM host is built from the cloudVms list given to this call.
            isDrabeRelHostId(tab.hostId) -> syntheticDrabeRelHost(tab.hostId, cloudVms)
            tab.kind == "tmux" -> resolveTmuxHost(tab.hostId, hosts)
            else -> hosts.firstOrNull { it.id == tab.hostId }
        } ?: return@mapNotNull null
        val item = host.toListItem()
        // The command is matched by id among the host's current startup commands.
        val cmd = tab.startupCommandId?.let { id -> item.startupCommands.find { it.id == id } }
        // commandMissing holds only for a terminal tab that had a command id which no longer
        // matches any command.
        RestoreTarget(
            item, tab.kind, cmd, tab.startupCommandId, tab.kind == "terminal" && tab.startupCommandId != null && cmd == null,
            tab.startupCommandName, tab.startupCommandText, tab.wasActive, tab.savedIndex,
        )
    }
    // The list is cleared before the tabs open, and tabs dropped above are cleared with it.
    sessionsRepository.parkRestoreTabs(emptyList())
    // The count is taken after dropping, so it counts only the tabs about to open.
    Log.i("Terminal.UI", "Restoring parked mesh tabs count:${targets.size}")
    performRestore(
        sessionsRepository, meshRepository, userId, vaultUnlockState, restoreSelectedId, cellSize, density,
        functionBarReservePx, contentSizePx, terminalMargin, tmuxRecords, targets,
    )
}
