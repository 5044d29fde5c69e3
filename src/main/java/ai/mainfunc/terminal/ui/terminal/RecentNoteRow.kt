/*
 * Draws one saved note as a Compose row with a color stripe, up to three lines of monospace text,
 * and copy and delete buttons. Every piece of mutable state comes from the caller, so rows
 * coordinate through it. Tapping the row sets editingId. Copy flags copiedNoteId for about 1.4 s.
 * Delete sets deleteCooldown, marks the id in removingIds and sends non-blank text to
 * noteTrashStore; 220 ms later it publishes an UndoTarget and drops the note from notes, and 800
 * ms after that it lifts the cooldown. RecentNoteSeedRow pairs a CommandNote with an optional seed
 * index.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.TrashedNote
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.terminal.storage.NoteTrashStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The row keeps no fields of its own beyond these references. The shared lists and MutableStates
 * are owned by the caller, and changes here recompose every reader of them.
 */
internal class RecentNoteRow(
    private val colors: AppColors,
    private val removingIds: SnapshotStateList<Long>,
    private val note: NoteDraft,
    private val editingId: MutableState<Long?>,
    private val clipboard: ClipboardManager,
    private val scope: CoroutineScope,
    private val noteTrashStore: NoteTrashStore,
    private val hostId: String,
    private val commandId: String,
    private val copiedNoteId: MutableState<Long?>,
    private val deleteCooldown: MutableState<Boolean>,
    private val notes: SnapshotStateList<NoteDraft>,
    private val sessionTrashRows: SnapshotStateList<TrashedNote>,
    private val undoTarget: MutableState<UndoTarget?>,
) {
    /**
     * Written as an extension on AnimatedVisibilityScope, so callers must invoke it inside an
     * AnimatedVisibility content block.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val rowBg = colors.bgRaised
        val rowLine = colors.hairline
        // IntrinsicSize.Min makes the row as tall as its tallest child, which lets the stripe's
        // fillMaxHeight match the text height. The click is disabled while the id is in
        // removingIds, so a note being deleted cannot open the editor.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(rowBg)
                .border(1.dp, rowLine, RoundedCornerShape(10.dp))
                .clickable(enabled = !removingIds.contains(note.id)) { editingId.value = note.id }
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.Top,
        ) {
            // When noteColor gives null the stripe is transparent but still takes its 4 dp.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(4.dp)
                    .background(noteColor(note.color) ?: Color.Transparent),
            )
            val blank = note.text.isBlank()
            // The placeholder appears only on screen; copying a blank note still copies the raw
            // blank text.
            Text(
                text = note.text.ifBlank { stringResource(R.string.recent_note_placeholder) },
                modifier = Modifier.weight(1f).padding(horizontal = 10.dp, vertical = 10.dp),
                color = if (blank) colors.textMute else colors.text,
                fontSize = 13.sp,
                fontFamily = FontFamily.Monospace,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
            Column(
                modifier = Modifier.padding(top = 2.dp, end = 2.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                IconButton(
                    onClick = {
                        clipboard.setText(AnnotatedString(note.text))
                        copiedNoteId.value = note.id
                        scope.launch {
                            // The flag is cleared only if it still names this note. Example: copy
                            // A at 0 s and B at 1.0 s; A's job wakes at 1.4 s, sees B and leaves
                            // B's check mark until B's own job runs at 2.4 s.
                            delay(1400)
                            if (copiedNoteId.value == note.id) {
                                copiedNoteId.value = null
                            }
                        }
                    },
                    modifier = Modifier.size(32.dp),
                ) {
                    // The icon and its tint both follow copiedNoteId, so at most one row shows the
                    // check at a time.
                    Icon(
                        if (copiedNoteId.value == note.id) Icons.Outlined.Check else Icons.Outlined.ContentCopy,
                        stringResource(R.string.copy_note_cd),
                        tint = if (copiedNoteId.value == note.id) colors.accent else colors.textMute,
                        modifier = Modifier.size(14.dp),
                    )
                }
                val noteTarget = note
                IconButton(
                    onClick = {
                        // Ignore taps while a delete is cooling down or this row is already being removed
                        if (!deleteCooldown.value && !removingIds.contains(noteTarget.id)) {
                            // The flag is set before any other step, and the button's enabled flag
                            // reads the same state. This blocks deletes on every row that shares
                            // it until the cooldown ends.
                            deleteCooldown.value = true
                            removingIds.add(noteTarget.id)
                            // The position is taken before removal so that undo can reinsert the
                            // note where it was. It is -1 if the note is no longer in notes.
                            val index = notes.indexOfFirst { it.id == noteTarget.id }
                            val timeTarget = noteTarget
                            val text = timeTarget.text
                            val c = timeTarget.color
                            // Blank notes are not kept in the trash.
                            val trashId = if (text.isNotBlank()) {
                                // Only non-blank text is stored. For blank notes trashId stays
                                // null and sessionTrashRows is unchanged.
                                val trashed = noteTrashStore.add(hostId, commandId, text, c)
                                sessionTrashRows += trashed
                                trashed.id
                            } else null
                            scope.launch {
                                // The id stays in removingIds for these 220 ms before the note
                                // leaves notes.
                                delay(220)
                                undoTarget.value = UndoTarget(
                                    index = index,
                                    text = text,
                                    color = c,
                                    trashId = trashId,
                                )
                                removingIds.remove(noteTarget.id)
                                // removeAll drops every entry carrying this id, not only the one
                                // at index.
                                notes.removeAll { it.id == noteTarget.id }
                                // The cooldown ends about 1020 ms after the tap: 220 ms plus 800
                                // ms.
                                delay(800)
                                deleteCooldown.value = false
                            }
                        }
                    },
                    modifier = Modifier.size(32.dp),
                    enabled = !deleteCooldown.value,
                ) {
                    Icon(
                        Icons.Outlined.Close,
                        stringResource(R.string.delete_note_cd),
                        tint = if (deleteCooldown.value) colors.textDisabled else colors.textMute,
                        modifier = Modifier.size(14.dp),
                    )
                }
            }
        }
    }

}

/**
 * seedIndex is nullable, so a row can hold a CommandNote without a seed index.
 */
internal data class RecentNoteSeedRow(
    val seedIndex: Int?,
    val note: CommandNote,
)
