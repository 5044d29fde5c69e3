/*
 * Renders a modal dialog for SSH port forwards: a list of the forwards the caller passes in,
 * followed by a form for adding a new one. The list is sorted by local port, and each row is drawn
 * by ForwardRow. A row's session title is looked up by id in `sessions`, while the form only
 * offers `connectableSessions`. The form keeps its own input state and checks both ports against
 * 1..65535. It runs the suspending `onAdd` in a composition-scoped coroutine, treating a null
 * result as success and a string as an error to show. The dialog never edits `forwards` itself, so
 * a new or stopped forward shows up only when the caller passes an updated list.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ssh.PortForward
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.launch

/** Session label, followed by its command suffix when one is set. */
@Composable
private fun title(session: PortForwardSession): String {
    // collectAsState subscribes to the label flow, so the title recomposes when the label changes.
    // For example, label "prod" with suffix "htop" gives "prod · htop", and a null or blank suffix
    // gives just "prod".
    val label by session.labelFlow.collectAsState()
    val suffix = session.commandSuffix
    return if (!suffix.isNullOrBlank()) "$label · $suffix" else label
}

/**
 * SSH port-forwarding panel: opens a local listener on the phone that
 * tunnels TCP connections to a host/port as seen from an available
 * session's SSH server. Lists the currently active forwards and offers
 * a form to add a new one.
 *
 * [defaultSessionId], when non-null, points the form's session pick at
 * that id if it exists in [connectableSessions]. `null`, or an id that
 * isn't in the list, falls back to the first session.
 */
@Composable
fun PortForwardDialog(
    forwards: List<PortForward>,
    sessions: List<PortForwardSession>,
    connectableSessions: List<PortForwardSession>,
    defaultSessionId: Long?,
    onAdd: suspend (
        sessionId: Long,
        localPort: Int,
        remoteHost: String,
        remotePort: Int,
    ) -> String?,
    onStop: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val colors = AppTheme.colors
    // Back presses and taps outside the dialog go to onDismiss, the same callback the close button
    // uses.
    Dialog(onDismissRequest = onDismiss) {
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colors.bgModal)
                .border(1.dp, colors.hairline, RoundedCornerShape(16.dp))
                .padding(18.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.port_forward_title),
                    color = colors.textStrong,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = onDismiss, modifier = Modifier.size(32.dp)) {
                    Icon(
                        Icons.Outlined.Close, null,
                        tint = colors.textMute, modifier = Modifier.size(18.dp),
                    )
                }
            }
            Text(
                text = stringResource(R.string.port_forward_subtitle),
                color = colors.textMute,
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 4.dp),
            )

            SectionTitle(stringResource(R.string.port_forward_active_section))
            if (forwards.isEmpty()) {
                Text(
                    text = stringResource(R.string.port_forward_empty),
                    color = colors.textDisabled,
                    fontSize = 13.sp,
                    modifier = Modifier.padding(vertical = 8.dp),
                )
            } else {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // sortedBy returns a new ordered list without touching the caller's list. The
                    // session lookup uses the full `sessions` list, so a forward still gets a
                    // title even when its session isn't connectable. If no session has the id, the
                    // lookup is null and the row shows no title line.
                    forwards.sortedBy { it.localPort }.forEach { fwd ->
                        val session = sessions.firstOrNull { it.id == fwd.sessionId }
                        // Each row's stop button reports only the forward's string id back to the
                        // caller.
                        ForwardRow(fwd, session, onStop = { onStop(fwd.id) })
                    }
                }
            }

            AddForwardForm(
                sessions = connectableSessions,
                defaultSessionId = defaultSessionId,
                onAdd = onAdd,
            )
        }
    }
}

/**
 * Draws one forward as a status dot, the address mapping, an optional session title and a stop
 * button. The `when` is used as a value, so it must cover every Status, and a new status fails to
 * compile until a colour is chosen for it.
 */
@Composable
private fun ForwardRow(
    forward: PortForward,
    session: PortForwardSession?,
    onStop: () -> Unit,
) {
    val colors = AppTheme.colors
    val statusColor = when (forward.status) {
        PortForward.Status.Active -> colors.statusOk
        PortForward.Status.Error -> colors.statusErr
        PortForward.Status.Stopped -> colors.statusOff
    }
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(colors.bgSurface)
            .border(1.dp, colors.hairline, RoundedCornerShape(10.dp))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .padding(end = 10.dp)
                .size(8.dp)
                .clip(CircleShape)
                .background(statusColor)
        )
        Column(Modifier.weight(1f)) {
            Text(
                text = "127.0.0.1:${forward.localPort}  →  ${forward.remoteHost}:${forward.remotePort}",
                color = colors.textStrong,
                fontSize = 13.sp,
                fontFamily = FontFamily.Monospace,
            )
            if (session != null) {
                Text(
                    text = title(session),
                    color = colors.textMute,
                    fontSize = 11.sp,
                )
            }
        }
        IconButton(onClick = onStop, modifier = Modifier.size(30.dp)) {
            Icon(
                Icons.Outlined.Close,
                contentDescription = stringResource(R.string.port_forward_stop),
                tint = colors.textMute,
                modifier = Modifier.size(18.dp),
            )
        }
    }
}

/**
 * Emits its title, fields, error text and button with no layout of its own, so they stack inside
 * the dialog's Column. The add button is the only place that calls onAdd.
 */
@Composable
private fun AddForwardForm(
    sessions: List<PortForwardSession>,
    defaultSessionId: Long?,
    onAdd: suspend (
        sessionId: Long,
        localPort: Int,
        remoteHost: String,
        remotePort: Int,
    ) -> String?,
) {
    val colors = AppTheme.colors
    val scope = rememberCoroutineScope()

    // Preselect [defaultSessionId] (if it exists in the list) on first
    // composition/when the list changes; fall back to the first available
    // session otherwise.
    var sessionId by remember(sessions, defaultSessionId) {
        mutableStateOf(
            sessions.firstOrNull { it.id == defaultSessionId }?.id
                ?: sessions.firstOrNull()?.id
        )
    }
    // These remember calls take no keys, so typed values survive changes to the session list.
    // sessionId is keyed, so it snaps back to the default pick whenever `sessions` or
    // `defaultSessionId` changes.
    var localPort by remember { mutableStateOf("") }
    var remoteHost by remember { mutableStateOf("localhost") }
    var remotePort by remember { mutableStateOf("") }
    var error by remember { mutableStateOf<String?>(null) }
    var adding by remember { mutableStateOf(false) }

    SectionTitle(stringResource(R.string.port_forward_add_section))
    // Returning early hides the fields and button when nothing can be connected. The remembered
    // state above has already run, so it is kept if sessions appear later.
    if (sessions.isEmpty()) {
        Text(
            text = stringResource(R.string.port_forward_no_sessions),
            color = colors.textDisabled,
            fontSize = 13.sp,
            modifier = Modifier.padding(vertical = 8.dp),
        )
        return
    }

    // Session picker.
    LabeledField(stringResource(R.string.port_forward_field_session)) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            sessions.forEach { session ->
                val selected = sessionId == session.id
                Box(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp))
                        .background(if (selected) colors.bgSurfaceHi else colors.bgInput)
                        .border(
                            1.dp,
                            if (selected) colors.accent else colors.hairlineStrong,
                            RoundedCornerShape(8.dp),
                        )
                        .clickable { sessionId = session.id }
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                ) {
                    Text(
                        title(session),
                        color = if (selected) colors.textStrong else colors.textMute,
                        fontSize = 13.sp,
                    )
                }
            }
        }
    }

    LabeledField(stringResource(R.string.port_forward_field_local_port)) {
        AppTextField(
            value = localPort,
            onChange = { localPort = it.filter { c -> c.isDigit() }.take(5) },
            placeholder = "8080",
            keyboardType = KeyboardType.Number,
            monospace = true,
        )
    }
    LabeledField(stringResource(R.string.port_forward_field_remote_host)) {
        AppTextField(
            value = remoteHost,
            onChange = { remoteHost = it.trim() },
            placeholder = "localhost",
            monospace = true,
        )
    }
    LabeledField(stringResource(R.string.port_forward_field_remote_port)) {
        AppTextField(
            value = remotePort,
            onChange = { remotePort = it.filter { c -> c.isDigit() }.take(5) },
            placeholder = "8080",
            keyboardType = KeyboardType.Number,
            monospace = true,
        )
    }

    if (error != null) {
        Text(
            text = error!!,
            color = colors.statusErr,
            fontSize = 12.sp,
            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
        )
    }

    // Each port must parse and fall in 1..65535; a failed parse becomes 0 and is rejected. For
    // example, "" fails, "0" fails, "65536" fails and "22" passes. The `adding` flag disables the
    // button while a call is in flight, which blocks double submits.
    val canAdd = !adding && sessionId != null
            && remoteHost.isNotBlank()
            && (remotePort.toIntOrNull() ?: 0) in 1..65535
            && (localPort.toIntOrNull() ?: 0) in 1..65535
    Box(
        Modifier
            .padding(top = 12.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(if (canAdd) colors.accent else colors.bgSurfaceHi)
            .clickable(enabled = canAdd) {
                // Session and ports are copied into locals at click time, so the call gets the
                // values shown when the button was tapped.
                val sid = sessionId ?: return@clickable
                val lp = localPort.toIntOrNull() ?: return@clickable
                val rp = remotePort.toIntOrNull() ?: return@clickable
                // The old error is cleared before the call, so a stale message doesn't stay beside
                // a new attempt.
                error = null
                adding = true
                // The scope comes from rememberCoroutineScope, so it is cancelled when the form
                // leaves composition, such as when the dialog closes during an add. In that case,
                // the state updates after onAdd may not run.
                scope.launch {
                    val errMsg = onAdd(sid, lp, remoteHost, rp)
                    adding = false
                    // On success only the two port fields are cleared, and the chosen session and
                    // host stay for the next forward. With the ports empty, canAdd is false until
                    // new ports are typed.
                    if (errMsg == null) {
                        localPort = ""
                        remotePort = ""
                    } else {
                        // A non-null result is shown in the error colour above the button and
                        // stays until the next add is tapped.
                        error = errMsg
                    }
                }
            }
            .padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.port_forward_add_button),
            color = if (canAdd) colors.onAccent else colors.textDisabled,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
