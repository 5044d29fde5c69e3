/*
 * Renders the VPN settings area with Jetpack Compose from values the caller passes in, and reports
 * each user change back through the caller's callbacks instead of changing those values itself.
 * VpnSettingsSection lays out the rows and hands the status to StatusRow, which derives a dot
 * color, a state text and a start/stop action. PickerRow draws each single-choice row for the exit
 * and DNS pickers, errorText turns each EgressError subtype into a localized message, and
 * formatBytes shortens the traffic counters. The only local state is the text draft of the
 * session-limit field, and the tunnel-up flag derived from the status locks the pickers and
 * fields.
 */
package ai.mainfunc.terminal.ui.vpn

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppTheme
import ai.mainfunc.terminal.vpn.VpnDns
import app.vpn2.ConsentDenied
import app.vpn2.EgressError
import app.vpn2.EgressState as VpnRunState
import app.vpn2.EngineExited
import app.vpn2.ExitHostRemoved
import app.vpn2.ExitVmNotRunning
import app.vpn2.ExitVmResolveFailed
import app.vpn2.FailedHostKey
import app.vpn2.Reconnecting
import app.vpn2.Revoked
import app.vpn2.StartFailed
import app.vpn2.VaultLocked
import app.vpn2.VpnStatus
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The VPN settings block:
 *
 *  - a status row (state dot + state text + start/stop button)
 *  - an exit host picker listing the [exitHosts] the tunnel can
 *    route through
 *  - a DNS-mode picker (`virtual` vs `over_tcp`)
 *  - the `maxSessions` field (range `100..65535`)
 *  - the autostart toggle
 *
 * The component is stateless — its host feeds the snapshot of
 * [VpnStatus] plus the current settings values. User actions are
 * forwarded via callbacks.
 */
@Composable
fun VpnSettingsSection(
    status: VpnStatus,
    exitHosts: List<VpnExitOption>,
    selectedExitId: String?,
    dnsMode: String,
    dnsServer: String,
    maxSessions: Int,
    autostart: Boolean,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onSelectExit: (String?) -> Unit,
    onDnsModeChange: (String) -> Unit,
    onDnsServerChange: (String) -> Unit,
    onMaxSessionsChange: (Int) -> Unit,
    onAutostartChange: (Boolean) -> Unit,
) {
    val palette = AppTheme.colors
    // The section emits its items directly into the caller's layout scope with no wrapping Column,
    // so the caller decides how they are arranged.
    Text(
        text = stringResource(R.string.vpn_settings_description),
        modifier = Modifier.padding(vertical = 4.dp),
        color = palette.textMute,
        fontSize = 12.sp,
    )
    StatusRow(
        status = status,
        exitHosts = exitHosts,
        selectedExitId = selectedExitId,
        onStart = onStart,
        onStop = onStop,
    )
    // A null lastError draws nothing; the message text comes from errorText, which picks a
    // template per error subtype.
    status.lastError?.let { lastError ->
        // Inline error row, shown while the engine isn't `RUNNING`.
        if (status.state != VpnRunState.RUNNING) {
            Text(
                text = errorText(lastError),
                modifier = Modifier.padding(top = 2.dp, bottom = 4.dp),
                color = palette.statusErr,
                fontSize = 12.sp,
            )
        }
    }

    // Exit host picker; locked while the tunnel is up.
    val tunnelUp = isTunnelUp(status)
    Text(
        text = stringResource(R.string.vpn_exit_node_label),
        modifier = Modifier.padding(top = 12.dp),
        color = palette.textStrong,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
    // With no exits the list is replaced by a placeholder line, and the hint below is still shown.
    if (exitHosts.isEmpty()) {
        Text(
            text = stringResource(R.string.vpn_exit_none),
            modifier = Modifier.padding(vertical = 6.dp),
            color = palette.textMute,
            fontSize = 13.sp,
        )
    } else {
        // Each exit becomes one row, marked only when its id equals selectedExitId, so a null
        // selection or an id that is no longer in the list leaves every row unmarked.
        exitHosts.forEach { vm ->
            PickerRow(
                label = vm.label,
                selected = vm.id == selectedExitId,
                enabled = !tunnelUp,
                onClick = { onSelectExit(vm.id) },
            )
        }
    }
    Text(
        text = stringResource(R.string.vpn_exit_node_hint),
        modifier = Modifier.padding(top = 2.dp),
        color = palette.textMute,
        fontSize = 11.sp,
    )

    // DNS mode picker — `virtual` / `over_tcp`.
    Text(
        text = stringResource(R.string.vpn_dns_mode_label),
        modifier = Modifier.padding(top = 12.dp),
        color = palette.textStrong,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
    // Any dnsMode other than over_tcp, including an empty or unknown value, shows as virtual, so
    // exactly one of the two rows is marked.
    PickerRow(
        label = stringResource(R.string.vpn_dns_mode_virtual),
        selected = dnsMode != "over_tcp",
        enabled = !tunnelUp,
        onClick = { onDnsModeChange("virtual") },
    )
    PickerRow(
        label = stringResource(R.string.vpn_dns_mode_over_tcp),
        selected = dnsMode == "over_tcp",
        enabled = !tunnelUp,
        onClick = { onDnsModeChange("over_tcp") },
    )

    // DNS server input, only for `over_tcp`. Values that aren't an
    // IP literal (`VpnDns.isIpLiteral`) are flagged as an error.
    if (dnsMode == "over_tcp") {
        // An empty field is not flagged, so the error appears only once the text is something
        // VpnDns.isIpLiteral rejects; every edit is still passed to onDnsServerChange, valid or
        // not.
        val isIpInvalid = dnsServer.isNotEmpty() && !VpnDns.isIpLiteral(dnsServer)
        OutlinedTextField(
            value = dnsServer,
            onValueChange = onDnsServerChange,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 6.dp),
            enabled = !tunnelUp,
            label = { Text("DNS server") },
            singleLine = true,
            isError = isIpInvalid,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
        )
        // The same line switches between the hint and the invalid message, and between the mute
        // and error colors, based on isIpInvalid.
        Text(
            text = if (isIpInvalid) {
                stringResource(R.string.vpn_dns_server_invalid)
            } else {
                stringResource(R.string.vpn_dns_server_hint)
            },
            modifier = Modifier.padding(top = 2.dp),
            color = if (isIpInvalid) palette.statusErr else palette.textMute,
            fontSize = 11.sp,
        )
    }

    // maxSessions input: digits only, at most five; only values in
    // `100..65535` are forwarded.
    Text(
        text = stringResource(R.string.vpn_max_sessions_label),
        modifier = Modifier.padding(top = 12.dp),
        color = palette.textStrong,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
    // The draft holds the raw text, so partial or out-of-range input can stay on screen. Because
    // remember has no key here, it is seeded from maxSessions on first composition only.
    val maxDraft = remember { mutableStateOf(maxSessions.toString()) }
    val parsed = maxDraft.value.toIntOrNull()
    // Empty text, or values such as 99 or 70000, mark the field as an error.
    val isMaxInvalid = parsed == null || parsed < 100 || parsed > 65535
    // Typing 12a345 keeps the digits 12345, which is in range and forwarded. Typing 99 stays in
    // the field and is flagged, but the callback is not called, so the caller keeps its previous
    // value. The five-digit cap stops anything above 99999 from being entered.
    OutlinedTextField(
        value = maxDraft.value,
        onValueChange = { text ->
            val clean = text.filter { it.isDigit() }.take(5)
            maxDraft.value = clean
            clean.toIntOrNull()
                ?.takeIf { it in 100..65535 }
                ?.let(onMaxSessionsChange)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 6.dp),
        enabled = !tunnelUp,
        singleLine = true,
        isError = isMaxInvalid,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    )
    // The bounds 100 and 65535 are passed as format arguments, so the hint text matches the range
    // checked above.
    Text(
        text = stringResource(R.string.vpn_max_sessions_hint, 100, 65535),
        modifier = Modifier.padding(top = 2.dp),
        color = if (isMaxInvalid) palette.statusErr else palette.textMute,
        fontSize = 11.sp,
    )

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.vpn_autostart_label),
            modifier = Modifier.weight(1f),
            color = palette.textStrong,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        // Unlike the pickers and fields, the switch takes no enabled flag from tunnelUp, so
        // autostart can be changed while the tunnel is up.
        Switch(
            checked = autostart,
            onCheckedChange = onAutostartChange,
            colors = SwitchDefaults.colors(
                checkedThumbColor = palette.onAccent,
                checkedTrackColor = palette.accent,
                uncheckedThumbColor = palette.textMute,
                uncheckedTrackColor = palette.bgRaised,
            ),
        )
    }
}

/**
 * Builds the top row from the status. It needs the exit list and selection only to decide whether
 * Start can be tapped.
 */
@Composable
private fun StatusRow(
    status: VpnStatus,
    exitHosts: List<VpnExitOption>,
    selectedExitId: String?,
    onStart: () -> Unit,
    onStop: () -> Unit,
) {
    val palette = AppTheme.colors
    val tunnelUp = isTunnelUp(status)
    // The checks run in order and the first match wins. An ERROR state beats any egress value, and
    // a Reconnecting egress overrides RUNNING, so a running tunnel that is reconnecting gets the
    // same color as STARTING.
    val dotColor: Color = when {
        status.state == VpnRunState.ERROR -> palette.statusErr
        status.egress is FailedHostKey -> palette.statusErr
        status.egress is Reconnecting -> Color(0xFFF5A623)
        status.state == VpnRunState.RUNNING -> Color(0xFF23D160)
        status.state == VpnRunState.STARTING -> Color(0xFFF5A623)
        else -> palette.textMute
    }
    // Egress problems take precedence here as well. FailedHostKey shows the reconnecting text
    // while its dot uses the error color. A RUNNING state with no exitHostLabel fills the running
    // template with an empty string.
    val stateText = when {
        status.egress is Reconnecting ||
            status.egress is FailedHostKey ->
            stringResource(R.string.vpn_state_reconnecting)
        status.state == VpnRunState.STARTING ->
            stringResource(R.string.vpn_state_starting)
        status.state == VpnRunState.RUNNING ->
            stringResource(
                R.string.vpn_state_running_exit,
                status.exitHostLabel ?: "",
            )
        status.state == VpnRunState.ERROR ->
            stringResource(R.string.vpn_state_error)
        else -> stringResource(R.string.vpn_state_off)
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(dotColor),
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
        ) {
            Text(
                text = stateText,
                color = palette.textStrong,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // Traffic counters appear only while RUNNING; both byte totals go through formatBytes,
            // and the connection count is passed as is.
            if (status.state == VpnRunState.RUNNING) {
                Text(
                    text = stringResource(
                        R.string.vpn_stats_line,
                        formatBytes(status.bytesUp),
                        formatBytes(status.bytesDown),
                        status.activeConnections,
                    ),
                    color = palette.textMute,
                    fontSize = 11.sp,
                )
            }
        }
        // Start is only allowed once a usable exit host is selected:
        // a cloud VM, or a host that isn't marked unavailable.
        val hasSelectedExit = selectedExitId != null &&
            exitHosts.any { it.id == selectedExitId && (it.isDrabeRel || !it.unavailable) }
        // While the tunnel is up the button reads Stop and stays tappable, so stopping never
        // depends on the exit selection; while it is down the button reads Start and is tappable
        // only when hasSelectedExit holds.
        val canTap = tunnelUp || hasSelectedExit
        Text(
            text = stringResource(
                if (tunnelUp) R.string.vpn_stop else R.string.vpn_start,
            ),
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .clickable(enabled = canTap) {
                    // The action is chosen from the tunnelUp value of the composition that built
                    // this row, which matches the label shown.
                    if (tunnelUp) onStop() else onStart()
                }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (canTap) palette.accent else palette.textMute,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * enabled gates both the click and the label color, while the dot follows selected alone, so a
 * locked picker still shows the current choice.
 */
@Composable
private fun PickerRow(
    label: String,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val palette = AppTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Spacer(
            modifier = Modifier
                .size(14.dp)
                .clip(CircleShape)
                .background(if (selected) palette.accent else palette.bgRaised),
        )
        Text(
            text = label,
            modifier = Modifier.padding(start = 10.dp),
            color = if (enabled) palette.textStrong else palette.textMute,
            fontSize = 13.sp,
        )
    }
}

@Composable
private fun errorText(error: EgressError): String = when (error) {
    is VaultLocked -> stringResource(R.string.vpn_error_vault_locked)
    is ExitHostRemoved -> stringResource(R.string.vpn_error_exit_host_removed)
    is ConsentDenied -> stringResource(R.string.vpn_error_consent_denied)
    is Revoked -> stringResource(R.string.vpn_error_revoked)
    is EngineExited -> stringResource(
        R.string.vpn_error_start_failed,
        "engine ${error.code}",
    )
    is StartFailed -> stringResource(
        R.string.vpn_error_start_failed,
        error.detail,
    )
    is ExitVmNotRunning -> stringResource(
        R.string.vpn_error_exit_vm_not_running,
        error.label,
        error.vmStatus,
    )
    is ExitVmResolveFailed -> stringResource(
        R.string.vpn_error_exit_vm_resolve_failed,
        error.label,
        error.detail,
    )
    // RuleFetchFailed and any other reason reuse the start-failed string with the reason's text.
    else -> stringResource(R.string.vpn_error_start_failed, error.toString())
}

/**
 * Format a byte count into `KB`/`MB`/`GB`/`TB` units. Falls back
 * to plain bytes for sub-kilobyte totals.
 */
private fun formatBytes(bytes: Long): String {
    // Values below 1024, including zero and negatives, are returned as whole bytes with no
    // decimals.
    if (bytes < 1024L) return "$bytes B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    // Scaling starts at KB, and the loop divides by 1024 per step. For example, 1572864 bytes
    // gives 1536.0 KB and then 1.5 MB.
    var v = bytes / 1024.0
    var idx = 0
    // The index stops at TB, so very large counts stay in TB with a large leading number rather
    // than running past the array.
    while (v >= 1024.0 && idx < units.lastIndex) {
        v /= 1024.0
        idx += 1
    }
    // The value has one decimal place and uses the default locale, so the decimal separator can be
    // a comma.
    return String.format("%.1f %s", v, units[idx])
}
