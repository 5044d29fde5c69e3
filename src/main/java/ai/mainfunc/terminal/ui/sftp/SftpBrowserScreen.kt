/*
 * The Compose SFTP browser for one SftpSessionEntry. It collects the session's state, path,
 * listing and busy flows into composition, and it lists the folder again each time the session
 * reaches Connected. Toolbar buttons start suspend helpers on a remembered coroutine scope.
 * Uploads and downloads go to the DownloadsRunner. A long-pressed entry is held in contextEntry,
 * which shows an action dialog. Picking an action clears contextEntry and sets the dialog state,
 * so the rename, delete or new-folder prompt replaces the action dialog and the two never show
 * together.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import ai.mainfunc.terminal.ui.theme.AppTheme
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.CreateNewFolder
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.Upload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/** A short toast of a string resource, formatted with [args] when given. */
internal fun toast(context: Context, messageRes: Int, vararg args: Any) {
    // The vararg is spread into getString's format arguments, so the placeholders in the resource
    // take args in order.
    Toast.makeText(context, context.getString(messageRes, *args), Toast.LENGTH_SHORT).show()
}

/**
 * The SFTP tab: the current remote folder with up, refresh, new folder, upload and downloads
 * actions. Tapping a folder opens it; a long press offers download, rename and delete of the entry.
 */
@Composable
fun SftpBrowserScreen(
    session: SftpSessionEntry,
    downloadsRunner: DownloadsRunner,
    onReconnect: () -> Unit,
    onOpenDownloads: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val state by session.state.collectAsState()
    // currentPath is kept as a State object rather than a delegated value. Lambdas that run later,
    // such as the picker result and mkdir, read .value at that moment, not a copy taken during
    // composition.
    val currentPath = session.currentPath.collectAsState()
    val listing by session.listing.collectAsState()
    val busy by session.busy.collectAsState()
    // Null means no name or delete dialog is showing; the when block below picks which prompt to
    // show from this value.
    var dialog by remember { mutableStateOf<Dialog?>(null) }
    // A MutableState object rather than a delegate, so the holder itself can be handed to
    // SftpItemContent. A non-null entry shows the action dialog.
    val contextEntry = remember { mutableStateOf<SftpClient.Entry?>(null) }
    // Uploads go to the folder shown when the picker returns.
    val uploadLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri != null) downloadsRunner.startUpload(session, uri, currentPath.value)
    }
    // The folder is listed each time the session (re)connects.
    LaunchedEffect(state) { if (state == SessionEntry.State.Connected) refreshEntry(session, context) }
    Column(modifier = modifier.fillMaxSize().background(colors.bgBase)) {
        Row(modifier = Modifier.fillMaxWidth().padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The path is limited to one line and cut with an ellipsis, so long paths never push
            // the action icons off the row.
            Text(currentPath.value, modifier = Modifier.weight(1f), color = colors.textStrong, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // Each navigation action runs as a suspend helper on the composition's scope, so it is
            // cancelled if the screen leaves composition.
            IconButton(onClick = { scope.launch { navigateUpEntry(session, context) } }) { Icon(Icons.Outlined.ArrowUpward, stringResource(R.string.back), tint = colors.text) }
            IconButton(onClick = { scope.launch { refreshEntry(session, context) } }) { Icon(Icons.Outlined.Refresh, stringResource(R.string.key_manager_refresh), tint = colors.text) }
            // This only opens the name prompt; the folder is created when the prompt is confirmed.
            IconButton(onClick = { dialog = Dialog.Mkdir }) { Icon(Icons.Outlined.CreateNewFolder, stringResource(R.string.sftp_dialog_mkdir_confirm), tint = colors.text) }
            IconButton(onClick = { uploadLauncher.launch("*/*") }) { Icon(Icons.Outlined.Upload, stringResource(R.string.terminal_line_attach), tint = colors.text) }
            IconButton(onClick = onOpenDownloads) { Icon(Icons.Outlined.Download, stringResource(R.string.settings_downloads_title), tint = colors.text) }
        }
        // The bar shows only while the session reports busy, so each running operation is visible.
        if (busy) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        (state as? SessionEntry.State.Failed)?.let { failed ->
            Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // Shown only in the Failed state. Retry hands the reconnect to the caller rather
                // than retrying here.
                Text(failed.message, modifier = Modifier.weight(1f), color = colors.statusErr, fontSize = 13.sp)
                TextButton(onClick = onReconnect) { Text(stringResource(R.string.retry)) }
            }
        }
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Row content is built inside the LazyColumn builder from the current listing, so it
            // is rebuilt whenever the listing changes.
            val rows = SftpItemContent(listing, scope, session, context, contextEntry)
            // Keying on the remote path keeps row identity stable when the listing is refreshed or
            // reordered, but it needs paths to be unique within one listing.
            items(listing.size, key = { listing[it].path }) { index -> rows(this, index, currentComposer, 0) }
        }
    }
    // The action dialog for the long-pressed entry. Dismissing or picking any action sets
    // contextEntry back to null.
    contextEntry.value?.let { entry ->
        AlertDialog(
            onDismissRequest = { contextEntry.value = null },
            title = { Text(entry.name) },
            text = {
                Column {
                    // Download is offered only for files; folders get rename and delete only.
                    if (!entry.isDirectory) {
                        TextButton(onClick = {
                            contextEntry.value = null
                            downloadsRunner.start(session, entry)
                            toast(context, R.string.download_started, entry.name)
                        }) { Text(stringResource(R.string.pin_download_description)) }
                    }
                    // contextEntry is cleared before dialog is set, so the action dialog closes in
                    // the same recomposition that opens the rename prompt.
                    TextButton(onClick = { contextEntry.value = null; dialog = Dialog.Rename(entry) }) { Text(stringResource(R.string.sftp_dialog_rename_confirm)) }
                    TextButton(onClick = { contextEntry.value = null; dialog = Dialog.Delete(entry) }) { Text(stringResource(R.string.sftp_dialog_delete_confirm)) }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = { contextEntry.value = null }) { Text(stringResource(R.string.common_cancel)) } },
        )
    }
    // Capturing dialog in current lets the branches smart-cast and keeps the entry for the
    // launched coroutines after dialog is set back to null.
    when (val current = dialog) {
        Dialog.Mkdir -> NameDialog("", R.string.sftp_dialog_mkdir_confirm, onDismiss = { dialog = null }) { name ->
            dialog = null
            // The path State is passed, not its value, so the folder is made under the path
            // current when the helper runs.
            scope.launch { mkdirEntry(session, name, currentPath, context) }
        }
        is Dialog.Rename -> NameDialog(current.entry.name, R.string.sftp_dialog_rename_confirm, onDismiss = { dialog = null }) { name ->
            dialog = null
            // The whole Rename value is passed, so the helper gets both the old entry and the new
            // name.
            scope.launch { renameEntry(session, current, name, context) }
        }
        is Dialog.Delete -> AlertDialog(
            onDismissRequest = { dialog = null },
            text = {
                Text(stringResource(if (current.entry.isDirectory) R.string.sftp_dialog_delete_dir_message else R.string.sftp_dialog_delete_file_message, current.entry.name))
            },
            confirmButton = {
                TextButton(onClick = {
                    dialog = null
                    scope.launch { SftpDeleteAction(session, current, context).invoke() }
                }) { Text(stringResource(R.string.sftp_dialog_delete_confirm)) }
            },
            dismissButton = { TextButton(onClick = { dialog = null }) { Text(stringResource(R.string.common_cancel)) } },
        )
        // No dialog is open, so nothing extra is drawn.
        null -> Unit
    }
}

/** One listing row: folders end with "/", files show their size. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SftpRow(entry: SftpClient.Entry, onClick: () -> Unit, onLongClick: () -> Unit) {
    val colors = AppTheme.colors
    // combinedClickable sends a tap and a long press to separate callbacks, and padding after the
    // clickable keeps the touch area at full row size.
    Row(
        modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick).padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(if (entry.isDirectory) entry.name + "/" else entry.name, modifier = Modifier.weight(1f), color = colors.text, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        // Folders show no size; a file's byte count is formatted by formatBytes.
        if (!entry.isDirectory) Text(formatBytes(entry.size), color = colors.textMute, fontSize = 12.sp)
    }
}

/** A one-field name prompt for new folder and rename. */
@Composable
private fun NameDialog(initial: String, confirmRes: Int, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The field is seeded from initial when the dialog enters composition, so each time the prompt
    // opens it starts again from the entry's name, or from empty for a new folder.
    var name by remember { mutableStateOf(initial) }
    // Confirm stays disabled while the name is blank. Dismissal leaves the caller to reset its own
    // dialog state.
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { OutlinedTextField(value = name, onValueChange = { name = it }, singleLine = true) },
        confirmButton = { TextButton(onClick = { onConfirm(name) }, enabled = name.isNotBlank()) { Text(stringResource(confirmRes)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) } },
    )
}
