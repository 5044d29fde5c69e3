/*
 * Shows the copy action for one note. The icon switches to an accent-tinted check while
 * copiedNoteId holds that note's id.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

private class RecentNoteCopyIcon(
    private val note: NoteDraft,
    private val colors: AppColors,
    private val copiedNoteId: MutableState<Long?>,
) {
    @Composable
    operator fun invoke() {
        // Reading the state value here makes the icon recompose when the marker changes. With
        // copiedNoteId at 7, note 7 shows the check and every other note shows the copy glyph. A
        // null value leaves all of them as copy.
        val copied = copiedNoteId.value == note.id
        Icon(
            if (copied) Icons.Outlined.Check else Icons.Outlined.ContentCopy,
            stringResource(R.string.recent_note_copy_description),
            Modifier.size(16.dp),
            if (copied) colors.accent else colors.textMute,
        )
    }
}
