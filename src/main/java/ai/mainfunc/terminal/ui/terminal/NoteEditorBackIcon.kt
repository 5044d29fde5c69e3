/*
 * Draws an auto-mirrored back arrow tinted with the theme's textStrong color, so the arrow flips
 * in right-to-left layouts.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

internal class NoteEditorBackIcon(
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke() {
        // The spoken label comes from the note_editor_done string resource.
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(R.string.note_editor_done),
            tint = colors.textStrong,
        )
    }
}
