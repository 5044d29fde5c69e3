/*
 * Draws the close action for recent notes as an 18dp outlined cross in the muted text color, with
 * a localized content description for accessibility.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * It is used by calling the instance as a composable, and it keeps the colors it was given.
 */
internal class RecentNoteCloseIcon(
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Outlined.Close,
            stringResource(R.string.recent_note_close_description),
            Modifier.size(18.dp),
            colors.textMute,
        )
    }
}
