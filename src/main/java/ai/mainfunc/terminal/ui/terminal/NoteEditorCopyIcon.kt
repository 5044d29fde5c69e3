/*
 * Renders an 18dp copy icon that turns into an accent-tinted check mark while the shared copied
 * flag is true, and returns to a muted copy glyph when the flag is false.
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

/**
 * The caller owns copied; this class only reads it, so setting and clearing the flag happen
 * elsewhere.
 */
internal class NoteEditorCopyIcon(
    private val colors: AppColors,
    private val copied: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Reading copied.value during composition subscribes this icon, so it recomposes each time
        // the flag flips.
        Icon(
            imageVector = if (copied.value) Icons.Outlined.Check else Icons.Outlined.ContentCopy,
            contentDescription = stringResource(R.string.recent_note_copy_description),
            modifier = Modifier.size(18.dp),
            tint = if (copied.value) colors.accent else colors.textMute,
        )
    }
}
