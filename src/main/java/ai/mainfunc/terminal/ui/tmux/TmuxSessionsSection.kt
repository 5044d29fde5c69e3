/*
 * Renders saved tmux session records as a collapsible list section: a header with a count, expand
 * caret, sort menu and optional add button, then one row per record. The records are ordered by
 * `orderTmuxSessionRecords`, and rows are keyed by record id. The section owns the manual-drag
 * state that all rows share: measured row frames, the dragged id and its pointer offset. Each
 * `SessionRow` owns its own swipe offset. Reorders, sort changes and row actions are only reported
 * through callbacks, and the list changes once the caller passes back new `records`, `manualOrder`
 * or `sortMode`.
 */
package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.genspark.terminal_mobile.R
import tmux.TmuxSessionRecord
import ai.mainfunc.terminal.data.tmux.TmuxSessionSortMode
import ai.mainfunc.terminal.data.tmux.orderTmuxSessionRecords
import ai.mainfunc.terminal.data.tmux.shouldSeedManualOrder
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.DragIndicator
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.material.icons.outlined.Terminal
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** Width reserved per revealed row action (rebuild, delete). */
private val ROW_REVEAL_WIDTH = 64.dp

/**
 * The tmux-sessions section: a collapsible header with a sort menu, then one row per session
 * record, with drag reorder in manual sort mode and swipe-to-reveal row actions.
 */
@Composable
fun TmuxSessionsSection(
    records: List<TmuxSessionRecord>,
    liveRecordIds: Set<String>,
    unreadRecordIds: Set<String>,
    selectedId: String?,
    activityStamps: Map<String, Long>,
    hostLabels: Map<String, String>,

    /** Whether the section body is expanded. */
    expanded: Boolean,
    /** Current ordering mode. */
    sortMode: TmuxSessionSortMode,
    /** Manual order: record ids, first = top of the list. */
    manualOrder: List<String>,

    /** Toggles section expansion. */
    onToggleExpanded: () -> Unit,

    /** Persists the selected ordering mode. */
    onSortModeChange: (TmuxSessionSortMode) -> Unit,

    /** Persists a manual reorder: session record ids, first = top. */
    onManualOrderChange: (List<String>) -> Unit,

    /** Connects to a record's session (row tap when its host is known). */
    onConnect: (TmuxSessionRecord) -> Unit,

    /** Edits a record (long-press, or tap when its host is missing). */
    onEdit: (TmuxSessionRecord) -> Unit,

    /** Rebuilds a record (swipe action). */
    onRebuild: (TmuxSessionRecord) -> Unit,

    /** Deletes a record (swipe action). */
    onDelete: (TmuxSessionRecord) -> Unit,

    /** Invoked by the header `+` button. */
    onNew: () -> Unit,

    /** When true, the header shows the `+` button and the section stays visible even with no records. */
    showNew: Boolean = false,
    modifier: Modifier = Modifier,
) {
    // An empty section without the `+` would show only a heading; hide it.
    if (records.isEmpty() && !showNew) return
    // The ordering is recomputed only when one of these keys changes. `hostLabels` and
    // `unreadRecordIds` are not keys because ordering never reads them. A record's activity time
    // is the later of `updatedAt` and its activity stamp, and a missing stamp counts as 0L. For
    // example, `updatedAt` 100 with stamp 250 sorts as 250, and `updatedAt` 300 with no stamp
    // sorts as 300.
    val ordered = remember(records, liveRecordIds, activityStamps, manualOrder, sortMode) {
        orderTmuxSessionRecords(records, sortMode, { record -> liveRecordIds.contains(record.id) }, { record -> maxOf(record.updatedAt, activityStamps[record.id] ?: 0L) }, manualOrder)
    }
    // The displayed id order drives two things: drop-index math during a drag, and the seed for
    // the manual order when switching to manual sort.
    val orderedIds = ordered.map { it.id }

    // Manual reorder: the dragged row follows the pointer; on release it is dropped at the slot
    // given by how many other row centers lie above its own center.
    val rowFrames = remember { mutableStateMapOf<String, Rect>() }
    // Holds the id of the row being dragged, or null when no drag is active. Only this row is
    // lifted and translated.
    var draggingId by remember { mutableStateOf<String?>(null) }
    // Holds the dragged row's center Y, in the Column's coordinates, as measured when the drag
    // began. It is 0f if the row has not been measured yet.
    var dragStartCenterY by remember { mutableFloatStateOf(0f) }
    // Accumulates vertical pointer movement since the drag started. The dragged slot applies it as
    // `translationY`.
    var dragOffsetY by remember { mutableFloatStateOf(0f) }

    // The gesture is keyed on `id` and `orderedIds`, so the detector restarts whenever the
    // displayed order changes and `onDragEnd` always sees the current list. Because the count
    // excludes the dragged row, the target is an index into the list after removal, ranging from 0
    // to size-1. A row with no measured frame counts as below everything. For example, with
    // centers A=20, B=60, C=100, dragging A down by 50 gives 70. Only B is above it, so the target
    // is 1 and the new order is B, A, C.
    fun dragHandleModifier(id: String): Modifier = Modifier.pointerInput(id, orderedIds) {
        detectDragGestures(
            onDragStart = {
                draggingId = id
                dragStartCenterY = rowFrames[id]?.center?.y ?: 0f
                dragOffsetY = 0f
            },
            onDragEnd = {
                val fromIndex = orderedIds.indexOf(id)
                val draggedCenterY = dragStartCenterY + dragOffsetY
                val targetIndex = orderedIds.count { other ->
                    other != id && (rowFrames[other]?.center?.y ?: Float.MAX_VALUE) < draggedCenterY
                }
                draggingId = null
                dragOffsetY = 0f
                if (fromIndex >= 0 && targetIndex != fromIndex) {
                    // Removing before inserting matters here, because `targetIndex` was counted
                    // without the dragged row. Inserting first would shift the row one slot too
                    // far when it moves down.
                    val next = orderedIds.toMutableList()
                    next.removeAt(fromIndex)
                    next.add(targetIndex, id)
                    // The new order is only reported. Rows settle at the new position after the
                    // caller returns it as `manualOrder`. Drag state is already cleared by this
                    // point, so the row drops its translation immediately.
                    onManualOrderChange(next)
                }
            },
            onDragCancel = {
                draggingId = null
                dragOffsetY = 0f
            },
            onDrag = { change, dragAmount ->
                change.consume()
                dragOffsetY += dragAmount.y
            },
        )
    }

    // Rows are spaced 4dp apart. Row frames are measured relative to this Column, and the drop
    // math compares them.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // The header count is `records.size`, which counts all records regardless of order. When
        // the user picks MANUAL and `shouldSeedManualOrder` agrees, the on-screen order is
        // reported as the manual order first, so manual mode starts from the order the user is
        // looking at. Only then is the mode change reported.
        SectionHeader(
            count = records.size,
            expanded = expanded,
            sortMode = sortMode,
            onToggleExpanded = onToggleExpanded,
            onSortModeChange = { mode ->
                if (mode == TmuxSessionSortMode.MANUAL && shouldSeedManualOrder(ordered, manualOrder)) onManualOrderChange(orderedIds)
                onSortModeChange(mode)
            },
            onNew = if (showNew) onNew else null,
        )
        // Rows are composed only while the section is expanded. Frames from rows that are no
        // longer shown stay in `rowFrames`, but the drop count only walks ids in `orderedIds`.
        if (expanded) {
            // Keying each row by record id keeps per-row state, such as the swipe offset, attached
            // to its record when the order changes.
            ordered.forEach { record ->
                key(record.id) {
                    /**
                     * Only the row whose id matches `draggingId` is lifted and follows the
                     * pointer.
                     */
                    val isDragging = draggingId == record.id
                    /**
                     * Each slot records its bounds for the drop math. The dragged slot is raised
                     * above its siblings and moved by a graphics-layer translation rather than by
                     * layout. As a result, the other rows keep their laid-out frames during the
                     * drag, and the center comparison stays stable.
                     */
                    val slotModifier = Modifier
                        .onGloballyPositioned { rowFrames[record.id] = it.boundsInParent() }
                        .zIndex(if (isDragging) 1f else 0f)
                        .graphicsLayer {
                            if (isDragging) {
                                translationY = dragOffsetY
                            }
                        }
                    /**
                     * Each row is wrapped in a Box so the slot modifiers (frame capture, z-order,
                     * translation) apply to the whole row, including its revealed actions.
                     */
                    Box(modifier = slotModifier) {
                        val isLive = liveRecordIds.contains(record.id)
                        val isUnread = unreadRecordIds.contains(record.id)
                        // A null label means the record's host is unknown. The row then draws
                        // muted and a tap opens edit instead of connect.
                        val hostLabel = hostLabels[record.hostId]
                        // A drag-handle modifier is passed only in MANUAL mode. Any other mode
                        // passes null, and the row shows its terminal icon instead of a grip.
                        SessionRow(
                            record = record,
                            isLive = isLive,
                            isSelected = record.id == selectedId,
                            isUnread = isUnread,
                            hostLabel = hostLabel,
                            onConnect = { onConnect(record) },
                            onEdit = { onEdit(record) },
                            onRebuild = { onRebuild(record) },
                            onDelete = { onDelete(record) },
                            dragHandleModifier = if (sortMode == TmuxSessionSortMode.MANUAL) dragHandleModifier(record.id) else null,
                            isDragging = isDragging,
                        )
                    }
                }
            }
        }
    }
}

/**
 * One session row. Swiping left reveals rebuild and delete actions behind the tile; in manual
 * sort mode a drag handle replaces the terminal icon.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun SessionRow(
    record: TmuxSessionRecord,
    isLive: Boolean,
    isSelected: Boolean,
    isUnread: Boolean,
    hostLabel: String?,
    onConnect: () -> Unit,
    onEdit: () -> Unit,
    onRebuild: () -> Unit,
    onDelete: () -> Unit,
    dragHandleModifier: Modifier?,
    isDragging: Boolean,
) {
    // Theme colors are read once and shared by the tile, the selection bar, the status dots and
    // the action buttons.
    val colors = AppTheme.colors
    // This scope runs every swipe animation and snap, because gesture callbacks and click handlers
    // cannot suspend.
    val swipeScope = rememberCoroutineScope()
    // This is the full swipe distance in pixels: two action widths. For example, 128dp at density
    // 2.0 is 256px.
    val revealPx = with(LocalDensity.current) { (ROW_REVEAL_WIDTH * 2).toPx() }
    // The horizontal offset of the tile: 0 means closed and negative means moved left. Gestures
    // clamp it to between -revealPx and 0.
    val offsetPx = remember { Animatable(0f) }
    // The actions become visible as soon as the row moves left.
    val actionsVisible = offsetPx.value < -0.5f
    // Computed once per composition and used for the muted alpha, the tap routing and the subtitle
    // text.
    val missingHost = hostLabel == null

    // Starts the close animation and returns at once. Callers then run their action without
    // waiting for the row to settle.
    fun closeReveal() {
        swipeScope.launch { offsetPx.animateTo(0f) }
    }

    // The outer Box stacks the action buttons under the sliding tile. Both fill the same row
    // width.
    Box(modifier = Modifier.fillMaxWidth()) {
        // The actions sit behind the row tile rather than inside it, so revealing them doesn't
        // resize the row.
        if (actionsVisible) Row(
            modifier = Modifier.matchParentSize(),
            horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.End),
            verticalAlignment = Alignment.Top,
        ) {
            // Rebuild (accent), then delete (red), aligned to the end. `matchParentSize` keeps
            // the buttons as tall as the row.
            Box(
                modifier = Modifier
                    .width(ROW_REVEAL_WIDTH - 6.dp).fillMaxHeight()
                    .clip(RoundedCornerShape(10.dp))
                    .background(colors.accent)
                    .clickable {
                        // Closes the reveal before the rebuild callback runs, so the row is
                        // already animating shut whatever the callback does.
                        closeReveal()
                        onRebuild()
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Refresh glyph for the rebuild action, tinted with the accent's contrast color.
                Icon(
                    imageVector = Icons.Outlined.Refresh,
                    contentDescription = stringResource(R.string.tmux_session_menu_rebuild),
                    modifier = Modifier.size(18.dp),
                    tint = colors.onAccent,
                )
            }
            // The delete button has the same size and shape as rebuild. With end alignment it sits
            // at the row's outer edge.
            Box(
                modifier = Modifier
                    .width(ROW_REVEAL_WIDTH - 6.dp).fillMaxHeight()
                    .clip(RoundedCornerShape(10.dp))
                    .background(colors.statusErr)
                    .clickable {
                        // The delete action also closes the reveal first, then reports the delete.
                        closeReveal()
                        onDelete()
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Delete glyph drawn in white on the error color.
                Icon(
                    imageVector = Icons.Outlined.Delete,
                    contentDescription = stringResource(R.string.tmux_session_menu_delete),
                    modifier = Modifier.size(18.dp),
                    tint = Color.White,
                )
            }
        }

        // The tile's offset is read inside the `offset` lambda, so the swipe moves the tile at
        // layout time without recomposing its content.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .offset { IntOffset(offsetPx.value.roundToInt(), 0) }
                .clip(RoundedCornerShape(10.dp))
                .background(if (isSelected) colors.bgSurfaceHi else colors.bgSurface)
                .drawBehind {
                    // The bar is drawn only on the selected row, on top of its lighter selected
                    // background.
                    if (isSelected) {
                        // Selection accent sits on the row's inline-start edge: left in LTR, right in RTL.
                        val barWidth = 2.dp.toPx()
                        // In RTL the bar hugs the right edge. For example, a 300px-wide tile with
                        // a 4px bar puts it at x=296; in LTR it sits at x=0.
                        val barLeft = if (layoutDirection == LayoutDirection.Rtl) size.width - barWidth else 0f
                        // The bar spans the tile's full height and is clipped to the rounded
                        // corners by the earlier `clip`.
                        drawRect(colors.accent, Offset(barLeft, 0f), Size(barWidth, size.height))
                    }
                }
                // A tap closes open actions; otherwise it connects, or edits when the host is missing.
                .combinedClickable(
                    onLongClick = {
                        closeReveal()
                        onEdit()
                    },
                    onClick = {
                        when {
                            // The order of these branches matters: an open reveal takes priority,
                            // so the first tap on a swiped row only closes it. Only a closed row
                            // reaches edit or connect.
                            actionsVisible -> closeReveal()
                            // With no known host there is nothing to connect to, so a tap opens
                            // the editor instead.
                            missingHost -> onEdit()
                            else -> onConnect()
                        }
                    },
                )
                // Horizontal swipe opens the actions, settling fully open or closed on release.
                .pointerInput(Unit) {
                    // The detector claims only horizontal drags, leaving vertical movement to
                    // surrounding scrolling and the separate grip drag.
                    detectHorizontalDragGestures(
                        onDragEnd = {
                            swipeScope.launch {
                                // On release the tile settles to whichever side is nearer. With
                                // revealPx 256, an offset of -140 is past -128 and opens fully to
                                // -256, while -100 closes back to 0.
                                offsetPx.animateTo(if (offsetPx.value < -revealPx / 2f) -revealPx else 0f)
                            }
                        },
                        onDragCancel = {
                            swipeScope.launch { offsetPx.animateTo(0f) }
                        },
                        onHorizontalDrag = { change, dragAmount ->
                            change.consume()
                            swipeScope.launch {
                                // Each drag event snaps the tile with no animation, clamped to the
                                // allowed range. Swiping right on a closed row therefore stays at
                                // 0, and swiping left can go no further than the two actions.
                                offsetPx.snapTo((offsetPx.value + dragAmount).coerceIn(-revealPx, 0f))
                            }
                        },
                    )
                }
                // A row with a missing host is drawn muted.
                .alpha(if (missingHost) 0.6f else 1f)
                .padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Green ▪ = open; grey ▪ = closed.
            Box(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(7.dp)
                    .clip(CircleShape)
                    .alpha(if (isLive) 1f else 0.35f)
                    .background(if (isLive) colors.statusOk else colors.statusOff),
            )
            // The text column takes the space left over after the status dot and the trailing
            // icon.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // The name has `fill = false`, so it only takes the width it needs. The unread dot
                // then sits right after short names instead of being pushed to the end.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A long name ellipsizes; the unread dot stays next to it.
                    Text(
                        text = record.name,
                        modifier = Modifier.weight(1f, fill = false),
                        color = colors.textStrong,
                        fontSize = 13.5.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    // The unread marker uses the error color and appears only for records in
                    // `unreadRecordIds`.
                    if (isUnread) {
                        Box(
                            modifier = Modifier
                                .padding(start = 6.dp)
                                .size(7.dp)
                                .clip(CircleShape)
                                .background(colors.statusErr),
                        )
                    }
                }
                // The subtitle is one monospace line that ellipsizes when it overflows.
                Text(
                    text = when {
                        // A missing host replaces the whole subtitle with a localized notice, even
                        // if a working directory is known.
                        hostLabel == null -> stringResource(R.string.tmux_sessions_host_missing)
                        // With a known host and directory, the subtitle reads as the label, a
                        // middle dot, then the path.
                        record.cwd != null -> "$hostLabel · ${record.cwd}"
                        else -> hostLabel
                    },
                    modifier = Modifier.padding(top = 1.dp),
                    color = colors.textMute,
                    fontSize = 11.sp,
                    fontFamily = FontFamily.Monospace,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
            // Reorder grip replaces the terminal icon while the manual sort is active.
            if (dragHandleModifier != null) {
                // Only the grip carries the drag gesture, so the rest of the row keeps its tap,
                // long-press and swipe behavior in manual mode. The grip turns accent-colored
                // while its row is being dragged.
                Icon(
                    imageVector = Icons.Outlined.DragIndicator,
                    contentDescription = stringResource(R.string.tmux_sessions_reorder_description, record.name),
                    modifier = dragHandleModifier
                        .padding(start = 8.dp)
                        .size(22.dp),
                    tint = if (isDragging) colors.accent else colors.textMute,
                )
            } else {
            // The terminal glyph is decorative. The accessible description still names the record.
            Icon(
                imageVector = Icons.Outlined.Terminal,
                contentDescription = stringResource(R.string.tmux_sessions_menu_description, record.name),
                modifier = Modifier.padding(start = 8.dp).size(15.dp),
                tint = colors.accent,
            )
            }
        }
    }
}

/**
 * Renders the section title, with the record count and a collapse caret when there are records,
 * plus a sort menu and an optional add button. The sort menu's open state is local, and the chosen
 * mode is only reported upward.
 */
@Composable
private fun SectionHeader(
    count: Int,
    expanded: Boolean,
    sortMode: TmuxSessionSortMode,
    onToggleExpanded: () -> Unit,
    onSortModeChange: (TmuxSessionSortMode) -> Unit,

    // Null hides the `+` button.
    onNew: (() -> Unit)?,
) {
    val colors = AppTheme.colors
    // With zero records the header is not clickable and shows no count, caret or sort button. Only
    // the title and an optional `+` remain.
    val hasItems = count > 0
    // The sort menu's open state lives only in this header and is closed again whenever an item is
    // chosen or the menu is dismissed.
    var sortMenuOpen by remember { mutableStateOf(false) }
    // The title is uppercased at runtime using the default locale's case rules.
    val header = stringResource(R.string.tmux_sessions_section_title).uppercase()

    Row(verticalAlignment = Alignment.CenterVertically) {
        // Header — collapsible toggle with an expand caret, only when the section has items.
        // The caret flips with the section expansion state.
        Row(
            modifier = Modifier
                .weight(1f)
                .clip(RoundedCornerShape(8.dp))
                .then(if (hasItems) Modifier.clickable(onClick = onToggleExpanded) else Modifier)
                .padding(start = 4.dp, end = 8.dp, top = 4.dp, bottom = 2.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With records the title reads, for example, as the uppercased title, a middle dot,
            // then 3. Without records it shows the title alone.
            Text(
                text = if (hasItems) "$header · $count" else header,
                color = colors.textMute,
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                letterSpacing = 0.8.sp,
            )
            // The caret points up while expanded and down while collapsed, and its accessible
            // description switches to match.
            if (hasItems) {
                Icon(
                    imageVector = if (expanded) Icons.Outlined.ExpandLess else Icons.Outlined.ExpandMore,
                    contentDescription = stringResource(
                        if (expanded) R.string.tmux_sessions_collapse_description
                        else R.string.tmux_sessions_expand_description,
                    ),
                    modifier = Modifier.size(16.dp),
                    tint = colors.textMute,
                )
            }
        }
        // The Box gives the dropdown an anchor, so the menu opens at the sort button.
        if (hasItems) Box {
            // Tapping only opens the menu. The mode changes when an item is chosen.
            IconButton(onClick = { sortMenuOpen = true }, modifier = Modifier.size(32.dp)) {
                // Swap glyph for the sort button, sized smaller than its 32dp touch target.
                Icon(
                    Icons.Outlined.SwapVert,
                    contentDescription = stringResource(R.string.tmux_sessions_sort_description),
                    modifier = Modifier.size(18.dp),
                    tint = colors.textMute,
                )
            }
            // Dismissing the menu by tapping outside closes it without reporting any mode.
            DropdownMenu(expanded = sortMenuOpen, onDismissRequest = { sortMenuOpen = false }) {
                // Every enum value is listed in declaration order, each labeled through
                // `sortModeLabel`.
                TmuxSessionSortMode.entries.forEach { mode ->
                    DropdownMenuItem(
                        text = { Text(stringResource(sortModeLabel(mode))) },
                        onClick = {
                            sortMenuOpen = false
                            onSortModeChange(mode)
                        },
                        leadingIcon = {
                            if (mode == sortMode) {
                                // The check mark appears only next to the mode currently in
                                // effect. Other items leave the icon slot empty.
                                Icon(Icons.Outlined.Check, contentDescription = null)
                            }
                        },
                    )
                }
            }
        }
        // `+` adds a session; shown only when `onNew` is given.
        if (onNew != null) IconButton(onClick = onNew, modifier = Modifier.size(32.dp)) {
            // The add glyph uses the same muted tint and size as the sort icon.
            Icon(
                imageVector = Icons.Outlined.Add,
                contentDescription = stringResource(R.string.tmux_sessions_new_description),
                modifier = Modifier.size(18.dp),
                tint = colors.textMute,
            )
        }
    }
}

/**
 * Maps each sort mode to its menu label resource. The `when` is exhaustive, so a new enum value
 * will not compile until it gets a label here.
 */
internal fun sortModeLabel(mode: TmuxSessionSortMode): Int = when (mode) {
    TmuxSessionSortMode.OPEN_ACTIVITY -> R.string.tmux_sessions_sort_open_activity
    TmuxSessionSortMode.OPEN_CREATED -> R.string.tmux_sessions_sort_open_created
    TmuxSessionSortMode.OPEN_NAME -> R.string.tmux_sessions_sort_open_name
    TmuxSessionSortMode.ACTIVITY -> R.string.tmux_sessions_sort_activity
    TmuxSessionSortMode.CREATED -> R.string.tmux_sessions_sort_created
    TmuxSessionSortMode.NAME -> R.string.tmux_sessions_sort_name
    TmuxSessionSortMode.MANUAL -> R.string.tmux_sessions_sort_manual
}
