/*
 * Draws the small refresh icon for reconnecting, greyed out while the session is connecting.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
private fun ReconnectIcon(
    colors: AppColors,
    state: State<SessionEntry.State>,
) {
    // Reading state.value here subscribes this composable, so the tint updates on each state
    // change; Connecting uses textDisabled, and any other state, including Failed, uses textMute.
    Icon(Icons.Outlined.Refresh, stringResource(R.string.terminal_reconnect_description), Modifier.size(16.dp), if (state.value is SessionEntry.State.Connecting) colors.textDisabled else colors.textMute)
}
