/*
 * Draws a settings row for the mesh node with a title, a subtitle that depends on the state, and
 * an on/off switch. The state value decides three things: whether the switch reads as on, whether
 * it is locked, and what subtitle text and colour `meshSubtitle` and `subtitleColor` pick.
 * Toggling changes nothing locally. It only calls `onEnable` or `onDisable`, and the row shows a
 * new state once the caller passes one in.
 */
package ai.mainfunc.terminal.ui.mesh

import ai.mainfunc.genspark.terminal_mobile.R
import app.mesh.AppThemeMode
import app.mesh.DisabledState
import app.mesh.FailedState
import app.mesh.RunningState
import app.mesh.StartingState
import ai.mainfunc.terminal.ui.theme.AppColors
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MeshSettingsRow(
    state: AppThemeMode,
    onEnable: () -> Unit,
    onDisable: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    // `StartingState` counts as on, so the switch stays on while startup runs. Every other state,
    // `FailedState` included, shows as off.
    val isOn = state is RunningState || state is StartingState
    val isStarting = state is StartingState

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // `weight(1f)` gives the text column all leftover width, which keeps the switch at the
        // row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(id = R.string.mesh_row_title),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = colors.textStrong,
            )
            Spacer(modifier = Modifier.size(2.dp))
            Text(
                text = meshSubtitle(state = state),
                fontSize = 12.sp,
                color = subtitleColor(state = state, colors = colors),
            )
        }
        // `checked` follows `state` only. Tapping an on switch sends `desiredOn = false` to
        // `onDisable`, but the switch stays on until the caller supplies a different state.
        Switch(
            checked = isOn,
            onCheckedChange = { desiredOn ->
                if (desiredOn) onEnable() else onDisable()
            },
            // The switch is locked while the mesh is starting.
            enabled = !isStarting,
            colors = SwitchDefaults.colors(
                checkedThumbColor = colors.onAccent,
                checkedTrackColor = colors.accent,
                uncheckedThumbColor = colors.textMute,
                uncheckedTrackColor = colors.bgRaised,
            ),
        )
    }
}

@Composable
private fun meshSubtitle(state: AppThemeMode): String {
    // `RunningState` formats its `tailnetIp` into the string resource. `FailedState` shows its raw
    // `reason` text as is, without a resource lookup.
    return when (state) {
        is DisabledState -> stringResource(id = R.string.mesh_row_subtitle_disabled)
        is StartingState -> stringResource(id = R.string.mesh_row_subtitle_starting)
        is RunningState -> stringResource(
            id = R.string.mesh_row_subtitle_running,
            state.tailnetIp,
        )
        is FailedState -> state.reason
        // VaultLocked: the node stays off until the vault is unlocked.
        else -> stringResource(id = R.string.mesh_row_subtitle_disabled)
    }
}

/**
 * Only `FailedState` gets the error colour. All other states, including those handled by the
 * fallback branch, use the muted colour.
 */
private fun subtitleColor(state: AppThemeMode, colors: AppColors): Color =
    if (state is FailedState) colors.statusErr else colors.textMute
