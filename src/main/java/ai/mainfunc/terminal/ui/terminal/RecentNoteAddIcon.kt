/*
 * Draws the add action for recent notes as a 20dp outlined plus in the accent color. It carries a
 * localized content description for accessibility.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * It is called like a composable function through the instance and reuses the colors it was built
 * with.
 */
internal class RecentNoteAddIcon(
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke() {
        Icon(
            Icons.Outlined.Add,
            stringResource(R.string.recent_note_add),
            Modifier.size(20.dp),
            colors.accent,
        )
    }
}
