/*
 * Draws the trash action for recent notes as an 18dp outlined bin in the muted text color, with a
 * localized content description for accessibility.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * It is used by calling the instance as a composable, and it keeps the colors it was given.
 */
internal class RecentNoteTrashIcon(
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Outlined.Delete,
            stringResource(R.string.recent_note_trash_description),
            Modifier.size(18.dp),
            colors.textMute,
        )
    }
}
