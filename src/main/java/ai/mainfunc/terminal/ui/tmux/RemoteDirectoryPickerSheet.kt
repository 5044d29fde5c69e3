/*
 * Shows a modal bottom sheet that opens an SFTP session through `connect`, lists the directories
 * and symlinks of a remote folder, and returns the folder being shown when the user presses
 * Select. All state lives in `MutableState` holders remembered by `RemoteDirectoryPickerSheet` and
 * passed into the top-level helpers `load`, `navigate`, `performMkdir` and `performRename`, which
 * update them from coroutines on the composable's scope. `load` is the only place that replaces
 * `entries` and `currentPath`, so each navigation, the startup listing and the follow-up after a
 * folder is created or renamed go through it. Navigation, folder creation and renaming need a
 * non-null session, so they do nothing until the initial dial succeeds. The session is closed
 * exactly once, either by the Select handler or by the dispose handler, and a session that
 * finishes dialing after the sheet has gone is closed at once.
 */
package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sftp.isValidRemoteName
import ai.mainfunc.terminal.data.sftp.joinRemote
import ai.mainfunc.terminal.data.sftp.sanitizeFileName
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ui.theme.AppTheme
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val LOG_TAG = "Terminal.UI.Tmux"

/**
 * Navigable directory picker over an SFTP connection. Lists directories and
 * symlinks; selecting returns the current directory's path and closes the
 * connection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RemoteDirectoryPickerSheet(
    hostLabel: String,
    connect: suspend () -> SftpClient.SftpSession,
    initialPath: String?,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // With `skipPartiallyExpanded` set, the sheet opens straight to its fully expanded state, so
    // there is no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val colors = AppTheme.colors
    val scope = rememberCoroutineScope()
    // Stays null until the dial succeeds, and is set back to null on Select or disposal; every
    // helper returns early while it is null.
    val session = remember { mutableStateOf<SftpClient.SftpSession?>(null) }
    val currentPath = remember { mutableStateOf<String?>(null) }
    val entries = remember { mutableStateOf<List<SftpClient.Entry>>(emptyList()) }
    // Starts true so the spinner shows on the first frame; it is cleared on both dial success and
    // dial failure.
    val connecting = remember { mutableStateOf(true) }
    // Set by the dial failure and by any failed `load`; it is shown as the main content only while
    // `entries` is empty.
    val error = remember { mutableStateOf<String?>(null) }
    // Holds errors from folder creation, renaming and invalid names; each `load` clears it before
    // listing.
    val opError = remember { mutableStateOf<String?>(null) }
    // Selects which name prompt is shown below the sheet; null means none.
    val dialog = remember { mutableStateOf<PickerDialog?>(null) }
    // Set once the sheet is gone (selection or dismissal): a connection that
    // finishes dialing afterwards is closed immediately instead of leaking.
    val closed = remember { booleanArrayOf(false) }
    // `stringResource` can only be called during composition, so these messages are resolved here
    // and passed as plain strings to the coroutine helpers.
    val listFailed = stringResource(R.string.tmux_picker_list_failed)
    val connectFailed = stringResource(R.string.tmux_picker_connect_failed)
    val invalidName = stringResource(R.string.tmux_picker_invalid_name)
    val mkdirFailed = stringResource(R.string.tmux_picker_mkdir_failed)
    val renameFailed = stringResource(R.string.tmux_picker_rename_failed)

    // Keyed on Unit, so the dial runs once while the sheet stays composed.
    LaunchedEffect(Unit) {
        val dialed = runCatching { connect() }
        val opened = dialed.getOrNull()
        if (opened == null) {
            val cause = dialed.exceptionOrNull()
            Log.w(LOG_TAG, "Directory picker dial failed error:${cause?.message}")
            connecting.value = false
            error.value = connectFailed
            return@LaunchedEffect
        }
        // The dispose handler sets `closed` while `connect()` may still be running, so a session
        // that arrives late is closed here and never stored in `session`.
        if (closed[0]) {
            // `NonCancellable` lets the close finish even though this effect's coroutine is being
            // cancelled along with the composition.
            withContext(NonCancellable) { closeLiveSession(opened) }
            return@LaunchedEffect
        }
        session.value = opened
        connecting.value = false
        // Only an absolute `initialPath` is used: "/srv/app" is listed as given, while "projects"
        // or null falls back to `homePath`.
        val startPath = initialPath?.takeIf { it.startsWith("/") } ?: opened.homePath
        // If the start folder cannot be listed, the home folder is tried once. If `initialPath`
        // was "/gone" and `homePath` is "/home/u", "/gone" fails and "/home/u" is listed. If home
        // also fails, `currentPath` stays null, the error text shows, and Select stays disabled.
        if (!load(listFailed, opError, entries, currentPath, error, startPath, opened) &&
            startPath != opened.homePath
        ) {
            load(listFailed, opError, entries, currentPath, error, opened.homePath, opened)
        }
    }
    // Runs when the sheet leaves composition. `session` is taken and cleared first, so a Select
    // that already closed the session leaves null here and nothing is closed twice.
    DisposableEffect(Unit) {
        onDispose {
            closed[0] = true
            val opened = session.value
            session.value = null
            if (opened != null) {
                // A new IO scope is used because the composition's `scope` is already cancelled at
                // this point.
                CoroutineScope(Dispatchers.IO).launch { closeLiveSession(opened) }
            }
        }
    }

    // Dismissing only calls `onDismiss`; the session is closed in the dispose handler once this
    // composable leaves composition.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colors.bgModal,
        scrimColor = colors.bgBase.copy(alpha = 0.55f),
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                IconButton(onClick = onDismiss) {
                    DismissIcon(colors)
                }
                Text(
                    text = stringResource(R.string.tmux_picker_title, hostLabel),
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = colors.textStrong,
                )
                // Does nothing until a session exists; otherwise it lists `homePath` through
                // `navigate`.
                IconButton(
                    onClick = {
                        session.value?.let { s ->
                            navigate(
                                scope = scope,
                                sessionState = session,
                                listFailed = listFailed,
                                opError = opError,
                                entries = entries,
                                currentPath = currentPath,
                                error = error,
                                target = s.homePath,
                            )
                        }
                    },
                    modifier = Modifier.size(36.dp),
                ) {
                    HomeIcon(colors)
                }
                IconButton(
                    onClick = {
                        currentPath.value?.let { path ->
                            val parent =
                                path
                                    .trimEnd('/')
                                    .substringBeforeLast('/', "")
                                    .ifEmpty { "/" }
                            navigate(
                                scope = scope,
                                sessionState = session,
                                listFailed = listFailed,
                                opError = opError,
                                entries = entries,
                                currentPath = currentPath,
                                error = error,
                                target = parent,
                            )
                        }
                    },
                    modifier = Modifier.size(36.dp),
                ) {
                    ParentIcon(colors)
                }
                // Enabled only once a session and a listed folder exist; `performMkdir` checks
                // both again before acting.
                IconButton(
                    onClick = { dialog.value = PickerDialog.Mkdir },
                    modifier = Modifier.size(36.dp),
                    enabled = session.value != null && currentPath.value != null,
                ) {
                    NewFolderIcon(colors)
                }
            }

            // Empty until the first successful `load` sets a path.
            Text(
                text = currentPath.value.orEmpty(),
                modifier = Modifier.padding(bottom = 8.dp),
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace,
                color = colors.textMute,
            )

            // Branch order matters. A failed listing keeps the previous `entries` and
            // `currentPath`, so its error text appears only when those entries are empty;
            // otherwise the old list stays on screen.
            when {
                connecting.value -> {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = colors.accent)
                        Text(
                            text = stringResource(R.string.tmux_picker_connecting),
                            modifier = Modifier.padding(start = 10.dp),
                            fontSize = 13.sp,
                            color = colors.textMute,
                        )
                    }
                }
                error.value != null && entries.value.isEmpty() -> {
                    Text(
                        text = error.value ?: "",
                        modifier = Modifier.padding(vertical = 20.dp),
                        fontSize = 13.sp,
                        color = colors.statusErr,
                    )
                }
                // Also reached when the folder lists fine but holds no directories or symlinks.
                entries.value.isEmpty() -> {
                    Text(
                        text = stringResource(R.string.tmux_picker_empty),
                        modifier = Modifier.padding(vertical = 20.dp),
                        fontSize = 13.sp,
                        color = colors.textMute,
                    )
                }
                else -> {
                    LazyColumn(
                        modifier = Modifier.heightIn(max = 320.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                    ) {
                        // Uses `entry.path` as the lazy-list key, so paths within one listing must
                        // be unique.
                        items(entries.value, key = { entry -> entry.path }) { entry ->
                            val rowClick = {
                                navigate(
                                    scope = scope,
                                    sessionState = session,
                                    listFailed = listFailed,
                                    opError = opError,
                                    entries = entries,
                                    currentPath = currentPath,
                                    error = error,
                                    target = entry.path,
                                )
                            }
                            // Every row navigates on tap, including symlinks, which `load` then
                            // tries to list as folders. Rename is offered only for real
                            // directories.
                            val showActions = entry.isDirectory && !entry.isSymlink
                            Row(
                                modifier =
                                    Modifier
                                        .fillMaxWidth()
                                        .clickable(onClick = rowClick)
                                        .padding(vertical = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                FolderIcon(colors)
                                Text(
                                    text = entry.name,
                                    modifier = Modifier.weight(1f).padding(start = 10.dp),
                                    fontSize = 13.sp,
                                    fontFamily = FontFamily.Monospace,
                                    color = colors.textStrong,
                                )
                                if (showActions) {
                                    IconButton(
                                        onClick = { dialog.value = PickerDialog.Rename(entry) },
                                        modifier = Modifier.size(32.dp),
                                    ) {
                                        RenameIcon(colors)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Operation errors show below whatever the main area is showing, and stay until the
            // next `load` clears them.
            opError.value?.let { message ->
                Text(
                    text = message,
                    modifier = Modifier.padding(top = 6.dp),
                    fontSize = 12.sp,
                    color = colors.statusErr,
                )
            }

            // Read during composition; the click handler uses this captured path, which is the
            // folder currently displayed.
            val selectedPath = currentPath.value
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .then(
                            if (selectedPath != null) {
                                Modifier
                                    .background(colors.accentGradient())
                                    .clickable {
                                        // The session is taken and cleared before `closed` is set
                                        // and before `onSelect`. This stops later `navigate` calls
                                        // from using it, and the dispose handler then finds null
                                        // and does not close it again.
                                        val opened = session.value
                                        session.value = null
                                        closed[0] = true
                                        CoroutineScope(Dispatchers.IO).launch { closeLiveSession(opened) }
                                        onSelect(selectedPath)
                                    }
                            } else {
                                Modifier.background(colors.hairline)
                            },
                        ).padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.tmux_picker_select),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = if (selectedPath != null) colors.onAccent else colors.textDisabled,
                )
            }
        }
    }

    // The prompt is drawn outside the sheet content. Each confirm clears `dialog` before starting
    // the operation, so the prompt closes immediately.
    when (val shown = dialog.value) {
        PickerDialog.Mkdir -> {
            NamePromptDialog(
                title = stringResource(R.string.tmux_picker_new_folder),
                initial = "",
                placeholder = stringResource(R.string.tmux_picker_new_folder_placeholder),
                confirmLabel = stringResource(R.string.sftp_dialog_mkdir_confirm),
                onDismiss = { dialog.value = null },
                onConfirm = { name ->
                    dialog.value = null
                    performMkdir(
                        invalidNameMessage = invalidName,
                        scope = scope,
                        sessionState = session,
                        currentPathState = currentPath,
                        opErrorState = opError,
                        mkdirFailedMessage = mkdirFailed,
                        listFailedMessage = listFailed,
                        entries = entries,
                        errorValue = error,
                        name = name,
                    )
                },
            )
        }
        is PickerDialog.Rename -> {
            // Starts from the entry's current name; `NamePromptDialog` keeps Confirm disabled
            // until the trimmed text differs from it.
            NamePromptDialog(
                title = stringResource(R.string.tmux_picker_rename),
                initial = shown.entry.name,
                placeholder = null,
                confirmLabel = stringResource(R.string.sftp_dialog_rename_confirm),
                onDismiss = { dialog.value = null },
                onConfirm = { name ->
                    dialog.value = null
                    performRename(
                        invalidNameMessage = invalidName,
                        scope = scope,
                        sessionState = session,
                        currentPathState = currentPath,
                        opErrorState = opError,
                        renameFailedMessage = renameFailed,
                        listFailedMessage = listFailed,
                        entries = entries,
                        errorValue = error,
                        entry = shown.entry,
                        name = name,
                    )
                },
            )
        }
        null -> {}
    }
}

/**
 * Edits a single-line name. Confirm passes the trimmed text and is enabled only when the text is
 * not blank and its trimmed form differs from `initial`. With `initial` "src", typing " src "
 * trims to "src" and stays disabled. For a new folder, `initial` is "", so only blank input is
 * blocked.
 */
@Composable
private fun NamePromptDialog(
    title: String,
    initial: String,
    placeholder: String?,
    confirmLabel: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    val colors = AppTheme.colors
    // Keyed on `initial`, so opening the prompt for another entry resets the field to that entry's
    // name.
    val value = remember(initial) { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(value.value.trim()) },
                enabled = value.value.isNotBlank() && value.value.trim() != initial,
            ) { Text(confirmLabel) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        },
        title = { Text(title) },
        text = {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 44.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(colors.bgInput)
                        .border(1.dp, colors.hairline, RoundedCornerShape(8.dp))
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.CenterStart,
            ) {
                // Only the new-folder prompt passes a placeholder, and it shows only while the
                // field is empty.
                if (value.value.isEmpty() && placeholder != null) {
                    Text(
                        text = placeholder,
                        fontSize = 14.sp,
                        fontFamily = FontFamily.Monospace,
                        color = colors.textMute,
                    )
                }
                BasicTextField(
                    value = value.value,
                    onValueChange = { text -> value.value = text },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    textStyle =
                        TextStyle(
                            fontSize = 14.sp,
                            fontFamily = FontFamily.Monospace,
                            color = colors.textStrong,
                        ),
                    cursorBrush = SolidColor(colors.accent),
                )
            }
        },
    )
}

/**
 * Lists `dir` on `sess` and returns whether that worked. On success it keeps only directories and
 * symlinks, sorts them case-insensitively (["b", "A", "c"] becomes ["A", "b", "c"]), then sets the
 * path and clears the error. On failure it leaves `entries` and `currentPath` unchanged and sets
 * only the error.
 */
private suspend fun load(
    listFailedMessage: String,
    opErrorState: MutableState<String?>,
    entries: MutableState<List<SftpClient.Entry>>,
    currentPathState: MutableState<String?>,
    errorState: MutableState<String?>,
    dir: String,
    sess: SftpClient.SftpSession,
): Boolean {
    // Cleared before listing, so any navigation, including a failed one, removes the message from
    // a previous mkdir or rename.
    opErrorState.value = null
    val listed = runCatching { sess.list(dir) }
    if (listed.isSuccess) {
        val listing = listed.getOrNull().orEmpty()
        entries.value =
            listing
                .filter { entry -> entry.isDirectory || entry.isSymlink }
                .sortedWith(compareBy { entry -> entry.name.lowercase() })
        currentPathState.value = dir
        errorState.value = null
        return true
    } else {
        val cause = listed.exceptionOrNull()
        Log.w(LOG_TAG, "Directory list failed path:$dir error:${cause?.message}")
        errorState.value = listFailedMessage
        return false
    }
}

/**
 * Starts the listing without waiting for it, using the session held at tap time. It does nothing
 * while the session is null. Taps in quick succession start separate loads, and whichever finishes
 * last sets the shown folder.
 */
private fun navigate(
    scope: CoroutineScope,
    sessionState: MutableState<SftpClient.SftpSession?>,
    listFailed: String,
    opError: MutableState<String?>,
    entries: MutableState<List<SftpClient.Entry>>,
    currentPath: MutableState<String?>,
    error: MutableState<String?>,
    target: String,
) {
    val sess = sessionState.value ?: return
    scope.launch {
        load(
            listFailedMessage = listFailed,
            opErrorState = opError,
            entries = entries,
            currentPathState = currentPath,
            errorState = error,
            dir = target,
            sess = sess,
        )
    }
}

/**
 * Checks the name before any network call, so an invalid name shows its message at once. It then
 * creates the folder inside the current path and lists the new folder.
 */
private fun performMkdir(
    invalidNameMessage: String,
    scope: CoroutineScope,
    sessionState: MutableState<SftpClient.SftpSession?>,
    currentPathState: MutableState<String?>,
    opErrorState: MutableState<String?>,
    mkdirFailedMessage: String,
    listFailedMessage: String,
    entries: MutableState<List<SftpClient.Entry>>,
    errorValue: MutableState<String?>,
    name: String,
) {
    val sess = sessionState.value ?: return
    val dir = currentPathState.value ?: return
    val trimmed = name.trim()
    if (!isValidRemoteName(trimmed)) {
        opErrorState.value = invalidNameMessage
        return
    }
    scope.launch {
        // The validated name is passed through `sanitizeFileName` before being joined, so the
        // created folder's name is the sanitized form, not necessarily the typed text.
        val target = joinRemote(dir, sanitizeFileName(trimmed))
        val made = runCatching { sess.mkdir(target) }
        if (made.isFailure) {
            val cause = made.exceptionOrNull()
            Log.w(LOG_TAG, "Picker mkdir failed path:$target error:${cause?.message}")
            opErrorState.value = mkdirFailedMessage
            return@launch
        }
        Log.i(LOG_TAG, "Picker mkdir ok path:$target")
        // Lists the new folder rather than its parent, so the picker moves into it and Select then
        // returns it. If that listing fails, the view stays on `dir` with the error set.
        load(
            listFailedMessage = listFailedMessage,
            opErrorState = opErrorState,
            entries = entries,
            currentPathState = currentPathState,
            errorState = errorValue,
            dir = target,
            sess = sess,
        )
    }
}

/**
 * Renames a listed directory to a new name inside the current path, then lists that same path
 * again so the row shows its new name. An unchanged name returns without any call or message.
 */
private fun performRename(
    invalidNameMessage: String,
    scope: CoroutineScope,
    sessionState: MutableState<SftpClient.SftpSession?>,
    currentPathState: MutableState<String?>,
    opErrorState: MutableState<String?>,
    renameFailedMessage: String,
    listFailedMessage: String,
    entries: MutableState<List<SftpClient.Entry>>,
    errorValue: MutableState<String?>,
    entry: SftpClient.Entry,
    name: String,
) {
    val sess = sessionState.value ?: return
    val dir = currentPathState.value ?: return
    val trimmed = name.trim()
    if (trimmed == entry.name) return
    if (!isValidRemoteName(trimmed)) {
        opErrorState.value = invalidNameMessage
        return
    }
    scope.launch {
        // The destination is built from the current path at confirm time, with the sanitized name,
        // and the source is the entry's own full path.
        val target = joinRemote(dir, sanitizeFileName(trimmed))
        val renamed = runCatching { sess.rename(entry.path, target) }
        if (renamed.isFailure) {
            val cause = renamed.exceptionOrNull()
            Log.w(LOG_TAG, "Picker rename failed from:${entry.path} error:${cause?.message}")
            opErrorState.value = renameFailedMessage
            return@launch
        }
        Log.i(LOG_TAG, "Picker rename ok from:${entry.path} to:$target")
        // Reloads `dir`, not the new path, so the picker stays in the parent folder after the
        // rename.
        load(
            listFailedMessage = listFailedMessage,
            opErrorState = opErrorState,
            entries = entries,
            currentPathState = currentPathState,
            errorState = errorValue,
            dir = dir,
            sess = sess,
        )
    }
}
