/*
 * Shows recent entries full screen in a dialog, one swipeable page each. A single pager state
 * drives both the pager and the dot indicator, so they always agree on the current page. Each page
 * works out its own title, loads a thumbnail from the shared ThumbnailStore and reloads it
 * whenever the store's revision changes. It reports connect, edit and dismiss through the caller's
 * callbacks.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Full-screen preview of recent entries: one page per entry, swiped through with a
 * dotted page indicator. Each page shows the command title, its host, a thumbnail
 * snapshot, and connect / edit actions; a close button dismisses the dialog.
 */
@Composable
fun RecentPreviewPager(
    entries: List<RecentEntry>,
    initialPage: Int,
    thumbnailStore: ThumbnailStore,
    onConnect: (RecentEntry) -> Unit,
    onEdit: (RecentEntry) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = AppTheme.colors
    // The page count is read from entries on demand, and each page index is used directly as an
    // index into entries, so the pager and the list must stay in step.
    val pagerState = rememberPagerState(
        initialPage = initialPage,
        pageCount = { entries.size },
    )
    // Turning off the platform default width lets the dialog content fill the whole screen instead
    // of the narrower standard dialog width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // Children of this Box stack in order, so the close button and the dots are drawn over the
        // pager pages.
        Box(modifier = Modifier.fillMaxSize().background(colors.bgBase.copy(alpha = 0.96f))) {
            // Page indices run from 0 to entries.size - 1 because of the pageCount lambda, so
            // entries[page] stays in bounds.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
            ) { page ->
                PreviewPage(
                    entry = entries[page],
                    store = thumbnailStore,
                    onConnect = onConnect,
                    onEdit = onEdit,
                )
            }

            // The close button and a system dismiss request, such as back, both go through the
            // same onDismiss callback.
            IconButton(
                onClick = onDismiss,
                modifier = Modifier.align(Alignment.TopEnd).padding(top = 28.dp, end = 12.dp),
            ) {
                Icon(
                    Icons.Outlined.Close,
                    contentDescription = stringResource(R.string.recent_preview_close_description),
                    tint = colors.textStrong,
                )
            }

            // The dots show only when there are at least two entries. With 3 entries and
            // currentPage 1, three dots are drawn and the middle one is highlighted.
            if (entries.size > 1) {
                PageDots(
                    count = entries.size,
                    currentPage = pagerState.currentPage,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 18.dp),
                )
            }
        }
    }
}

/**
 * Renders one entry: title, connection target, thumbnail or an empty placeholder, and action
 * buttons.
 */
@Composable
private fun PreviewPage(
    entry: RecentEntry,
    store: ThumbnailStore,
    onConnect: (RecentEntry) -> Unit,
    onEdit: (RecentEntry) -> Unit,
) {
    val colors = AppTheme.colors
    val item = entry.item
    val command = entry.command
    val commandName = command?.name
    // The title is resolved in three cases. With no command, it is the host label. With a blank
    // command name, it is the unnamed-command string formatted with commandOrdinal, so ordinal 2
    // gives that string filled with 2. Otherwise it is the command name.
    val title = commandName?.ifBlank {
        stringResource(R.string.startup_command_unnamed, entry.commandOrdinal)
    } ?: item.host.label

    // Observing the store's revision means a thumbnail saved after this page appears triggers the
    // load effect again.
    val revision by store.revision.collectAsState()
    // The thumbnail is kept per page and stays null until the first load finishes.
    var thumbnail by remember { mutableStateOf<ImageBitmap?>(null) }
    val hostId = item.host.id
    // The load reruns when the host, the command or the store revision changes. With no command,
    // the thumbnail is set back to null, so the placeholder shows.
    LaunchedEffect(hostId, command?.id, revision) {
        thumbnail = command?.let { store.load(hostId, it.id) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(top = 64.dp, bottom = 44.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(
            text = title,
            color = colors.textStrong,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            maxLines = 1,
        )
        // The target shows as username@address, or just the address when the username is blank.
        Text(
            text = if (item.username.isNotBlank()) {
                "${item.username}@${item.host.address}"
            } else {
                item.host.address
            },
            color = colors.textMute,
            fontSize = 12.5.sp,
            maxLines = 1,
        )

        // weight(1f) gives the thumbnail all the column height left after the texts and buttons.
        // Clipping before the background keeps the black fill inside the rounded corners.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Black)
                .border(1.dp, colors.hairline, RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Copying the delegated state into a local value allows the smart cast to non-null
            // below.
            val snapshot = thumbnail
            if (snapshot != null) {
                Image(
                    bitmap = snapshot,
                    contentDescription = stringResource(R.string.recent_thumbnail_description),
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                    alignment = Alignment.TopCenter,
                )
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        Icons.Outlined.Terminal,
                        contentDescription = null,
                        tint = colors.textMute,
                        modifier = Modifier.size(34.dp),
                    )
                    Text(
                        text = stringResource(R.string.recent_preview_empty),
                        color = colors.textMute,
                        fontSize = 12.5.sp,
                    )
                }
            }
        }

        Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(brush = colors.accentGradient())
                    .clickable { onConnect(entry.copy(command = command?.copy(name = title))) }
                    .padding(vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = stringResource(R.string.recent_preview_connect),
                    color = colors.onAccent,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // Edit appears only for entries that have a command, and it receives the original
            // entry, not the renamed copy sent to onConnect.
            if (command != null) {
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(12.dp))
                        .border(1.dp, colors.hairlineStrong, RoundedCornerShape(12.dp))
                        .clickable { onEdit(entry) }
                        .padding(vertical = 12.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(R.string.recent_preview_edit),
                        color = colors.textStrong,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

/**
 * Draws count round dots in a row and highlights the one at currentPage.
 */
@Composable
private fun PageDots(count: Int, currentPage: Int, modifier: Modifier = Modifier) {
    val colors = AppTheme.colors
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Each dot is a 6dp square clipped with a 3dp corner radius, which makes it a circle. Only
        // the dot whose index equals currentPage gets the accent colour.
        repeat(count) { index ->
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(RoundedCornerShape(3.dp))
                    .background(if (index == currentPage) colors.accent else colors.hairlineStrong),
            )
        }
    }
}
