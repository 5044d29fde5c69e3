/*
 * Draws a small sticky-note icon whose tint reflects whether a startup command has notes.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.StickyNote2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

// Highlighted when the command has at least one non-blank note.
@Composable
private fun NoteIcon(
    noteCommand: StartupCommand,
    colors: AppColors,
) {
    // An empty notes list, or notes whose text is all whitespace, leaves the icon in textMute; the
    // size is fixed at 16 dp.
    Icon(Icons.AutoMirrored.Outlined.StickyNote2, stringResource(R.string.recent_note_description), Modifier.size(16.dp), if (noteCommand.notes.any { it.text.isNotBlank() }) colors.accent else colors.textMute)
}
