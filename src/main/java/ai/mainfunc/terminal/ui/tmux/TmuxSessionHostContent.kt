/*
 * Draws the host picker of a tmux session form: a bordered row that shows the chosen host and
 * opens a dropdown of hosts when tapped, with an error line under it when needed. The caller owns
 * every MutableState, so the row, the menu and the caller all read and write the same values.
 * Tapping the row sets hostMenuOpen to true, and dismissing the menu sets it back to false. At
 * most one error shows, and the no-hosts case wins over the required case.
 */
package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppColors
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ExpandMore
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.text.isBlank

private class TmuxSessionHostContent(
    private val noHosts: Boolean,
    private val hostError: Boolean,
    private val colors: AppColors,
    private val hostMenuOpen: MutableState<Boolean>,
    private val selectedHost: TmuxSessionHostOption?,
    private val hostId: MutableState<String>,
    private val hosts: List<TmuxSessionHostOption>,
    private val showErrors: MutableState<Boolean>,
) {
    @Composable
    internal fun Content() {
        // Host picker field; the box anchors the dropdown menu to it
        Box {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .border(1.dp, colors.hairlineStrong, RoundedCornerShape(10.dp))
                    .clickable { hostMenuOpen.value = true }
                    .padding(horizontal = 12.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    // The label falls back in order: the selected host's label, then the
                    // placeholder when hostId is blank, then the "gone" text when hostId holds a
                    // value that no option matched (selectedHost is null). For example, hostId ""
                    // with no selection shows the placeholder in the muted color.
                    Text(
                        selectedHost?.label ?: if (hostId.value.isBlank()) stringResource(R.string.tmux_session_host_placeholder) else stringResource(R.string.tmux_session_host_gone),
                        color = if (selectedHost != null) colors.textStrong else colors.textMute,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )
                    // The subtitle shows only for a real selection; selectedHost is a val, so the
                    // null check smart-casts it here.
                    if (selectedHost != null) {
                        Text(
                            selectedHost.subtitle,
                            color = colors.textMute,
                            fontSize = 11.sp,
                            fontFamily = FontFamily.Monospace,
                        )
                    }
                }
                // The icon has no content description, so screen readers skip it; the row's text
                // carries the meaning.
                Icon(
                    Icons.Outlined.ExpandMore,
                    contentDescription = null,
                    tint = colors.textMute,
                    modifier = Modifier.size(18.dp),
                )
            }
            DropdownMenu(
                expanded = hostMenuOpen.value,
                onDismissRequest = { hostMenuOpen.value = false },
                containerColor = colors.bgRaised,
            ) {
                // The menu gets the same hostId and hostMenuOpen states, so any change it makes
                // shows up in this field on recomposition.
                TmuxSessionHostMenu(hosts, hostId, colors, hostMenuOpen)
            }
        }
        // When noHosts and hostError are both true, only the no-hosts message appears; the
        // required message waits until showErrors is true.
        if (noHosts) {
            FieldError(stringResource(R.string.tmux_session_host_none))
        } else if (showErrors.value && hostError) {
            FieldError(stringResource(R.string.tmux_session_host_required))
        }
    }
}
