package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun resetCopiedNoteAfterDelay(
    note: NoteDraft,
    copiedNoteId: MutableState<Long?>,
) {
    // Keeps the copied marker set for 1.2 seconds.
    delay(1_200L)
    // Only clear the marker if no other note was copied in the meantime
    if (copiedNoteId.value == note.id) {
        copiedNoteId.value = null
    }
}
