/*
 * Renders a modal bottom sheet that collects tmux session settings and returns them through onSave
 * as a TmuxSessionDraft. The fields start blank for a new session or prefilled from an existing
 * record. Form state lives in remembered Compose state keyed by the record id. Each recomposition
 * derives the effective startup command, sizes the bootstrap payload with
 * TmuxBootstrap.bootstrapByteLength, and enables the save button only for a non-blank name and
 * host within the 960-byte budget. Folder browsing goes to the caller through onBrowse, and the
 * chosen path comes back in pickedCwd. Two private helpers draw error text and agent radio rows.
 */
package ai.mainfunc.terminal.ui.tmux

import ai.mainfunc.genspark.terminal_mobile.R
import tmux.TmuxSessionRecord
import app.tmux.TmuxBootstrap
import ai.mainfunc.terminal.term.tmux.TmuxBootstrapInput
import ai.mainfunc.terminal.ui.terminal.LabeledField
import ai.mainfunc.terminal.ui.terminal.ToggleRow
import ai.mainfunc.terminal.ui.terminal.TxtField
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Create / edit tmux session bottom sheet.
 *
 * EDIT MODE ([record] non-null) prefills name/host/cwd/command/agent/config.
 *
 * CREATE MODE ([record] null) pre-selects the first host.
 *
 * Saving is blocked while the name or host is blank or the bootstrap
 * payload is longer than 960 bytes; tapping the disabled button shows the
 * field errors instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TmuxSessionSheet(
    record: TmuxSessionRecord?,
    hosts: List<TmuxSessionHostOption>,
    onDismiss: () -> Unit,
    onSave: (TmuxSessionDraft) -> Unit,
    onBrowse: (hostId: String, cwd: String) -> Unit,
    pickedCwd: String? = null,
) {
    // With skipPartiallyExpanded set, the sheet opens fully expanded rather than stopping at a
    // half-height state first.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val colors = AppTheme.colors
    val isCreate = record == null

    // Every field state is keyed on record?.id. Opening the sheet for a different record, or
    // moving between create and edit mode, re-runs the initializers. A recomposition for the same
    // id keeps the user's edits.
    var name by remember(record?.id) { mutableStateOf(record?.name ?: "") }
    // In edit mode the record's hostId is kept even when no entry in hosts has that id, so
    // selectedHost is null and the picker shows "—". In create mode with an empty list the value
    // is "", which makes hostError true and blocks saving.
    var hostId by remember(record?.id) { mutableStateOf(record?.hostId ?: hosts.firstOrNull()?.id ?: "") }
    var cwd by remember(record?.id) { mutableStateOf(record?.cwd ?: "") }
    var command by remember(record?.id) { mutableStateOf(record?.startupCommand ?: "") }
    // The record's two nullable launch flags are collapsed into one radio choice, so at most one
    // agent can be selected in the form.
    var agent by remember(record?.id) { mutableStateOf(TmuxAgentChoice.of(record?.launchClaude, record?.launchOpencode)) }
    // A new session defaults to injecting the config. In edit mode only an explicit true turns it
    // on, so a null injectTmuxConfig shows as off.
    var injectConfig by remember(record?.id) { mutableStateOf(if (record == null) true else record.injectTmuxConfig == true) }
    // hostMenuOpen and showErrors are not keyed on the record, so they survive a record change
    // within the same composition.
    var hostMenuOpen by remember { mutableStateOf(false) }
    // Stays false until the disabled save button is tapped, then stays true, so field errors keep
    // showing live as the user edits.
    var showErrors by remember { mutableStateOf(false) }

    // Adopt a cwd picked in the folder browser.
    LaunchedEffect(pickedCwd) {
        // Only non-null picks are adopted. The effect re-runs only when pickedCwd changes value,
        // so a cwd typed after a pick is not overwritten until a different path is picked.
        if (pickedCwd != null) cwd = pickedCwd
    }

    // The startup command is dropped when an agent is selected.
    val trimmedCommand = command.trim()
    // For example, "  htop " with agent NONE gives "htop", the same text with CLAUDE gives null,
    // and whitespace alone gives null. The raw text stays in command, so switching back to none
    // restores it.
    val effectiveCommand = if (trimmedCommand.isBlank() || agent != TmuxAgentChoice.NONE) null else trimmedCommand
    // Null when hostId matches no entry in hosts, which also disables the folder button through
    // canBrowse.
    val selectedHost = hosts.firstOrNull { it.id == hostId }
    val canBrowse = selectedHost != null

    // Byte-length preflight; create mode uses a placeholder tmux name.
    val tmuxName = record?.tmuxName ?: "gt-00000000"
    // The input uses the same cwd, command and agent values that onSave sends, so the counter
    // matches the draft. injectTmuxConfig is not part of this input, so toggling it never changes
    // the count.
    val bootstrapBytes = TmuxBootstrap.bootstrapByteLength(
        TmuxBootstrapInput(
            tmuxName = tmuxName,
            cwd = cwd.trim().ifBlank { null },
            startupCommand = effectiveCommand,
            launchClaude = agent == TmuxAgentChoice.CLAUDE,
            launchOpencode = agent == TmuxAgentChoice.OPENCODE,
        ),
    )
    // The comparison is strict, so a payload of exactly 960 bytes can still be saved.
    val overBudget = bootstrapBytes > 960

    val nameError = name.isBlank()
    // Applies only in create mode. In edit mode with an empty list, the dropdown renders with no
    // items, and the record's hostId still satisfies hostError.
    val noHosts = hosts.isEmpty() && record == null
    val hostError = hostId.isBlank()
    // noHosts is not checked here because it already implies an empty hostId, which makes
    // hostError true.
    val canSave = !nameError && !hostError && !overBudget

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = colors.bgModal,
        scrimColor = colors.bgBase.copy(alpha = 0.55f),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
        ) {
            // Header: close button, title, primary action.
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The close button calls onDismiss directly, the same as a scrim tap or swipe, and
                // no draft is sent.
                IconButton(onClick = onDismiss) {
                    Text("✕", color = colors.textMute, fontSize = 16.sp)
                }
                Text(
                    stringResource(if (isCreate) R.string.tmux_session_new_title else R.string.tmux_session_edit_title),
                    modifier = Modifier.weight(1f),
                    color = colors.textStrong,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                val saveShape = Modifier.clip(RoundedCornerShape(10.dp))
                val saveEnabledMod = if (canSave) {
                    // The draft trims the name and turns a blank cwd into null. It splits the
                    // agent choice into two booleans, at most one of them true. This click does
                    // not dismiss the sheet itself.
                    saveShape.background(colors.accentGradient()).clickable {
                        onSave(
                            TmuxSessionDraft(
                                name = name.trim(),
                                hostId = hostId,
                                cwd = cwd.trim().ifBlank { null },
                                startupCommand = effectiveCommand,
                                launchClaude = agent == TmuxAgentChoice.CLAUDE,
                                launchOpencode = agent == TmuxAgentChoice.OPENCODE,
                                injectTmuxConfig = injectConfig,
                            ),
                        )
                    }
                } else {
                    // The disabled button stays clickable so that a tap reveals the field errors.
                    // It is drawn in the hairline color with textDisabled text to look inactive.
                    saveShape.background(colors.hairline).clickable { showErrors = true }
                }
                Box(saveEnabledMod.padding(horizontal = 16.dp, vertical = 10.dp)) {
                    Text(
                        stringResource(if (isCreate) R.string.tmux_session_create_connect else R.string.tmux_session_save),
                        color = if (canSave) colors.onAccent else colors.textDisabled,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            Column(Modifier.padding(top = 4.dp)) {
                LabeledField(stringResource(R.string.tmux_session_name_label)) {
                    // The red outline appears only after showErrors is set, so an empty name is
                    // not flagged before the first save attempt.
                    TxtField(name, onChange = { name = it }, isError = showErrors && nameError, ph = "work")
                    if (showErrors && nameError) FieldError(stringResource(R.string.tmux_session_name_error))
                }

                LabeledField(stringResource(R.string.tmux_session_host_label)) {
                    // The no-hosts message replaces the picker entirely. The separate host error
                    // below is suppressed in that case, since the message already explains the
                    // problem.
                    if (noHosts) {
                        Text(
                            stringResource(R.string.tmux_session_host_none),
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(8.dp))
                                .background(colors.bgSurface)
                                .padding(12.dp),
                            color = colors.statusErr,
                            fontSize = 12.sp,
                        )
                    } else {
                        val shape = RoundedCornerShape(8.dp)
                        // The border turns to the error color only when errors are revealed and no
                        // host id is set.
                        val border = if (showErrors && hostError) {
                            Modifier.border(1.dp, colors.statusErr, shape)
                        } else {
                            Modifier.border(1.dp, colors.hairline, shape)
                        }
                        Box {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(shape)
                                    .background(colors.bgSurface)
                                    .then(border)
                                    .clickable { hostMenuOpen = true }
                                    .padding(horizontal = 12.dp, vertical = 10.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // This label format matches the one in the dropdown items. Without
                                // a label it shows the subtitle alone.
                                Text(
                                    text = selectedHost?.let { h ->
                                        if (h.label.isBlank()) h.subtitle
                                        else "${h.label} · ${h.subtitle}"
                                    } ?: "—",
                                    modifier = Modifier.weight(1f),
                                    color = colors.textStrong,
                                    fontSize = 13.sp,
                                )
                                Text("▾", color = colors.textMute, fontSize = 12.sp)
                            }
                            // The menu is anchored to the enclosing Box, so it drops down from the
                            // host row. Tapping outside it closes it through onDismissRequest.
                            DropdownMenu(
                                expanded = hostMenuOpen,
                                onDismissRequest = { hostMenuOpen = false },
                            ) {
                                // Choosing a host only replaces hostId. cwd is left as typed, even
                                // though it may name a path on the previously selected host.
                                for (h in hosts) {
                                    DropdownMenuItem(
                                        text = {
                                            val label = if (h.label.isBlank()) {
                                                h.subtitle
                                            } else {
                                                "${h.label} · ${h.subtitle}"
                                            }
                                            Text(label, fontSize = 13.sp)
                                        },
                                        onClick = {
                                            hostId = h.id
                                            hostMenuOpen = false
                                        },
                                    )
                                }
                            }
                        }
                    }
                    if (showErrors && hostError && !noHosts) {
                        FieldError(stringResource(R.string.tmux_session_host_error))
                    }
                }

                LabeledField(stringResource(R.string.tmux_session_cwd_label)) {
                    // cwd field plus a folder button that browses the selected host.
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TxtField(
                            cwd,
                            onChange = { cwd = it },
                            mono = true,
                            modifier = Modifier.weight(1f),
                            ph = "",
                        )
                        // The folder button is disabled, and its border dimmed, while the selected
                        // host id matches no entry in hosts.
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .border(
                                    1.dp,
                                    if (canBrowse) colors.hairline else colors.bgSurfaceHi,
                                    RoundedCornerShape(8.dp),
                                )
                                .clickable(enabled = canBrowse) {
                                    // Sends the current host and the typed cwd so the browser can
                                    // start from that path. The picked folder returns through
                                    // pickedCwd and the effect above.
                                    onBrowse(hostId, cwd)
                                }
                                .padding(horizontal = 10.dp, vertical = 10.dp),
                        ) {
                            Text(
                                "📁",
                                color = if (canBrowse) colors.textStrong else colors.textDisabled,
                                fontSize = 14.sp,
                            )
                        }
                    }
                }

                LabeledField(stringResource(R.string.tmux_session_command_label)) {
                    // The command field stays editable while an agent is selected. Its text is
                    // then left out of both the byte count and the saved draft.
                    TxtField(command, onChange = { command = it }, mono = true, ph = "")
                    // Bootstrap payload size against its 960-byte limit.
                    Text(
                        "$bootstrapBytes / 960",
                        modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                        textAlign = TextAlign.End,
                        color = if (overBudget) colors.statusErr else colors.textDisabled,
                        fontSize = 10.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                    if (overBudget) {
                        FieldError(stringResource(R.string.tmux_session_bootstrap_overflow))
                    }
                }

                LabeledField(stringResource(R.string.tmux_session_agent_label)) {
                    Column {
                        // The option labels are literal strings rather than resources. Each row
                        // compares against the single agent state, which keeps the choices
                        // mutually exclusive.
                        AgentOptionRow("none", agent == TmuxAgentChoice.NONE) { agent = TmuxAgentChoice.NONE }
                        AgentOptionRow("claude", agent == TmuxAgentChoice.CLAUDE) { agent = TmuxAgentChoice.CLAUDE }
                        AgentOptionRow("opencode", agent == TmuxAgentChoice.OPENCODE) { agent = TmuxAgentChoice.OPENCODE }
                    }
                }
                // NONE and CLAUDE both show the claude hint; only OPENCODE switches to its own
                // text.
                Text(
                    stringResource(
                        when (agent) {
                            TmuxAgentChoice.OPENCODE -> R.string.tmux_session_opencode_hint
                            else -> R.string.tmux_session_claude_hint
                        },
                    ),
                    color = colors.textMute,
                    fontSize = 11.sp,
                )

                // The toggle writes injectConfig, which reaches the draft but does not enter the
                // bootstrap size check.
                ToggleRow(
                    stringResource(R.string.tmux_session_config_label),
                    injectConfig,
                    true,
                    { injectConfig = it },
                )
                Text(
                    stringResource(R.string.tmux_session_config_hint),
                    color = colors.textMute,
                    fontSize = 11.sp,
                )

                // The tmux name is shown read-only and only in edit mode, since a new session has
                // no record to read it from.
                if (record != null) {
                    Text(
                        "tmux: ${record.tmuxName}",
                        modifier = Modifier.padding(top = 12.dp),
                        color = colors.textMute,
                        fontSize = 11.sp,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
        }
    }
}

/**
 * Shared error text style placed under a field, with a small top gap so it sits just below the
 * input.
 */
@Composable
private fun FieldError(text: String) {
    val colors = AppTheme.colors
    Text(
        text,
        modifier = Modifier.padding(top = 4.dp),
        color = colors.statusErr,
        fontSize = 11.sp,
    )
}

/**
 * Both the whole row and the RadioButton call onClick, so tapping either the label or the circle
 * selects the option.
 */
@Composable
private fun AgentOptionRow(label: String, selected: Boolean, onClick: () -> Unit) {
    val colors = AppTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label, color = colors.textStrong, fontSize = 13.sp)
    }
}
