/*
 * Shows the SFTP transfer list, driven by the repository's task flow and the sessions flow, both
 * collected as Compose state. The top-level composable splits the tasks into active and terminal
 * lists and renders them as keyed LazyColumn sections, and it asks for confirmation in a dialog
 * before clearing history. The row composables hold no state: they receive a task plus callbacks
 * and only pick icons, colours and enabled flags. Helper functions turn byte counts and timestamps
 * into labels, check whether a task's SFTP session is still connected so retry can be enabled, and
 * pass a finished file to an external viewer through ACTION_VIEW.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SessionsRepository
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import ai.mainfunc.terminal.ui.theme.AppTheme
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.ArrowDownward
import androidx.compose.material.icons.outlined.ArrowUpward
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DeleteSweep
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.PlayArrow
import androidx.compose.material.icons.outlined.Stop
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.ranges.coerceIn
import kotlin.text.startsWith

/**
 * Tag for the warnings logged by openLocation when a file cannot be handed to a viewer.
 */
private const val LOG_TAG = "Terminal.Downloads.UI"
/**
 * The US locale keeps digits and separators the same whatever the device language; the time itself
 * is rendered in the JVM default time zone. metaLine is the only user.
 */
private val META_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

/**
 * Downloads screen — top app bar with a "Clear" action, then two sections:
 *
 *   1. **Active** tasks, each row has Stop / Resume / Delete controls.
 *   2. **History** (terminal tasks); the clear action removes these.
 *
 * The repository's [DownloadsRepository.tasks] StateFlow drives everything.
 */
@Composable
fun DownloadsScreen(
    downloadsRepository: DownloadsRepository,
    downloadsRunner: DownloadsRunner,
    sessionsRepository: SessionsRepository,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    val context = LocalContext.current
    // Each emission of the repository's task list recomposes the screen and re-runs the filters
    // below.
    val tasks by downloadsRepository.tasks.collectAsState()
    // The State holder itself is kept, not only its value, so it can be passed to
    // ActiveTaskItemContent and ResumeDownloadAction; the delegated sessions value below is used
    // for the retry gate.
    val sessionsState = sessionsRepository.sessions.collectAsState()
    val sessions by sessionsState
    var showClearConfirm by remember { mutableStateOf(false) }
    // These strings are resolved during composition because stringResource is composable, while
    // the callbacks that show them run later, outside composition.
    val noViewerMsg = stringResource(R.string.downloads_toast_no_viewer)
    val sessionGoneMsg = stringResource(R.string.downloads_toast_session_gone)

    // Keyed on the tasks list, so the filter runs again only when a new list instance arrives. The
    // two filters are independent: a task lands in whichever lists its isActive and isTerminal
    // flags select.
    val active = remember(tasks) { tasks.filter { it.isActive } }
    val terminal = remember(tasks) { tasks.filter { it.isTerminal } }

    Column(modifier.fillMaxSize().background(colors.bgBase)) {
        // Clear is enabled only while history has entries, and tapping it just opens the
        // confirmation dialog; nothing is deleted here.
        DownloadsAppBar(
            onBack = onBack,
            canClear = terminal.isNotEmpty(),
            onClear = { showClearConfirm = true },
        )

        // The empty state appears only when there are no tasks at all. If tasks exist but neither
        // filter matches any of them, the LazyColumn is shown with no items.
        if (tasks.isEmpty()) {
            EmptyState()
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                if (active.isNotEmpty()) {
                    item(key = "active-header") { SectionHeader(stringResource(R.string.downloads_section_active)) }
                    // Built once each time the LazyColumn content is built and shared by every
                    // active row, which calls it with its item scope and index.
                    val activeItem = ActiveTaskItemContent(active, downloadsRepository, sessionsState, downloadsRunner, context, sessionGoneMsg)
                    // The "active-" and "terminal-" prefixes keep keys unique across the two
                    // sections; LazyColumn rejects duplicate keys, so two sections using the same
                    // task id would crash without them.
                    items(active.size, key = { idx -> "active-${active[idx].id}" }) { idx -> activeItem(this, idx) }
                }
                if (terminal.isNotEmpty()) {
                    item(key = "history-header") {
                        SectionHeader(stringResource(R.string.downloads_section_history))
                    }
                    // A failed task always gets a retry callback, but the button is enabled only
                    // when its session is found and connected. So a failed task on a dropped
                    // session shows a disabled retry, and a completed task shows none.
                    items(terminal.size, key = { idx -> "terminal-${terminal[idx].id}" }) { idx ->
                        TerminalTaskRow(
                            task = terminal[idx],
                            canRetry = terminal[idx].state is DownloadTask.State.Failed &&
                                isSessionConnected(sessions, terminal[idx].sessionId),
                            onClick = OpenLocationAction(terminal[idx], context, noViewerMsg),
                            onRetry = if (terminal[idx].state is DownloadTask.State.Failed) {
                                // The retry action is created during composition for each failed
                                // row; it receives the sessions State rather than the current
                                // list.
                                ResumeDownloadAction(terminal[idx], downloadsRunner, context, sessionGoneMsg, sessionsState)
                            } else {
                                null
                            },
                            onRemove = DeleteDownloadAction(context, terminal[idx], downloadsRepository),
                        )
                    }
                }
            }
        }
    }

    // The dialog sits outside the Column so it overlays the whole screen. Confirm closes it and
    // then clears terminal tasks; dismiss or an outside tap only closes it.
    if (showClearConfirm) {
        AlertDialog(
            onDismissRequest = { showClearConfirm = false },
            confirmButton = {
                TextButton(onClick = {
                    showClearConfirm = false
                    downloadsRepository.clearTerminal()
                }) { Text(stringResource(R.string.downloads_clear_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { showClearConfirm = false }) {
                    Text(stringResource(R.string.downloads_cancel))
                }
            },
            title = { Text(stringResource(R.string.downloads_clear)) },
            text = { Text(stringResource(R.string.downloads_clear_confirm_body)) },
        )
    }
}

/**
 * Fixed 56dp bar: back button, title taking the remaining width through weight(1f), and the clear
 * action, followed by a 1dp hairline divider.
 */
@Composable
private fun DownloadsAppBar(
    onBack: () -> Unit,
    canClear: Boolean,
    onClear: () -> Unit,
) {
    val colors = AppTheme.colors
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp)
                .background(colors.bgBase)
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(
                    Icons.Outlined.ArrowBack,
                    contentDescription = stringResource(R.string.downloads_back),
                    tint = colors.text,
                )
            }
            Text(
                stringResource(R.string.downloads_title),
                modifier = Modifier.padding(start = 4.dp).weight(1f),
                color = colors.textStrong,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // When canClear is false the icon is also given the muted tint, on top of IconButton's
            // own disabled handling.
            IconButton(onClick = onClear, enabled = canClear) {
                Icon(
                    Icons.Outlined.DeleteSweep,
                    contentDescription = stringResource(R.string.downloads_clear),
                    tint = if (canClear) colors.text else colors.textMute,
                )
            }
        }
        Box(Modifier.fillMaxWidth().height(1.dp).background(colors.hairline))
    }
}

@Composable
private fun SectionHeader(title: String) {
    val colors = AppTheme.colors
    // Uppercasing with Locale.US keeps the header the same under locales with special casing
    // rules, such as Turkish dotted i.
    Text(
        title.uppercase(Locale.US),
        modifier = Modifier.padding(start = 4.dp, top = 8.dp, bottom = 4.dp),
        color = colors.textMute,
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
    )
}

@Composable
private fun EmptyState() {
    val colors = AppTheme.colors
    // Centred in the full area left below the app bar; shown only when the repository holds no
    // tasks.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                Icons.Outlined.Download,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = colors.textMute,
            )
            Spacer(Modifier.height(10.dp))
            Text(
                stringResource(R.string.downloads_empty_title),
                color = colors.textStrong,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                stringResource(R.string.downloads_empty_body),
                color = colors.textMute,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Card for a task that is still in progress. A Running task shows Stop; any other state shows
 * Resume, enabled only when canResume is true. Remove is always available and calls onRemove
 * directly.
 */
@Composable
internal fun ActiveTaskRow(
    task: DownloadTask,
    canResume: Boolean,
    onStop: () -> Unit,
    onResume: () -> Unit,
    onRemove: () -> Unit,
) {
    val colors = AppTheme.colors
    val isRunning = task.state is DownloadTask.State.Running
    // Null unless the task is Paused; a non-null reason dims the progress text.
    val pausedReason = (task.state as? DownloadTask.State.Paused)?.reason
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(colors.bgSurface)
            .border(1.dp, colors.hairline, RoundedCornerShape(10.dp))
            .padding(12.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Icon(
                directionIcon(task.direction),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = colors.accent,
            )
            Column(Modifier.weight(1f)) {
                Text(
                    task.fileName,
                    color = colors.textStrong,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    "${task.hostLabel} · ${task.remotePath}",
                    color = colors.textMute,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // With a known total the bar is determinate, for example 512 of 2048 bytes gives 0.25; the
        // clamp holds it at 1 if the transfer reports more bytes than the total. A total of zero
        // or less gives an indeterminate bar instead.
        if (task.totalBytes > 0) {
            val frac = (task.bytesTransferred.toFloat() / task.totalBytes.toFloat()).coerceIn(0f, 1f)
            LinearProgressIndicator(
                progress = { frac },
                modifier = Modifier.fillMaxWidth(),
                color = colors.accent,
                trackColor = colors.hairline,
            )
        } else {
            LinearProgressIndicator(
                modifier = Modifier.fillMaxWidth(),
                color = colors.accent,
                trackColor = colors.hairline,
            )
        }
        Spacer(Modifier.height(6.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            val progressText = progressLabel(task)
            Text(
                progressText,
                modifier = Modifier.weight(1f),
                color = if (pausedReason != null) colors.textMute else colors.textStrong,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Stop and Resume share one slot, so the row never shows both.
            if (isRunning) {
                ControlButton(
                    icon = Icons.Outlined.Stop,
                    label = stringResource(R.string.downloads_action_stop),
                    tint = colors.textStrong,
                    onClick = onStop,
                )
            } else {
                ControlButton(
                    icon = Icons.Outlined.PlayArrow,
                    label = stringResource(R.string.downloads_action_resume),
                    tint = if (canResume) colors.accent else colors.textMute,
                    enabled = canResume,
                    onClick = onResume,
                )
            }
            ControlButton(
                icon = Icons.Outlined.Delete,
                label = stringResource(R.string.downloads_action_remove),
                tint = colors.statusErr,
                onClick = onRemove,
            )
        }
    }
}

/**
 * Row for terminal tasks. Tapping the row invokes [onClick], long-pressing it
 * invokes [onRemove]; a retry button is shown only when [onRetry] is given.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TerminalTaskRow(
    task: DownloadTask,
    canRetry: Boolean,
    onClick: () -> Unit,
    onRetry: (() -> Unit)?,
    onRemove: () -> Unit,
) {
    val colors = AppTheme.colors
    // isFailed drives the icon and colours, and the cast gives access to the failure message; both
    // come from the same state check.
    val isFailed = task.state is DownloadTask.State.Failed
    val failed = task.state as? DownloadTask.State.Failed
    val errorMessage = failed?.message
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(colors.bgSurface)
            .border(1.dp, colors.hairline, RoundedCornerShape(10.dp))
            .combinedClickable(onClick = onClick, onLongClick = onRemove)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(
            if (isFailed) Icons.Outlined.ErrorOutline else directionIcon(task.direction),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (isFailed) colors.statusErr else colors.accent,
        )
        Column(Modifier.weight(1f)) {
            Text(
                task.fileName,
                color = colors.textStrong,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Text(
                "${task.hostLabel} · ${task.remotePath}",
                color = colors.textMute,
                fontSize = 11.sp,
                fontFamily = FontFamily.Monospace,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Failed tasks get the error colour on the meta line as well as on the icon.
            Text(
                metaLine(task),
                color = if (isFailed) colors.statusErr else colors.textMute,
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            // The raw error text is added only when it is non-blank, so a failed task with an
            // empty message shows just the timestamp line.
            if (isFailed && !errorMessage.isNullOrBlank()) {
                Text(
                    errorMessage,
                    color = colors.statusErr,
                    fontSize = 11.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }

        // Retry is shown only when a callback is given; whether it can be pressed depends on
        // canRetry.
        if (onRetry != null) {
            ControlButton(
                icon = Icons.Outlined.PlayArrow,
                label = stringResource(R.string.downloads_action_retry),
                tint = if (canRetry) colors.accent else colors.textMute,
                enabled = canRetry,
                onClick = onRetry,
            )
        }
        ControlButton(
            icon = Icons.Outlined.Delete,
            label = stringResource(R.string.downloads_action_remove),
            tint = colors.statusErr,
            onClick = onRemove,
        )
    }
}

/**
 * 36dp touch target around a 20dp icon. The label becomes the content description for
 * accessibility, and the tint is applied as given, so callers pass a muted colour when they
 * disable the button.
 */
@Composable
private fun ControlButton(
    icon: ImageVector,
    label: String,
    tint: androidx.compose.ui.graphics.Color,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    IconButton(onClick = onClick, modifier = Modifier.size(36.dp), enabled = enabled) {
        Icon(icon, contentDescription = label, modifier = Modifier.size(20.dp), tint = tint)
    }
}

/**
 * With a known total the label reads "transferred / total · pct%", with the pause reason appended
 * when the task is Paused. With an unknown total it is only the transferred size, and any pause
 * reason is left out.
 */
private fun progressLabel(task: DownloadTask): String {
    val transferred = formatBytes(task.bytesTransferred)
    return if (task.totalBytes > 0) {
        val total = formatBytes(task.totalBytes)
        // toInt truncates, so 2047 of 2048 bytes shows 99% and not 100%; the clamp keeps the value
        // within 0..100 if the transferred count overshoots the total.
        val pct = ((task.bytesTransferred.toFloat() / task.totalBytes.toFloat()) * 100f).toInt().coerceIn(0, 100)
        val pauseReason = (task.state as? DownloadTask.State.Paused)?.reason
        if (pauseReason != null) {
            "$transferred / $total  ·  $pct%  ·  $pauseReason"
        } else {
            "$transferred / $total  ·  $pct%"
        }
    } else {
        transferred
    }
}

/**
 * The when must cover every State subtype. Failed shows only the timestamp, because
 * TerminalTaskRow prints the error separately; the other states put the transferred size in front.
 */
private fun metaLine(task: DownloadTask): String {
    // updatedAt is passed to Date as epoch milliseconds.
    val updated = META_FORMAT.format(Date(task.updatedAt))
    return when (task.state) {
        is DownloadTask.State.Completed -> "${formatBytes(task.bytesTransferred)} · $updated"
        is DownloadTask.State.Failed -> updated
        is DownloadTask.State.Paused -> "${formatBytes(task.bytesTransferred)} · $updated"
        is DownloadTask.State.Running -> "${formatBytes(task.bytesTransferred)} · $updated"
    }
}

/**
 * Takes the first session with a matching id. The result is null when there is no match or when
 * that entry is not an SFTP session.
 */
internal fun findSftpSession(sessions: List<SessionEntry>, sessionId: Long): SftpSessionEntry? =
    sessions.firstOrNull { it.id == sessionId } as? SftpSessionEntry

internal fun isSessionConnected(sessions: List<SessionEntry>, sessionId: Long): Boolean {
    // A missing or non-SFTP session counts as disconnected.
    val session = findSftpSession(sessions, sessionId) ?: return false
    // Reads the session state's current value when called; only the Connected state returns true.
    return session.state.value is SessionEntry.State.Connected
}

/**
 * Open a task's file in a system viewer.
 *
 *   * `content://` URIs are passed straight to ACTION_VIEW.
 *   * Filesystem paths are wrapped in a [FileProvider] URI with the
 *     authority `${packageName}.fileprovider`.
 *
 * [onNoViewer] is invoked when there is no location or the file can't be opened.
 */
internal fun openLocation(
    context: Context,
    task: DownloadTask,
    onNoViewer: () -> Unit,
) {
    val locRaw = task.location
    // A task with no recorded location goes straight to the no-viewer callback, without attempting
    // an intent.
    if (locRaw == null) {
        onNoViewer()
        return
    }

    try {
        // A content URI is used as it is. Any other location is treated as a file path and wrapped
        // by FileProvider, whose authority must match a provider declared for this package. In
        // both branches a null or blank MIME type falls back to application/octet-stream.
        val (uri, mime) = if (locRaw.startsWith("content://")) {
            Uri.parse(locRaw) to task.mimeType.orEmpty().ifBlank { "application/octet-stream" }
        } else {
            val file = File(locRaw)
            val contentUri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
            contentUri to task.mimeType.orEmpty().ifBlank { "application/octet-stream" }
        }
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(uri, mime)
            // Needed because the context may not be an Activity, and starting an activity from a
            // non-Activity context requires a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Lets the receiving viewer read the URI without holding its own storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Log.w(LOG_TAG, "openLocation no_viewer id:${task.id} mime:${task.mimeType}")
        onNoViewer()
    } catch (e: IllegalArgumentException) {
        // FileProvider.getUriForFile rejects paths outside the declared roots.
        // Treat as "no viewer" rather than crashing.
        Log.w(LOG_TAG, "openLocation bad_path id:${task.id} error:${e.message}")
        onNoViewer()
    } catch (e: SecurityException) {
        Log.w(LOG_TAG, "openLocation security_denied id:${task.id} error:${e.message}")
        onNoViewer()
    }
}

/**
 * Picks the arrow by transfer direction; because this when is an expression it must cover every
 * Direction value.
 */
private fun directionIcon(direction: DownloadTask.Direction): ImageVector = when (direction) {
    DownloadTask.Direction.Download -> Icons.Outlined.ArrowDownward
    DownloadTask.Direction.Upload -> Icons.Outlined.ArrowUpward
}
