package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.term.pins.PinBoardOverlay
import ai.mainfunc.terminal.term.pins.PinDownloader
import ai.mainfunc.terminal.term.session.LatencyTier
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * What lies over a terminal tab's screen: the pin board of the command the tab runs (its pinned
 * files fetched over the tab's SSH login; a pin can be downloaded or unpinned and a path pinned,
 * the command saved through sync) and the tab's round-trip time, probed while it is connected.
 */
@Composable
internal fun TabPaneOverlays(
    entry: TerminalSessionEntry,
    items: List<HostListItem>,
    syncRepository: SyncRepository,
    downloadsRepository: DownloadsRepository,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val command = items.firstOrNull { it.host.id == entry.hostId }?.startupCommands?.firstOrNull { it.id == entry.startupCommandId }
    if (command != null) {
        val tooLarge = stringResource(R.string.pin_unsupported)
        val failed = stringResource(R.string.operation_failed)
        val savePins: (List<String>) -> Unit = { paths ->
            scope.launch { syncRepository.updateHost(entry.hostId!!, { it?.savingStartupCommand(command.copy(pinnedPaths = paths)) }) }
        }
        PinBoardOverlay(
            paths = command.pinnedPaths,
            onFetch = { path -> fetchPinState(entry, path, tooLarge, failed, failed) },
            onDownload = { path -> PinDownloader.start(context, downloadsRepository, entry.credentials, entry.label, path) },
            onUnpin = { path -> savePins(command.pinnedPaths - path) },
            onAddPath = { path -> savePins(command.pinnedPaths + path) },
        )
    }
    val state by entry.state.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    val probed = remember(entry.id) { mutableStateOf(false) }
    val rtt = remember(entry.id) { mutableStateOf<Long?>(null) }
    // The probe loop runs on the main dispatcher rather than the composition's frame dispatcher:
    // a probe still in flight when the tab goes away then resumes off the frame clock.
    LaunchedEffect(entry.id, state == SessionEntry.State.Connected) {
        withContext(Dispatchers.Main) { activeSessionPaneLatency(state == SessionEntry.State.Connected, lifecycleOwner, probed, rtt, entry) }
    }
    if (probed.value) {
        val colors = AppTheme.colors
        val tier = LatencyTier.of(rtt.value)
        Box(modifier = Modifier.padding(6.dp)) {
            Text(
                rtt.value?.let { "$it ms" } ?: "—",
                modifier = Modifier.align(Alignment.TopStart),
                color = when (tier) {
                    LatencyTier.GOOD -> colors.statusOk
                    LatencyTier.FAIR -> colors.statusPending
                    LatencyTier.POOR, LatencyTier.TIMEOUT -> colors.statusErr
                },
                fontSize = 11.sp,
            )
        }
    }
}
