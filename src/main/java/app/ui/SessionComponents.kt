/*
 * Builds the Compose screen that browses one remote session's files, along with the rows, sheet
 * and dialogs it uses. SessionsScreen collects the session's state, path, entries, loading flag,
 * title and pending download from SftpSession flows. It also keeps local state for the entry whose
 * action sheet is open, the entry being sent to another session, and the open dialog. Row taps
 * open directories or the action sheet, and sheet actions set a dialog, hand the entry to another
 * session, or set a pending download. File operations run in coroutines and report failures as
 * toasts, and downloads are queued through enqueueDownload once a download folder is known.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.common.CommonUi
import app.terminal2.ConnectingState
import app.terminal2.SftpSession
import app.terminal2.SessionState
import app.terminal2.FailedResult
import app.downloads.DownloadRunner
import app.downloads.TransferDirection
import app.downloads.TransferTracker
import app.terminal.remote.ColorSchemeHolder
import app.theme.LocalAppColors
import app.ui2.AppUiUtils
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object SessionComponents {

    /**
     * One shared formatter for row timestamps, using the US locale and the device's default time
     * zone. DownloadRow passes it millisecond values through Date(long).
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

    /**
     * Full-width tappable row with an icon and a label; SessionCard uses it for each action.
     */
    @Composable
    fun MessageItem(
        icon: ImageVector,
        text: String,
        tint: Color? = null,
        onClick: () -> Unit,
    ) {
        val c = LocalAppColors.current
        // A null tint falls back to the theme's onSurface, and the icon and text always share that
        // one color.
        val color = tint ?: c.onSurface
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = color)
            Text(text, color = color, fontSize = 14.sp, fontWeight = FontWeight.Medium)
        }
    }

    // Dimmed full-screen overlay with a progress indicator.
    @Composable
    fun EmptyState() {
        val c = LocalAppColors.current
        Box(
            modifier = Modifier.fillMaxSize().background(c.background.copy(alpha = 0.55f)),
            contentAlignment = Alignment.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = c.primary)
                Spacer(Modifier.height(10.dp))
                Text(
                    text = stringResource(R.string.loading),
                    color = c.onSurface,
                    fontSize = 13.sp,
                )
            }
        }
    }

    /**
     * Confirmation dialog for deleting one entry, showing its name in quotes; only the confirm
     * button calls onDelete.
     */
    @Composable
    fun ActionSheet(
        ctx: ColorSchemeHolder,
        onReconnect: () -> Unit,
        onDelete: () -> Unit,
    ) {
        // Tapping outside or pressing back calls the same callback as Cancel, so dismissing never
        // deletes.
        AlertDialog(
            onDismissRequest = onReconnect,
            confirmButton = { TextButton(onClick = onDelete) { Text("Delete") } },
            dismissButton = { TextButton(onClick = onReconnect) { Text("Cancel") } },
            title = { Text("Delete") },
            text = { Text("Delete \"${ctx.name}\"?") },
        )
    }

    /**
     * Bottom sheet of actions for the entry the user picked; its header shows the entry name cut
     * to one line.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun SessionCard(
        holder: ColorSchemeHolder,
        onDismiss: () -> Unit,
        onDownload: () -> Unit,
        onSend: () -> Unit,
        onRename: () -> Unit,
        onDelete: () -> Unit,
    ) {
        val c = LocalAppColors.current
        // skipPartiallyExpanded opens the sheet fully in one step. SessionsScreen clears
        // actionEntry inside every callback, so picking any action also closes the sheet.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = c.sheetBackground,
            scrimColor = c.background.copy(alpha = 0.55f),
        ) {
            Text(
                holder.name,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = c.onSurface,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            MessageItem(Icons.Default.Download, "Download", onClick = onDownload)
            MessageItem(Icons.Default.Share, "Send to session", onClick = onSend)
            MessageItem(Icons.Default.Edit, "Rename", onClick = onRename)
            MessageItem(Icons.Default.Delete, "Delete", tint = c.error, onClick = onDelete)
            Spacer(Modifier.height(16.dp))
        }
    }

    /**
     * Error card for a failed connection, with a Retry button that calls onRetry.
     */
    @Composable
    fun FailedSession(failed: FailedResult, onRetry: () -> Unit) {
        val c = LocalAppColors.current
        // The outer padding spaces the card from its neighbours and the inner padding spaces its
        // content. clip comes before background so the fill follows the rounded corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(c.surface)
                .border(1.dp, c.errorOutline, RoundedCornerShape(10.dp))
                .padding(start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(Modifier.size(8.dp).clip(CircleShape).background(c.error))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.connection_failed),
                    color = c.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The failure message line is left out when it is blank and otherwise limited to
                // two lines.
                if (failed.message.isNotBlank()) {
                    Text(failed.message, color = c.onSurfaceVariant, fontSize = 12.sp, maxLines = 2)
                }
            }
            // heightIn(min = 44.dp) keeps the Retry target at least 44 dp tall even though its
            // text is smaller.
            Box(
                modifier = Modifier
                    .heightIn(min = 44.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(c.buttonBrush)
                    .clickable(onClick = onRetry)
                    .padding(horizontal = 16.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    stringResource(R.string.retry),
                    color = c.onPrimary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }

    /**
     * Dialog that asks for a new folder name and passes the typed text, unchanged, to onConfirm.
     */
    @Composable
    fun RetryPlaceholder(onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
        // The name starts empty each time the dialog enters composition, because the state is
        // remembered only while it stays shown.
        var name by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = { onConfirm(name) }) { Text("Create") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
            title = { Text("New folder") },
            text = { SelectableTab(name) { name = it } },
        )
    }

    /**
     * Single-line monospace text field in a bordered box. It shows title and reports each edit
     * through onSelect, so the caller owns the text state.
     */
    @Composable
    fun SelectableTab(title: String, onSelect: (String) -> Unit) {
        val c = LocalAppColors.current
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 44.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(c.inputBackground)
                .border(1.dp, c.outline, RoundedCornerShape(8.dp))
                .padding(horizontal = 12.dp, vertical = 10.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            // BasicTextField shows only the value passed in. The caller must write each change
            // back into its state, as both dialogs here do, or typing has no effect.
            BasicTextField(
                value = title,
                onValueChange = onSelect,
                modifier = Modifier.fillMaxWidth(),
                textStyle = TextStyle(color = c.onSurface, fontSize = 14.sp, fontFamily = FontFamily.Monospace),
                singleLine = true,
                cursorBrush = SolidColor(c.primary),
            )
        }
    }

    /**
     * Toolbar above the file list that shows the current path between icon buttons. Going by the
     * icons and by how SessionsScreen wires it, the buttons do up, refresh, new folder, upload,
     * and open the transfers list.
     */
    @Composable
    fun SessionDetails(
        title: String,
        selected: Boolean,
        onClick: () -> Unit,
        onClose: () -> Unit,
        onRename: () -> Unit,
        onDelete: () -> Unit,
        onCopy: () -> Unit,
    ) {
        val c = LocalAppColors.current
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The first four buttons take enabled from selected, which SessionsScreen passes as
            // !loading, so they cannot be pressed while a listing loads.
            IconButton(onClick = onClick, modifier = Modifier.size(36.dp), enabled = selected) {
                Icon(Icons.Default.ArrowUpward, contentDescription = null, tint = c.onSurface)
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .heightIn(min = 36.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(c.surface)
                    .border(1.dp, c.outline, RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    title,
                    color = c.onSurface,
                    fontSize = 13.sp,
                    fontFamily = FontFamily.Monospace,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            IconButton(onClick = onClose, modifier = Modifier.size(36.dp), enabled = selected) {
                Icon(Icons.Default.Refresh, contentDescription = null, tint = c.onSurface)
            }
            IconButton(onClick = onRename, modifier = Modifier.size(36.dp), enabled = selected) {
                Icon(Icons.Default.CreateNewFolder, contentDescription = null, tint = c.onSurface)
            }
            IconButton(onClick = onDelete, modifier = Modifier.size(36.dp), enabled = selected) {
                Icon(Icons.Default.Upload, contentDescription = null, tint = c.onSurface)
            }
            // This last button has no enabled argument, so it stays active during loading.
            IconButton(onClick = onCopy, modifier = Modifier.size(36.dp)) {
                Icon(Icons.Default.Download, contentDescription = null, tint = c.onSurface)
            }
        }
    }

    /**
     * Dialog listing the sessions an entry can be sent to; tapping a label calls onSelect with
     * that session.
     */
    @Composable
    fun SessionList(list: List<SftpSession>, onDismiss: () -> Unit, onSelect: (SftpSession) -> Unit) {
        val c = LocalAppColors.current
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
            title = { Text("Send to session") },
            text = {
                Column {
                    // Each target becomes one full-width clickable text row in a plain Column, so
                    // every target is laid out at once.
                    list.forEach { target ->
                        Text(
                            target.label,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { onSelect(target) }
                                .padding(vertical = 10.dp),
                            color = c.onSurface,
                            fontSize = 14.sp,
                        )
                    }
                }
            },
        )
    }

    /**
     * Rename dialog prefilled with the entry's current name; confirming passes the edited name to
     * onConfirm.
     */
    @Composable
    fun DownloadItem(download: ColorSchemeHolder, onClick: () -> Unit, onConfirm: (String) -> Unit) {
        // The remembered text is keyed by the entry's path. If the dialog is reused for a
        // different entry, the field resets to that entry's name instead of keeping the old text.
        var name by remember(download.path) { mutableStateOf(download.name) }
        AlertDialog(
            onDismissRequest = onClick,
            confirmButton = { TextButton(onClick = { onConfirm(name) }) { Text("Rename") } },
            dismissButton = { TextButton(onClick = onClick) { Text("Cancel") } },
            title = { Text("Rename") },
            text = { SelectableTab(name) { name = it } },
        )
    }

    /**
     * Small caption in the form "title · subtitle", with a suffix added while connecting.
     */
    @Composable
    fun SessionTitle(title: String, subtitle: String, state: SessionState) {
        val c = LocalAppColors.current
        // The suffix is used only when state equals ConnectingState; every other state shows the
        // caption without it.
        val suffix = if (state == ConnectingState) stringResource(R.string.connecting_suffix) else ""
        Text(
            "$title \u00b7 $subtitle$suffix",
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
            color = c.onSurfaceVariant,
            fontSize = 12.sp,
        )
    }

    /**
     * One row of the file list. A tap calls onClick and a long press calls the callback passed as
     * onDelete, which SessionsScreen uses to open the action sheet.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun DownloadRow(download: ColorSchemeHolder, onClick: () -> Unit, onDelete: () -> Unit) {
        val c = LocalAppColors.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .combinedClickable(onLongClick = onDelete, onClick = onClick)
                .padding(horizontal = 8.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Directories get a folder icon in the primary color and medium weight text; files get
            // a file icon in the muted color.
            val icon = if (download.isDirectory) Icons.Default.Folder else Icons.Default.InsertDriveFile
            val resourcesExists = download.isDirectory
            Icon(
                icon,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = if (resourcesExists) c.primary else c.onSurfaceVariant,
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    download.name,
                    color = c.onSurface,
                    fontSize = 14.sp,
                    fontWeight = if (resourcesExists) FontWeight.Medium else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // A modifiedTime of zero or less shows as "----". For a file, the size is
                // prefixed, so a file with modifiedTime 0 reads "<formatted size> · ----", while a
                // directory shows the date alone.
                var date = if (download.modifiedTime > 0L) dateFormat.format(Date(download.modifiedTime)) else "----"
                if (!resourcesExists) {
                    // Files show their size in front of the date.
                    date = CommonUi.formatSize(download.size) + " \u00b7 " + date
                }
                Text(date, color = c.onSurfaceVariant, fontSize = 11.sp, fontFamily = FontFamily.Monospace)
            }
        }
    }

    /**
     * Main screen for one session. It reads everything from holder's flows and routes user actions
     * to holder, to the transfer classes or to the given callbacks.
     */
    @Composable
    fun SessionsScreen(
        holder: SftpSession,
        downloadsRepository: TransferTracker,
        downloadsRunner: DownloadRunner,
        onReconnect: () -> Unit,
        onOpenDownloads: () -> Unit,
        sessionTargets: () -> List<SftpSession>,
        onSendToSession: (ColorSchemeHolder, SftpSession) -> Unit,
        modifier: Modifier,
    ) {
        val c = LocalAppColors.current
        val ctx = LocalContext.current
        val appCtx = ctx.applicationContext
        // Each collectAsState recomposes the screen when its flow emits, so the path, the list and
        // the loading overlay follow the session without manual refreshes.
        val state by holder.state.collectAsState()
        val currentPath by holder.currentPath.collectAsState()
        val entries by holder.entries.collectAsState()
        val loading by holder.loading.collectAsState()
        val title by holder.title.collectAsState()
        val scope = rememberCoroutineScope()
        // actionEntry drives the action sheet, sendEntry drives the session picker, and dialog
        // holds at most one open dialog. Setting any of them to null closes what it shows.
        var actionEntry by remember { mutableStateOf<ColorSchemeHolder?>(null) }
        var sendEntry by remember { mutableStateOf<ColorSchemeHolder?>(null) }
        var dialog by remember { mutableStateOf<FileDialog?>(null) }
        val pendingDownload by holder.pendingDownload.collectAsState()

        // When the session moves to a failed state, the open sheet and dialog are cleared so their
        // actions cannot run against the failed session.
        LaunchedEffect(state) {
            if (state is FailedResult) {
                actionEntry = null
                dialog = null
            }
        }

        // Folder picker result. On a chosen folder it keeps read and write access to the tree and
        // stores it as the download folder, then queues the pending entry if there is one.
        val folderLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            val entry = pendingDownload
            if (uri != null) {
                ctx.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
                )
                // The folder is stored before the pending entry is queued, so it is already
                // recorded when the task is added.
                downloadsRepository.setDownloadFolder(uri)
                if (entry != null) {
                    enqueueDownload(downloadsRunner, holder, entry)
                }
            }
            // The pending download is cleared whether or not a folder was picked, so cancelling
            // the picker drops the request instead of leaving it pending.
            holder.setPendingDownload(null)
        }

        // Runs each time pendingDownload changes and returns at once for null. With a download
        // folder already set, it queues the entry right away, clears it and shows the started
        // toast.
        LaunchedEffect(pendingDownload) {
            val entry = pendingDownload ?: return@LaunchedEffect
            // Without a folder this effect does nothing. The picker that onDownload opens then
            // finishes the download in its result callback.
            if (downloadsRunner.hasDownloadFolder()) {
                enqueueDownload(downloadsRunner, holder, entry)
                holder.setPendingDownload(null)
                showToast(ctx, R.string.download_started, entry.name)
            }
        }

        // Upload picker for content of any type; a picked uri is uploaded into the path shown at
        // the time of the callback.
        val uploadLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                downloadsRunner.upload(holder, uri, currentPath)
            }
        }

        Column(modifier = modifier.background(c.background)) {
            SessionTitle(title, holder.address, state)
            if (state is FailedResult) {
                // state is a delegated property, so Kotlin cannot smart-cast it after the is
                // check, and the explicit cast is needed.
                val failed = state as FailedResult
                val cause = failed.cause
                // A failure with a cause shows the host key prompt, and one without a cause shows
                // the generic error card; both use onReconnect.
                if (cause != null) {
                    CommonUi.HostKeyPrompt(cause, onReconnect)
                } else {
                    FailedSession(failed, onReconnect)
                }
            } else {
                // The toolbar takes the current path as its label and is disabled while loading.
                // Its new folder button opens a dialog, and its upload button opens the system
                // content picker.
                SessionDetails(
                    currentPath,
                    !loading,
                    onClick = {
                        scope.launch {
                            // Navigation and refresh are suspend calls, so they run in the
                            // screen's coroutine scope, and any thrown failure becomes a short
                            // toast instead of crashing.
                            runCatching { holder.navigateUp() }
                                .onFailure { showToast(ctx, R.string.operation_failed) }
                        }
                    },
                    onClose = {
                        scope.launch {
                            runCatching { holder.refresh() }
                                .onFailure { showToast(ctx, R.string.operation_failed) }
                        }
                    },
                    onRename = { dialog = NewFolderDialog },
                    onDelete = { uploadLauncher.launch("*/*") },
                    onCopy = onOpenDownloads,
                )
                Box(modifier = Modifier.fillMaxSize()) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(12.dp, 8.dp, 12.dp, 8.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // A tap on a directory opens it through holder, and a tap on a file opens
                        // the action sheet. A long press opens the sheet for either kind.
                        items(entries) { entry ->
                            DownloadRow(
                                entry,
                                onClick = {
                                    if (entry.isDirectory) {
                                        scope.launch {
                                            runCatching { holder.openDirectory(entry.path) }
                                                .onFailure { showToast(ctx, R.string.operation_failed) }
                                        }
                                    } else {
                                        actionEntry = entry
                                    }
                                },
                                onDelete = { actionEntry = entry },
                            )
                        }
                    }
                    // The overlay is drawn after the list in the same Box, so it covers the list
                    // while a load is running.
                    if (loading) {
                        EmptyState()
                    }
                }
            }
        }

        // Copying the state into a local val gives a smart-cast non-null entry that the sheet
        // callbacks can capture.
        val sheetEntry = actionEntry
        if (sheetEntry != null) {
            SessionCard(
                sheetEntry,
                onDismiss = { actionEntry = null },
                onDownload = {
                    actionEntry = null
                    holder.setPendingDownload(sheetEntry)
                    if (!downloadsRunner.hasDownloadFolder()) {
                        // Only without a saved folder is the picker launched, with no starting
                        // location. With a folder, the pendingDownload effect queues the entry
                        // once it sees the new value.
                        folderLauncher.launch(null)
                    }
                },
                onSend = {
                    actionEntry = null
                    val targets = sessionTargets()
                    if (targets.isEmpty()) {
                        // With no other sessions, the user gets a toast and nothing is sent.
                        showToast(ctx, R.string.no_other_sessions)
                    } else if (targets.size == 1) {
                        // With exactly one other session, the entry goes straight to it without
                        // showing the picker; two or more open the picker.
                        onSendToSession(sheetEntry, targets[0])
                    } else {
                        sendEntry = sheetEntry
                    }
                },
                onRename = {
                    actionEntry = null
                    dialog = RenameDialog(sheetEntry)
                },
                onDelete = {
                    actionEntry = null
                    dialog = DeleteDialog(sheetEntry)
                },
            )
        }

        val sendTarget = sendEntry
        if (sendTarget != null) {
            // sessionTargets() is called again here while the picker is shown, so the list
            // reflects the sessions at display time.
            SessionList(
                sessionTargets(),
                onDismiss = { sendEntry = null },
                onSelect = { target ->
                    onSendToSession(sendTarget, target)
                    sendEntry = null
                },
            )
        }

        // Shows the dialog that matches the current value. Each confirm clears dialog first, so
        // the dialog closes before the suspend call finishes.
        when (val current = dialog) {
            is DeleteDialog -> ActionSheet(
                current.entry,
                onReconnect = { dialog = null },
                onDelete = {
                    dialog = null
                    scope.launch {
                        // The delete runs only after the confirm button; dismissing just clears
                        // dialog.
                        runCatching { holder.delete(current.entry) }
                            .onFailure { showToast(ctx, R.string.operation_failed) }
                    }
                },
            )
            is RenameDialog -> DownloadItem(
                current.entry,
                onClick = { dialog = null },
                onConfirm = { newName ->
                    dialog = null
                    scope.launch {
                        runCatching { holder.rename(current.entry, newName) }
                            .onFailure { showToast(ctx, R.string.operation_failed) }
                    }
                },
            )
            // NewFolderDialog is matched by equality instead of is, so it is a single object.
            NewFolderDialog -> RetryPlaceholder(
                onDismiss = { dialog = null },
                onConfirm = { name ->
                    dialog = null
                    scope.launch {
                        // The folder is created in the path shown when the name is confirmed.
                        runCatching { holder.createDirectory(currentPath, name) }
                            .onFailure { showToast(ctx, R.string.operation_failed) }
                    }
                },
            )
            null -> Unit
        }
    }

    /**
     * Adds a download task for one entry to the transfer tracker and starts it on the runner. The
     * sanitized name is used both for the remote name and to pick a MIME type.
     */
    fun enqueueDownload(downloadRunner: DownloadRunner, holder: SftpSession, ctx: ColorSchemeHolder) {
        val sanitizedName = AppUiUtils.sanitizeFileName(ctx.name)
        val mimeType = AppUiUtils.getMimeTypeFromName(sanitizedName)
        val keyAlias = holder.label
        // Sizes of zero or less are passed as -1L; for example, an entry reporting size 0 gets
        // totalBytes -1, while size 4096 is passed as is.
        val totalBytes = if (ctx.size > 0L) ctx.size else -1L
        val task = downloadRunner.downloadsRepository.addTask(
            sessionId = holder.sessionId,
            sessionLabel = keyAlias,
            remoteName = sanitizedName,
            remotePath = ctx.path,
            mimeType = mimeType,
            totalBytes = totalBytes,
            direction = TransferDirection.Download,
            localUri = null,
        )
        // The task is handed to the runner's launch together with a block that performs the actual
        // download of the entry from holder.
        downloadRunner.launch(holder, task, 0L) {
            downloadRunner.runDownload(holder, ctx)
        }
    }

    /**
     * Shows a short toast from a string resource, formatting it only when arguments are given.
     */
    fun showToast(ctx: Context, messageRes: Int, vararg formatArgs: Any) {
        // With no arguments the plain string is used; otherwise the arguments are spread into
        // getString for formatting, as with the entry name in the download started toast.
        val message = if (formatArgs.isEmpty()) ctx.getString(messageRes) else ctx.getString(messageRes, *formatArgs)
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }
}
