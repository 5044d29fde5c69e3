/*
 * Shows a settings screen for one host and lets the user edit a working copy of its draft before
 * handing the result back through callbacks. The screen keeps a baseline and a mutable draft, both
 * keyed on the host id, and compares them with effectivelyEquals to decide whether the top bar
 * shows Save or Connect. The draft changes through the label dialog and the startup commands
 * editor. Every save path passes both the edited draft and the baseline, so the caller can tell
 * what changed. The private helpers draw grouped rows, dividers and the label dialog.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * onSave and onSaveAndConnect both receive the baseline next to the edited draft. When
 * onSaveAndConnect is null, the startup editor gets no connect action at all. singletonDefault is
 * only forwarded to the editor as addAsSingleton.
 */
@Composable
fun HostSettingsScreen(
    initial: HostDraft,
    singletonDefault: Boolean = false,
    onBack: () -> Unit,
    onSave: (updated: HostDraft, baseline: HostDraft) -> Unit,
    onDelete: () -> Unit,
    onConnect: () -> Unit,
    onSaveAndConnect: ((updated: HostDraft, baseline: HostDraft, command: StartupCommand) -> Unit)? = null,
) {
    val colors = AppTheme.colors
    // Baseline for change detection; reset whenever a different host (initial.id) is shown.
    val baseline = remember(initial.id) { initial }
    // Keyed on initial.id, so a new initial object with the same id keeps the user's edits, and
    // switching to another id discards them. A changed initial with the same id does not replace
    // the draft.
    val draftRef = remember(initial.id) { mutableStateOf(initial) }
    // The helpers read the state when they are called, so click lambdas built in an earlier
    // composition still see the latest draft instead of a captured snapshot.
    fun draft(): HostDraft = draftRef.value
    fun updateDraft(transform: (HostDraft) -> HostDraft) { draftRef.value = transform(draftRef.value) }
    // This reads draftRef.value during composition, so every updateDraft recomposes the screen and
    // recomputes the flag that switches the top bar between Save and Connect.
    val hasChanges = !draft().effectivelyEquals(baseline)

    // Also keyed on the host id, so showing a different host closes any open label dialog.
    val editingLabelRef = remember(initial.id) { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.bgBase)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // Top bar: back / title / Save (when changes) | Bolt
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.bgBase)
                .padding(horizontal = 4.dp, vertical = 4.dp)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With pending changes, back calls onSave instead of onBack. This screen never calls
            // onBack while the draft differs from the baseline.
            IconButton(onClick = {
                if (hasChanges) onSave(draft(), baseline) else onBack()
            }) {
                Icon(
                    imageVector = Icons.Outlined.ArrowBack,
                    contentDescription = stringResource(R.string.host_settings_back_description),
                    tint = colors.text,
                )
            }
            // ifBlank means a label of only spaces also shows the untitled placeholder.
            Text(
                text = draft().label.ifBlank { stringResource(R.string.host_settings_untitled_label) },
                modifier = Modifier.weight(1f),
                color = colors.textStrong,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // While there are unsaved edits, the Save chip takes the place of the Bolt button, so
            // Connect can't be reached from the top bar until the draft matches the baseline
            // again.
            if (hasChanges) {
                Box(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.accentGradient())
                        .clickable { onSave(draft(), baseline) }
                        .padding(horizontal = 14.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = stringResource(R.string.host_settings_save_button),
                        color = colors.onAccent,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            } else {
                IconButton(onClick = onConnect) {
                    Icon(
                        imageVector = Icons.Outlined.Bolt,
                        contentDescription = stringResource(R.string.host_settings_connect_description),
                        tint = colors.accent,
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 12.dp)
                .padding(bottom = 24.dp),
        ) {
            SectionTitle(stringResource(R.string.host_settings_section_general))
            SettingsGroup {
                SettingsRowEditable(
                    label = stringResource(R.string.host_settings_field_label),
                    value = draft().label,
                    onClick = { editingLabelRef.value = true },
                )
                SettingsRowEditable(
                    label = stringResource(R.string.host_settings_field_address),
                    value = draft().address,
                    onClick = {},
                )
                SettingsRowEditable(
                    label = stringResource(R.string.host_settings_field_port),
                    value = draft().port,
                    onClick = {},
                )
                SettingsRowEditable(
                    label = stringResource(R.string.host_settings_field_tags),
                    value = draft().tags.joinToString(", ").ifEmpty { stringResource(R.string.host_settings_tags_empty) },
                    onClick = {},
                )
            }

            SectionTitle(stringResource(R.string.host_settings_section_auth))
            SettingsGroup {
                SettingsRowEditable(
                    label = stringResource(R.string.host_settings_field_username),
                    value = draft().username,
                    onClick = {},
                )
                // For PrivateKey, a blank privateKey in the draft picks the vaulted wording
                // instead of the plain private key wording. The when covers both AuthMethod values
                // with no else branch.
                val authLabel = when (draft().authMethod) {
                    HostDraft.AuthMethod.Password -> stringResource(R.string.host_settings_auth_password)
                    HostDraft.AuthMethod.PrivateKey ->
                        if (draft().privateKey.isNotBlank()) {
                            stringResource(R.string.host_settings_auth_privkey)
                        } else {
                            stringResource(R.string.host_settings_auth_privkey_vaulted)
                        }
                }
                SettingsRowEditable(
                    label = stringResource(R.string.host_settings_field_method),
                    value = authLabel,
                    onClick = {},
                )
            }

            SectionTitle(stringResource(R.string.host_settings_section_startup))
            SettingsGroup {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(colors.bgSurface)
                        .padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Text(
                        text = stringResource(R.string.host_settings_startup_commands_label),
                        color = colors.textMute,
                        fontSize = 12.sp,
                    )
                    // Each list the editor reports replaces startupCommands through copy, which
                    // changes the draft and can turn hasChanges on. The connect lambda sends the
                    // current draft, the baseline and the chosen command in one call.
                    StartupCommandsEditor(
                        commands = draft().startupCommands,
                        onChange = { newList ->
                            updateDraft { it.copy(startupCommands = newList) }
                        },
                        onConnect = if (onSaveAndConnect != null) {
                            { startup ->
                                onSaveAndConnect(draft(), baseline, startup)
                            }
                        } else {
                            null
                        },
                        addAsSingleton = singletonDefault,
                    )
                }
            }

            SectionTitle(stringResource(R.string.host_settings_section_advanced))
            SettingsGroup {
                SettingsRowEditable(
                    label = stringResource(R.string.host_settings_field_terminal_type),
                    value = draft().terminalType,
                    onClick = {},
                )
                // keepaliveSeconds is passed as the format argument of the keepalive string
                // resource rather than joined as text.
                SettingsRowEditable(
                    label = stringResource(R.string.host_settings_field_keepalive),
                    value = stringResource(
                        R.string.host_settings_keepalive_value,
                        draft().keepaliveSeconds,
                    ),
                    onClick = {},
                )
            }

            Spacer(Modifier.height(18.dp))
            SectionTitle(stringResource(R.string.host_settings_section_danger))
            SettingsGroup {
                // The whole row is clickable and calls onDelete directly. The screen itself shows
                // no confirmation step.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onDelete)
                        .padding(horizontal = 14.dp, vertical = 14.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(R.string.host_settings_delete_button),
                        modifier = Modifier.weight(1f),
                        color = colors.statusErr,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }
    }

    // The dialog is emitted after the main Column, outside its scroll area. On confirm, the flag
    // is cleared and the draft updated in the same event, so the next recomposition removes the
    // dialog and shows the new label together.
    if (editingLabelRef.value) {
        LabelEditDialog(
            current = draft().label,
            onConfirm = { newValue ->
                editingLabelRef.value = false
                updateDraft { it.copy(label = newValue) }
            },
            onDismiss = { editingLabelRef.value = false },
        )
    }
}

/**
 * The text state is remembered without a key, but the dialog leaves composition whenever it
 * closes, so each opening starts again from the current label. OK stays disabled while the field
 * is blank, and the value is trimmed on confirm: "  web  " becomes "web". A label can't be set to
 * blank or whitespace here.
 */
@Composable
private fun LabelEditDialog(
    current: String,
    onConfirm: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    val text = remember { mutableStateOf(current) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = { onConfirm(text.value.trim()) },
                enabled = text.value.isNotBlank(),
            ) { Text(stringResource(R.string.common_ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.common_cancel)) }
        },
        title = { Text(stringResource(R.string.host_settings_field_label)) },
        text = {
            AppTextField(value = text.value, onChange = { text.value = it })
        },
    )
}

/**
 * The column is clipped to the 14dp rounded shape before its background is drawn, so the surface
 * fills the rounded corners. The border uses the same shape so its outline follows those corners.
 */
@Composable
private fun SettingsGroup(content: @Composable () -> Unit) {
    val colors = AppTheme.colors
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(colors.bgSurface)
            .border(1.dp, colors.hairline, RoundedCornerShape(14.dp)),
    ) {
        content()
    }
}

/**
 * Each row is followed by its own 1dp hairline divider, so the last row in a group also ends with
 * one above the group's bottom border.
 */
@Composable
private fun SettingsRowEditable(
    label: String,
    value: String,
    onClick: () -> Unit,
) {
    val colors = AppTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = colors.textStrong,
            fontSize = 14.sp,
        )
        // Any blank value falls back to the tags_empty text, so every field, not only tags, shares
        // this placeholder.
        Text(
            text = value.ifBlank { stringResource(R.string.host_settings_tags_empty) },
            color = colors.textMute,
            fontSize = 13.sp,
            fontFamily = FontFamily.Monospace,
        )
        Spacer(Modifier.size(6.dp))
        Icon(
            imageVector = Icons.Outlined.ChevronRight,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = colors.textDisabled,
        )
    }
    // The divider is a sibling of the Row and is placed by the enclosing SettingsGroup Column,
    // which stacks it under the row.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colors.hairline)
    )
}
