/*
 * Drives the tmux session sheets, which create, edit, browse for a folder and delete, and turns
 * their callbacks into repository writes. TmuxSessionOverlays reads the three shared states
 * (editing, creating, deleting) to decide what is shown. It hands a saved draft to
 * saveTmuxSessionDraft and a confirmed delete to deleteTmuxSession, and both post their follow-up
 * work on the composition's coroutine scope. Hosts come from two sources: saved hosts, which dial
 * SFTP with credentials built from the vault and optional mesh key, and Cloud VMs, whose ids carry
 * CLOUD_VM_HOST_ID_PREFIX and which dial through DrabeRelRepository.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.draberel.CLOUD_VM_HOST_ID_PREFIX
import ai.mainfunc.terminal.data.draberel.CLOUD_VM_STATUS_RUNNING
import ai.mainfunc.terminal.data.draberel.DrabeRel
import ai.mainfunc.terminal.data.draberel.drabeRelLabel
import ai.mainfunc.terminal.data.draberel.drabeRelStatus
import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.mesh.isMeshHost
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.tmux.buildTmuxKillCommand
import ai.mainfunc.terminal.data.tmux.planDrabeRelTmuxKill
import ai.mainfunc.terminal.data.tmux.planTmuxKill
import ai.mainfunc.terminal.data.tmux.resolveTmuxHost
import ai.mainfunc.terminal.mesh.MeshRepository
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import ai.mainfunc.terminal.ui.theme.AppTheme
import ai.mainfunc.terminal.ui.tmux.RemoteDirectoryPickerSheet
import ai.mainfunc.terminal.ui.tmux.TmuxSessionDraft
import ai.mainfunc.terminal.ui.tmux.TmuxSessionHostOption
import ai.mainfunc.terminal.ui.tmux.TmuxSessionSheet
import ai.mainfunc.terminal.vault.VaultUnlockState
import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.draberel.DrabeRelRepository
import app.mesh.AppThemeMode
import app.mesh.RunningState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tmux.TmuxRepository
import tmux.TmuxSessionRecord
import tmux.WriteOutcome
import java.util.UUID

/** The tmux sheet's text field: an [AppTextField] outlined in the error colour while [isError]. */
@Composable
internal fun TxtField(
    value: String,
    onChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
    ph: String = "",
    mono: Boolean = false,
) = AppTextField(
    value,
    onChange,
    if (isError) modifier.border(1.dp, AppTheme.colors.statusErr, RoundedCornerShape(10.dp)) else modifier,
    placeholder = ph.ifEmpty { null },
    monospace = mono,
)

/**
 * The tmux session sheets over the main screen: the create/edit sheet for [editing] (a record) or
 * while [creating], with its folder picker over SFTP (a Cloud VM's through [openDrabeRelSftp]), and
 * the delete confirmation for [deleting]. A created record is attached through [onAttach].
 */
@Composable
internal fun TmuxSessionOverlays(
    tmuxSessionsRepository: TmuxRepository,
    drabeRelRepository: DrabeRelRepository,
    sessionsRepository: SessionsRepository,
    items: List<HostListItem>,
    hosts: List<CloudHost>,
    cloudVms: List<DrabeRel>,
    sessions: List<SessionEntry>,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    userId: String?,
    meshRepository: MeshRepository,
    meshState: State<AppThemeMode>,
    editing: MutableState<TmuxSessionRecord?>,
    creating: MutableState<Boolean>,
    deleting: MutableState<TmuxSessionRecord?>,
    onAttach: (TmuxSessionRecord) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // stringResource is composable, so both toast texts are resolved here and passed into
    // callbacks that run outside composition.
    val failed = stringResource(R.string.operation_failed)
    val saved = stringResource(R.string.tmux_session_save)
    // With a record in editing the sheet edits it, and otherwise it creates a new one.
    if (editing.value != null || creating.value) {
        val record = editing.value
        // Keyed on the record id, so opening another record or switching to create (key null)
        // starts with no picker open and no picked folder.
        val picker = remember(record?.id) { mutableStateOf<TmuxPickerTarget?>(null) }
        val pickedCwd = remember(record?.id) { mutableStateOf<String?>(null) }
        // Saved hosts come first, with a user@address:port subtitle, then Cloud VMs, whose id is
        // the prefix plus vmName, whose label falls back to vmName and whose subtitle is the
        // status or empty.
        val options = items.map { TmuxSessionHostOption(it.host.id, it.host.label, "${it.username}@${it.host.address}:${it.host.port}") } +
            cloudVms.map { vm -> (CLOUD_VM_HOST_ID_PREFIX + vm.vmName).let { id -> TmuxSessionHostOption(id, drabeRelLabel(id, cloudVms) ?: vm.vmName, vm.status.orEmpty()) } }
        // Dismiss and save both clear editing and creating, so the sheet is gone before the save's
        // write completes.
        TmuxSessionSheet(
            record = record,
            hosts = options,
            onDismiss = { editing.value = null; creating.value = false },
            onSave = { draft ->
                editing.value = null
                creating.value = false
                saveTmuxSessionDraft(tmuxSessionsRepository, scope, context, record, draft, failed, saved, hosts, sessionsRepository, onAttach)
            },
            onBrowse = { hostId, cwd ->
                val status = drabeRelStatus(hostId, cloudVms)
                if (isDrabeRelHostId(hostId) && status != null && status != CLOUD_VM_STATUS_RUNNING) {
                    // Only a Cloud VM with a known status other than running is refused; a null
                    // status still opens the picker.
                    Toast.makeText(context, context.getString(R.string.tmux_picker_vm_not_running, drabeRelLabel(hostId, cloudVms), status), Toast.LENGTH_SHORT).show()
                } else {
                    val item = items.firstOrNull { it.host.id == hostId }
                    // The label falls back from the saved host's label to the Cloud VM label to
                    // the raw host id; drabeRelHostId is set only for Cloud VM ids and selects the
                    // dial path below.
                    picker.value = TmuxPickerTarget(item, item?.host?.label ?: drabeRelLabel(hostId, cloudVms) ?: hostId, cwd, hostId.takeIf(::isDrabeRelHostId))
                    // A host whose secrets wait in the locked vault can't be browsed.
                    if (item != null && item.needsVault && !vaultUnlockState.isUnlocked()) {
                        // The picker target is already set when this check runs, and its state is
                        // handed to showVaultLockedToast along with the message.
                        showVaultLockedToast(context, context.getString(R.string.vault_status_locked), picker)
                    }
                }
            },
            pickedCwd = pickedCwd.value,
        )
        // The folder picker stacks over the sheet while a target is set; a selected path goes to
        // pickedCwd, which the sheet reads back, and closes the picker.
        picker.value?.let { target ->
            RemoteDirectoryPickerSheet(
                hostLabel = target.hostLabel,
                connect = {
                    if (target.drabeRelHostId != null) {
                        openDrabeRelSftp(drabeRelRepository, target.drabeRelHostId)
                    } else {
                        // A non-Cloud-VM target whose id matched no saved host has a null item,
                        // and connecting then throws with this message.
                        val item = requireNotNull(target.item) { "browse without a host" }
                        // The key is only fetched for a mesh host with a signed-in user, and
                        // fetchMeshIdentity also returns null unless mesh is in RunningState.
                        val meshKey = if (item.host.isMeshHost) userId?.let { fetchMeshIdentity(it, meshRepository, meshState, item) } else null
                        // Throws when buildCredentials yields null, for example when it cannot
                        // produce the host's credentials.
                        SftpClient().connect(requireNotNull(buildCredentials(item, vaultUnlockState, meshSocksPort, meshKey)) { "no credentials for ${item.host.id}" })
                    }
                },
                initialPath = target.initialPath,
                onSelect = { path -> pickedCwd.value = path; picker.value = null },
                onDismiss = { picker.value = null },
            )
        }
    }
    // Each button clears deleting first, which closes the dialog before the delete runs.
    deleting.value?.let { record ->
        AlertDialog(
            onDismissRequest = { deleting.value = null },
            text = { Text(stringResource(R.string.tmux_session_delete_confirm, record.name)) },
            confirmButton = {
                TextButton(onClick = {
                    deleting.value = null
                    deleteTmuxSession(
                        record, tmuxSessionsRepository, scope, sessionsRepository, sessions, hosts, cloudVms,
                        drabeRelRepository, vaultUnlockState, meshSocksPort, userId, meshRepository, meshState,
                    )
                }) { Text(stringResource(R.string.tmux_session_menu_delete)) }
            },
            dismissButton = { TextButton(onClick = { deleting.value = null }) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
}

/**
 * Saves the sheet's [draft]: a new record (id, and a "gt-" tmux name of eight random [a-z0-9]) is
 * added and attached once written; an edited [record] is rewritten and its open tabs re-seeded by
 * [applyTmuxSessionUpdate]. A flag that is off is stored as null.
 */
internal fun saveTmuxSessionDraft(
    repository: TmuxRepository,
    scope: CoroutineScope,
    context: Context,
    record: TmuxSessionRecord?,
    draft: TmuxSessionDraft,
    failedToast: String,
    savedToast: String,
    hosts: List<CloudHost>,
    sessionsRepository: SessionsRepository,
    onAttach: (TmuxSessionRecord) -> Unit,
) {
    // A new record gets this value as both of its timestamps, and an edit passes it once as the
    // new update time.
    val now = System.currentTimeMillis()
    if (record == null) {
        // Each of the 8 characters indexes the 36-character alphabet with a value in 0..255 taken
        // mod 36; for example 40 gives index 4, 'e'.
        val suffix = CharArray(8) { "abcdefghijklmnopqrstuvwxyz0123456789"[(app.tmux.TmuxBootstrap.random.nextInt(256)) % 36] }
        val created = TmuxSessionRecord(
            UUID.randomUUID().toString(), draft.name, "gt-" + String(suffix), draft.hostId, draft.cwd, draft.startupCommand,
            draft.launchClaude.takeIf { it }, draft.launchOpencode.takeIf { it }, null, null, null, null,
            draft.injectTmuxConfig.takeIf { it }, null, null, null, null, now, now, null,
        )
        Log.i("Terminal.UI", "Tmux session created record_id:${created.id} host_id:${created.hostId}")
        // The record is appended to the stored list; the tab is only attached on WRITTEN, only
        // REFUSED shows the failure toast, and any other outcome does nothing.
        repository.rewriteRecords({ it + created }) { outcome ->
            scope.launch {
                if (outcome == WriteOutcome.WRITTEN) onAttach(created)
                else if (outcome == WriteOutcome.REFUSED) Toast.makeText(context, failedToast, Toast.LENGTH_SHORT).show()
            }
        }
    } else {
        // The mask keeps the id and every flag the sheet does not edit.
        repository.updateRecord(record.id, {
            // The edit copies the stored record it, passing the draft's fields and now; takeIf
            // turns each flag that is off into null.
            TmuxSessionRecord.copy(
                it, null, draft.name, draft.hostId, draft.cwd, draft.startupCommand, draft.launchClaude.takeIf { on -> on },
                draft.launchOpencode.takeIf { on -> on }, null, null, null, null, draft.injectTmuxConfig.takeIf { on -> on },
                null, null, null, null, now, 1 or 256 or 512 or 1024 or 2048 or 8192 or 16384 or 32768 or 65536,
            )
        }) { outcome ->
            scope.launch {
                // The record is read back from sessionsFlow after the write, so the update gets
                // the stored version, or null when no record with that id remains.
                applyTmuxSessionUpdate(
                    outcome, context, failedToast, repository.sessionsFlow.value.firstOrNull { it.id == record.id },
                    failedToast, hosts, sessionsRepository, savedToast,
                )
            }
        }
    }
}

/**
 * Deletes [record] and kills its tmux session on the server ([killTmuxSession]): through its live
 * tab when one is connected, else over a fresh dial (a Cloud VM's only while it is not known to be
 * stopped).
 */
internal fun deleteTmuxSession(
    record: TmuxSessionRecord,
    repository: TmuxRepository,
    scope: CoroutineScope,
    sessionsRepository: SessionsRepository,
    sessions: List<SessionEntry>,
    hosts: List<CloudHost>,
    cloudVms: List<DrabeRel>,
    drabeRelRepository: DrabeRelRepository,
    vaultUnlockState: VaultUnlockState,
    meshSocksPort: Int?,
    userId: String?,
    meshRepository: MeshRepository,
    meshState: State<AppThemeMode>,
) {
    // When no record has the id, the filter yields null instead of an unchanged list; no outcome
    // callback is passed.
    repository.rewriteRecords({ list -> list.filterNot { it.id == record.id }.takeIf { it.size != list.size } }, null)
    // The live tab is a connected TerminalSessionEntry whose startupCommandId is this record's id;
    // without one the kill has to dial.
    val liveId = sessions.firstOrNull { it is TerminalSessionEntry && it.startupCommandId == record.id && it.state.value == SessionEntry.State.Connected }?.id
    val isDrabeRel = isDrabeRelHostId(record.hostId)
    // Only saved hosts are resolved; a Cloud VM is dialled through drabeRelRepository instead.
    val host = if (isDrabeRel) null else resolveTmuxHost(record.hostId, hosts)
    // A Cloud VM's plan depends on the live tab and its last known status, and a saved host's plan
    // depends on the resolved host and the live tab.
    val plan = if (isDrabeRel) planDrabeRelTmuxKill(liveId, drabeRelStatus(record.hostId, cloudVms)) else planTmuxKill(host, liveId)
    // The kill runs after the record removal has been requested; a null userId is passed on as the
    // empty string.
    scope.launch {
        killTmuxSession(
            buildTmuxKillCommand(record.tmuxName), record, plan, sessionsRepository, isDrabeRel, host, drabeRelRepository,
            vaultUnlockState, meshSocksPort, userId.orEmpty(), meshRepository, meshState,
        )
    }
}

/** The mesh key to dial mesh [host] with while mesh runs; null otherwise. */
internal fun fetchMeshIdentity(userId: String, meshRepository: MeshRepository, meshState: State<AppThemeMode>, host: HostListItem): String? =
    if (host.host.isMeshHost && meshState.value is RunningState) meshRepository.ensureIdentity(userId)?.privateKeyPem else null
