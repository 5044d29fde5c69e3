/*
 * Shows a full-size layer of draggable cards, one per pinned path, plus a pin button that opens a
 * dialog for adding a path. PinBoardOverlay measures its box and passes the size down so each
 * PinCard can keep itself within bounds. Each card holds its own position, collapsed flag and
 * fetch state. It loads content through onFetch, and PinCardBody turns the resulting state into a
 * spinner, a message, an image or rendered markdown text. Download, unpin and add only call back
 * with the path, so the caller owns and updates the list of paths.
 */
package ai.mainfunc.terminal.term.pins

import ai.mainfunc.terminal.ui.theme.AppColors
import ai.mainfunc.terminal.ui.theme.AppTheme
import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ai.mainfunc.genspark.terminal_mobile.R
import kotlin.math.roundToInt

/**
 * The caller's paths list decides which cards exist. Wrapping each card in key(path) ties its
 * remembered state to the path rather than its index. If an earlier path is removed, the cards
 * after it keep their dragged position, collapse flag and loaded content.
 */
@Composable
fun PinBoardOverlay(
    paths: List<String>,
    onFetch: suspend (String) -> PinFetchState,
    onDownload: (String) -> Unit,
    onUnpin: (String) -> Unit,
    onAddPath: (String) -> Unit,
    modifier: Modifier = Modifier,
    showAddButton: Boolean = true,
) {
    // Stays IntSize.Zero until the first layout pass reports a size. Cards treat a zero size as
    // not yet measured and skip clamping.
    var containerSize by remember { mutableStateOf(IntSize.Zero) }
    var showAddDialog by remember { mutableStateOf(false) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .onSizeChanged { containerSize = it },
    ) {
        paths.forEachIndexed { index, path ->
            key(path) {
                PinCard(
                    path = path,
                    index = index,
                    containerSize = containerSize,
                    onFetch = onFetch,
                    onDownload = { onDownload(path) },
                    onUnpin = { onUnpin(path) },
                )
            }
        }

        // Declared after the cards inside the Box, so it draws above them in the top-right corner.
        if (showAddButton) {
            val colors = AppTheme.colors
            IconButton(
                onClick = { showAddDialog = true },
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(end = 10.dp, top = 6.dp)
                    .size(30.dp)
                    .background(colors.bgSurface.copy(alpha = 0.7f), CircleShape),
            ) {
                Icon(
                    Icons.Outlined.PushPin,
                    contentDescription = stringResource(R.string.pin_add_description),
                    modifier = Modifier.size(16.dp),
                    tint = colors.textMute,
                )
            }
        }
    }

    // The dialog sits outside the Box. Because newPath is remembered inside this branch, it is
    // dropped when the dialog closes, so each opening starts with an empty field.
    if (showAddDialog) {
        var newPath by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { showAddDialog = false },
            confirmButton = {
                TextButton(onClick = {
                    val trimmed = newPath.trim()
                    if (trimmed.isNotEmpty()) onAddPath(trimmed)
                    showAddDialog = false
                }) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showAddDialog = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = {
                Text(stringResource(R.string.pin_add_description))
            },
            text = {
                Column {
                    Text(
                        stringResource(R.string.pin_add_hint),
                        color = AppTheme.colors.textMute,
                        fontSize = 12.sp,
                    )
                    OutlinedTextField(
                        value = newPath,
                        onValueChange = { newPath = it },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        placeholder = { Text("path/to/file.md") },
                        singleLine = true,
                    )
                }
            },
        )
    }
}

/**
 * A single floating card. The header row is the drag handle and holds the refresh, download and
 * unpin buttons. The body below shows the fetched content unless the card is collapsed.
 */
@Composable
private fun PinCard(
    path: String,
    index: Int,
    containerSize: IntSize,
    onFetch: suspend (String) -> PinFetchState,
    onDownload: () -> Unit,
    onUnpin: () -> Unit,
) {
    val colors = AppTheme.colors
    val density = LocalDensity.current
    var fetchState by remember { mutableStateOf<PinFetchState>(PinFetchState.Idle) }
    var collapsed by remember { mutableStateOf(false) }
    var refreshKey by remember { mutableIntStateOf(0) }

    // The starting position cascades through four slots and then repeats. For example, index 5
    // gives slot 1, which places the card at 36dp, 76dp. The position is remembered without a key,
    // so it is computed only when the card first enters composition.
    val slot = index % 4
    var offsetX by remember { mutableFloatStateOf(with(density) { (12 + 24 * slot).dp.toPx() }) }
    var offsetY by remember { mutableFloatStateOf(with(density) { (44 + 32 * slot).dp.toPx() }) }

    // Bounds keep at least 60dp of the 240dp-wide card visible horizontally and 40dp vertically.
    // For example, a 1000px-wide box at density 2.5 gives minVisiblePx 150 and maxX 850.
    // coerceAtLeast(0f) keeps the range valid when the box is smaller than the margin, since
    // coerceIn rejects a maximum below its minimum.
    val minVisiblePx = with(density) { 60.dp.toPx() }
    val maxX = (containerSize.width - minVisiblePx).coerceAtLeast(0f)
    val maxY = (containerSize.height - with(density) { 40.dp.toPx() }).coerceAtLeast(0f)
    // Runs again whenever the bounds change, such as after a resize, and pulls a card that is now
    // out of range back inside.
    LaunchedEffect(maxX, maxY) {
        // Only clamp once the container has actually been measured. Before
        // onSizeChanged fires, maxX/maxY are both 0f and coerceIn would
        // collapse every card onto the top-left corner.
        if (containerSize.width == 0 || containerSize.height == 0) return@LaunchedEffect
        offsetX = offsetX.coerceIn(0f, maxX)
        offsetY = offsetY.coerceIn(0f, maxY)
    }

    // Restarts when the path changes or when the refresh button bumps refreshKey. Restarting
    // cancels any fetch still running, so a stale result is never assigned.
    LaunchedEffect(path, refreshKey) {
        val kind = PinContentKind.forPath(path)
        // Unsupported paths are never fetched. An empty Loaded state makes the body fall through
        // to its unsupported message.
        if (kind == PinContentKind.UNSUPPORTED) {
            fetchState = PinFetchState.Loaded(ByteArray(0))
            return@LaunchedEffect
        }
        // Loading stays visible until onFetch returns. Whatever state it returns, including
        // Failed, replaces the Loading state.
        fetchState = PinFetchState.Loading
        fetchState = onFetch(path)
    }

    Column(
        modifier = Modifier
            .offset { IntOffset(offsetX.roundToInt(), offsetY.roundToInt()) }
            .width(240.dp)
            .background(colors.bgSurface.copy(alpha = 0.86f), RoundedCornerShape(10.dp)),
    ) {
        // Only the header row starts a drag. pointerInput is keyed on the bounds so the gesture
        // handler restarts with the current maxX and maxY. Without that key it would keep clamping
        // against the values it first captured.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .pointerInput(maxX, maxY) {
                    detectDragGestures { change, drag ->
                        change.consume()
                        offsetX = (offsetX + drag.x).coerceIn(0f, maxX)
                        offsetY = (offsetY + drag.y).coerceIn(0f, maxY)
                    }
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Outlined.PushPin,
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(12.dp),
                tint = colors.textMute,
            )
            // Shows only the last path segment. Tapping it toggles collapsed, which hides the body
            // but keeps fetchState, so expanding again needs no refetch.
            Text(
                text = path.substringAfterLast('/'),
                color = colors.textStrong,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 6.dp)
                    .clickable { collapsed = !collapsed },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            HeaderIcon(
                imageVector = Icons.Outlined.Refresh,
                contentDescription = stringResource(R.string.pin_refresh_description),
                onClick = { refreshKey++ },
            )
            HeaderIcon(
                imageVector = Icons.Outlined.Download,
                contentDescription = stringResource(R.string.pin_download_description),
                onClick = onDownload,
            )
            HeaderIcon(
                imageVector = Icons.Outlined.Close,
                contentDescription = stringResource(R.string.pin_unpin_description),
                onClick = onUnpin,
            )
        }

        // A collapsed card shrinks to its header row and stays draggable.
        if (!collapsed) {
            PinCardBody(path, fetchState, colors)
        }
    }
}

/**
 * Gives each header action a 30dp touch target around a 14dp glyph, tinted with the muted text
 * color.
 */
@Composable
private fun HeaderIcon(
    imageVector: ImageVector,
    contentDescription: String,
    onClick: () -> Unit,
) {
    val colors = AppTheme.colors
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(30.dp),
    ) {
        Icon(imageVector, contentDescription, modifier = Modifier.size(14.dp), tint = colors.textMute)
    }
}

/**
 * Chooses what to draw from the fetch state. For a loaded state, it then chooses by the content
 * kind, which is worked out again from the path's kind.
 */
@Composable
private fun PinCardBody(path: String, state: PinFetchState, colors: AppColors) {
    when (state) {
        // Idle is shown the same as Loading because a card is Idle only briefly, before its fetch
        // effect first runs.
        PinFetchState.Idle, PinFetchState.Loading -> {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 18.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.padding(end = 8.dp, start = 12.dp).size(14.dp),
                    color = colors.accent,
                    strokeWidth = 2.dp,
                )
                Text(
                    stringResource(R.string.pin_loading),
                    color = colors.textMute,
                    fontSize = 12.sp,
                )
            }
        }

        is PinFetchState.Failed -> {
            // Shows the failure message as given by onFetch, with no retry other than the refresh
            // button.
            Text(
                text = state.message,
                color = colors.textMute,
                fontSize = 12.sp,
                modifier = Modifier.padding(10.dp),
            )
        }

        is PinFetchState.Loaded -> {
            when (PinContentKind.forPath(path)) {
                PinContentKind.IMAGE -> {
                    // Decoding is remembered per byte array instance, so it runs again only when a
                    // new Loaded state arrives. decodeByteArray returns null for data it cannot
                    // decode, which leads to the decode-failed text.
                    val bitmap = remember(state.bytes) {
                        BitmapFactory.decodeByteArray(state.bytes, 0, state.bytes.size)
                    }
                    if (bitmap != null) {
                        Image(
                            bitmap = bitmap.asImageBitmap(),
                            contentDescription = path.substringAfterLast('/'),
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 220.dp),
                        )
                    } else {
                        Text(
                            text = stringResource(R.string.pin_image_decode_failed),
                            color = colors.textMute,
                            fontSize = 12.sp,
                            modifier = Modifier.padding(10.dp),
                        )
                    }
                }

                PinContentKind.MARKDOWN -> {
                    // Bytes are decoded as UTF-8 and rendered once per byte array. Long text
                    // scrolls inside a box of at most 220dp.
                    val annotated = remember(state.bytes) {
                        MarkdownLite.render(state.bytes.decodeToString())
                    }
                    Text(
                        text = annotated,
                        color = colors.text,
                        fontSize = 12.sp,
                        modifier = Modifier
                            .heightIn(max = 220.dp)
                            .verticalScroll(rememberScrollState())
                            .padding(10.dp),
                    )
                }

                // Reached through the empty Loaded state set by the fetch effect for unsupported
                // paths.
                PinContentKind.UNSUPPORTED -> {
                    Text(
                        text = stringResource(R.string.pin_unsupported),
                        color = colors.textMute,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(10.dp),
                    )
                }
            }
        }
    }
}
