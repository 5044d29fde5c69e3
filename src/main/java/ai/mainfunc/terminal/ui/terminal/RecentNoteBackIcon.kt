/*
 * Draws the back action for the recent-notes trash view as an 18dp outlined arrow in the muted
 * text color, with a localized content description.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

internal class RecentNoteBackIcon(
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke() {
        // The auto-mirrored arrow flips to point the other way in right-to-left layouts, so it
        // still reads as "back".
        Icon(
            Icons.AutoMirrored.Outlined.ArrowBack,
            stringResource(R.string.recent_note_trash_back_description),
            Modifier.size(18.dp),
            colors.textMute,
        )
    }
}
