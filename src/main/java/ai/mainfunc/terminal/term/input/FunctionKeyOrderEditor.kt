/*
 * Shows a full-screen dialog listing the function keys in a draft order that the user rearranges
 * by long-pressing a row and dragging it vertically. The draft starts from the resolved caller
 * order and is rebuilt whenever a different order is passed in. Each row records its laid-out
 * frame. The drag handlers combine those frames with the accumulated finger offset to choose a new
 * index. Every completed move updates the draft and reports the new list through onOrderChange at
 * once. Reset and Done report through their own callbacks.
 */
package ai.mainfunc.terminal.term.input

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex

// 功能键排序菜单（主题色 + 多语言）：长按拖动调整顺序，即时预览。
@Composable
fun FunctionKeyOrderEditor(
    order: List<String>,
    onOrderChange: (List<String>) -> Unit,
    onReset: () -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = AppTheme.colors
    // Built once per composition entry; ids in the draft that have no catalog entry are skipped
    // when rows are drawn.
    val byId = remember { FunctionKeyBarCatalog.all.associateBy { it.id } }
    // 草稿顺序：拖动预览在其内即时变化。
    var ids by remember(order) { mutableStateOf(FunctionKeyBarCatalog.resolve(order).map { it.id }) }
    // Latest bounds of each row, keyed by id and filled by onGloballyPositioned; entries are
    // overwritten on every layout and never removed.
    val rowFrames = remember { mutableStateMapOf<String, Rect>() }
    // Null when no drag is active; otherwise the id of the row being lifted.
    var draggingId by remember { mutableStateOf<String?>(null) }
    // Vertical centre of the dragged row when the drag began, or 0 if that row had no recorded
    // frame yet.
    var dragStartCenterY by remember { mutableFloatStateOf(0f) }
    // Accumulated vertical finger movement in pixels since drag start, applied only to the dragged
    // row as a translation.
    var dragOffsetY by remember { mutableFloatStateOf(0f) }

    // Turning off the platform width lets fillMaxWidth(0.92f) size the panel against the window
    // instead of the default dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier
                .fillMaxWidth(0.92f)
                .fillMaxHeight(0.85f)
                .clip(RoundedCornerShape(16.dp))
                .background(colors.bgSurface),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    stringResource(R.string.function_key_order_reset),
                    color = colors.accent,
                    fontSize = 15.sp,
                    modifier = Modifier.clickable {
                        // The draft is replaced here directly, so the list shows the default order
                        // without waiting for the caller to pass a new order in.
                        ids = FunctionKeyBarCatalog.defaultOrder
                        onReset()
                    },
                )
                Text(
                    stringResource(R.string.function_key_order_title),
                    color = colors.textStrong,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.weight(1f),
                )
                // Done only closes the dialog, because every reorder has already been reported
                // through onOrderChange.
                Text(
                    stringResource(R.string.function_key_order_done),
                    color = colors.accent,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.clickable { onDismiss() },
                )
            }
            Text(
                stringResource(R.string.function_key_order_hint),
                color = colors.textMute,
                fontSize = 12.sp,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp),
            )

            // weight(1f) gives the list whatever height is left under the header and hint, so the
            // list scrolls inside the dialog.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 12.dp, vertical = 8.dp),
            ) {
                // Rows follow the draft order, and a row's frame is recorded only after that row
                // has been laid out.
                ids.forEach { id ->
                    val key = byId[id] ?: return@forEach
                    // Drives the highlighted background, the accent border, the raised z-order and
                    // the translation for this row only.
                    val isDragging = draggingId == id
                    // onGloballyPositioned sits before graphicsLayer in the chain, so the stored
                    // frame stays at the row's resting position while the drag offset moves only
                    // its drawing. pointerInput is keyed on ids so the detector restarts after
                    // each reorder and its callbacks read the current list.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 3.dp)
                            .onGloballyPositioned { rowFrames[id] = it.boundsInParent() }
                            .zIndex(if (isDragging) 1f else 0f)
                            .graphicsLayer { if (isDragging) translationY = dragOffsetY }
                            .clip(RoundedCornerShape(10.dp))
                            .background(if (isDragging) colors.bgSurfaceHi else colors.bgRaised)
                            .border(
                                1.dp,
                                if (isDragging) colors.accent else colors.hairline,
                                RoundedCornerShape(10.dp),
                            )
                            .pointerInput(id, ids) {
                                // Requiring a long press first leaves ordinary swipes to the
                                // list's verticalScroll.
                                detectDragGesturesAfterLongPress(
                                    onDragStart = {
                                        draggingId = id
                                        dragStartCenterY = rowFrames[id]?.center?.y ?: 0f
                                        dragOffsetY = 0f
                                    },
                                    onDrag = { change, drag ->
                                        change.consume()
                                        dragOffsetY += drag.y
                                    },
                                    onDragEnd = {
                                        val currentIndex = ids.indexOf(id)
                                        val draggedCenterY = dragStartCenterY + dragOffsetY
                                        val targetIndex = ids.count {
                                            // The target index is the number of other rows whose
                                            // centre lies above the dropped centre. For example,
                                            // with ids A,B,C,D centred at 20,60,100,140, dragging
                                            // A by +90 gives 110. B and C lie above it, so the
                                            // target is 2. Rows without a frame count as
                                            // Float.MAX_VALUE and never lie above.
                                            it != id &&
                                                (rowFrames[it]?.center?.y ?: Float.MAX_VALUE) < draggedCenterY
                                        }
                                        draggingId = null
                                        dragOffsetY = 0f
                                        if (currentIndex >= 0 && targetIndex != currentIndex) {
                                            // Because the count excludes the dragged row,
                                            // targetIndex is at most size−1. That keeps it a valid
                                            // insert position once the row is removed, so
                                            // [A,B,C,D] becomes [B,C,A,D].
                                            val next = ids.toMutableList()
                                            next.removeAt(currentIndex)
                                            next.add(targetIndex, id)
                                            ids = next
                                            onOrderChange(next)
                                        }
                                    },
                                    onDragCancel = {
                                        draggingId = null
                                        dragOffsetY = 0f
                                    },
                                )
                            }
                            .padding(horizontal = 14.dp, vertical = 13.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The row shows the catalog entry's label, while the id is used only for
                        // ordering and lookup.
                        Text(
                            key.item.label,
                            color = colors.text,
                            fontFamily = FontFamily.Monospace,
                            fontSize = 15.sp,
                        )
                        // Drawn as a handle glyph, but the long-press drag is attached to the
                        // whole row.
                        Text("\u2261", color = colors.textMute, fontSize = 18.sp)
                    }
                }
            }
        }
    }
}
