/*
 * Draws a small outlined delete icon for a recent note, tinted with the muted text color and faded
 * to 35% alpha while the shared deleting flag is true.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The tint is read from deleting.value during composition, so the icon recomposes and returns to
 * full tint when deleteRecentNote sets the flag back to false after its final 200 ms wait.
 */
@Composable
internal fun RecentNoteDeleteIcon(colors: AppColors, deleting: MutableState<Boolean>) {
    val deleteDescription = stringResource(R.string.recent_note_delete_description)
    // Dimmed while a delete is cooling down.
    val deleteTint = deleting.value.let { busy ->
        if (busy) colors.textMute.copy(alpha = 0.35f) else colors.textMute
    }
    Icon(imageVector = Icons.Outlined.Delete, contentDescription = deleteDescription, modifier = Modifier.size(16.dp), tint = deleteTint)
}
