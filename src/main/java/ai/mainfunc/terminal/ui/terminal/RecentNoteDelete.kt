package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.delay

// Waits for the removal animation, drops the note, offers undo for non-blank text, then ends the cooldown.
internal suspend fun deleteRecentNote(
    notes: SnapshotStateList<NoteDraft>,
    removingIds: SnapshotStateList<Long>,
    note: NoteDraft,
    text: String,
    bg: String?,
    pos: Int,
    trashId: Long?,
    undo: MutableState<UndoTarget?>,
    deleting: MutableState<Boolean>,
) {
    delay(300L)
    // Removes every entry with this id, so any duplicates of the note go too.
    notes.removeAll { it.id == note.id }
    // The id leaves removingIds only after the note is gone from notes.
    removingIds.remove(note.id)
    undo.value = if (text.isBlank()) null else UndoTarget(text, bg, pos, trashId)
    delay(200L)
    deleting.value = false
}
