/*
 * Renders a bottom sheet form that edits one StartupCommand and reports the result through
 * callbacks, plus a reusable labelled switch row. The sheet keeps its own editable state for name,
 * command and the two flags, seeded from the passed command. Both save buttons call the private
 * builder, which merges the edited fields with the fields the form never shows. The same canSave
 * rule gates both buttons. ToggleRow is used here to drive singleton and ephemeral, with ephemeral
 * editable only while singleton is on.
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Modal sheet for adding or editing a single startup command: its name,
 * the raw command string and the singleton / ephemeral toggles.
 *
 * The sheet edits local copies of the fields of [initial]; nothing is
 * handed back until one of the save actions calls [onSave].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditStartupCommandSheet(
    initial: StartupCommand,
    isNew: Boolean = false,
    /** Gates the Save & Connect button. */
    showSaveAndConnect: Boolean = true,
    onDismiss: () -> Unit,
    onSave: (StartupCommand, triggerConnect: Boolean) -> Unit,
) {
    // The sheet opens straight to full height, skipping the half-expanded stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val p = AppTheme.colors

    // Keyed on initial.id, so the edits reset only when a command with a different id is passed
    // in. Recomposing with the same id keeps the user's edits, even if other fields of initial
    // changed.
    var name by remember(initial.id) { mutableStateOf(initial.name) }
    var commandText by remember(initial.id) { mutableStateOf(initial.command) }
    // singleton and ephemeral stay nullable: a null value shows as off and is saved as null unless
    // the user taps its switch.
    var singleton by remember(initial.id) { mutableStateOf(initial.singleton) }
    var ephemeral by remember(initial.id) { mutableStateOf(initial.ephemeral) }
    // Saving needs a non-blank command text or a non-empty commandOriginal. For example, text "
    // " with commandOriginal null gives false, while text "" with commandOriginal "ls" gives true.
    val canSave = commandText.isNotBlank() || !initial.commandOriginal.isNullOrEmpty()

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = p.bgModal,
        scrimColor = p.bgBase.copy(alpha = 0.55f),
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The close icon calls the same onDismiss as swiping the sheet away or tapping the
                // scrim, so nothing is saved.
                IconButton(onClick = onDismiss) {
                    Icon(
                        imageVector = Icons.Outlined.Close,
                        contentDescription = stringResource(R.string.host_edit_close_description),
                        tint = p.text,
                    )
                }
                // The weight takes the remaining row width, which pushes the Save button to the
                // end.
                androidx.compose.material3.Text(
                    text = stringResource(
                        if (isNew) R.string.startup_command_new_title
                        else R.string.startup_command_edit_title,
                    ),
                    modifier = Modifier.weight(1f),
                    color = p.textStrong,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                val saveEnabled = canSave
                // Clipping comes before the background and click handling, so both follow the
                // rounded corners. When saving is off the box gets a plain hairline background and
                // no click handler at all.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(10.dp))
                        .then(
                            if (saveEnabled) Modifier
                                .background(p.accentGradient())
                                .clickable {
                                    // The header Save passes false, so the caller saves without
                                    // connecting.
                                    onSave(
                                        edited(initial, name, commandText, singleton, ephemeral),
                                        false,
                                    )
                                }
                            else Modifier.background(p.hairline),
                        )
                        .padding(horizontal = 16.dp, vertical = 10.dp),
                ) {
                    androidx.compose.material3.Text(
                        text = stringResource(R.string.host_edit_save_button),
                        color = if (saveEnabled) p.onAccent else p.textDisabled,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }

            Column(
                modifier = Modifier.padding(top = 4.dp),
                verticalArrangement = Arrangement.spacedBy(0.dp),
            ) {
                LabeledField(stringResource(R.string.startup_command_name_placeholder)) {
                    // The name is kept untrimmed while typing; trimming happens only when the
                    // result is built.
                    AppTextField(value = name, onChange = { name = it })
                }
                LabeledField(stringResource(R.string.host_settings_startup_commands_label)) {
                    AppTextField(
                        value = commandText,
                        onChange = { commandText = it },
                        placeholder = stringResource(R.string.startup_command_placeholder),
                        singleLine = false,
                        minHeight = 96.dp,
                    )
                }
                ToggleRow(
                    label = stringResource(R.string.startup_command_singleton_label),
                    checked = singleton == true,
                    enabled = true,
                ) { singleton = it }
                // This switch can only be used while singleton is on. Switching singleton off
                // leaves the stored ephemeral value untouched, and it is saved as it stands.
                ToggleRow(
                    label = stringResource(R.string.startup_command_ephemeral_label),
                    checked = ephemeral == true,
                    enabled = singleton == true,
                ) { ephemeral = it }

                // Hidden entirely when the caller turns it off, leaving the header Save as the
                // only way to save.
                if (showSaveAndConnect) {
                    val baseModifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .border(1.dp, p.hairlineStrong, RoundedCornerShape(10.dp))
                    // Without canSave the row keeps its border but gets no click handler; only the
                    // icon and text colours signal that it is disabled.
                    val withClick = if (canSave) {
                        baseModifier.clickable {
                            // Builds the same result as the header Save but passes true, asking
                            // the caller to also connect.
                            onSave(edited(initial, name, commandText, singleton, ephemeral), true)
                        }
                    } else baseModifier
                    Row(
                        modifier = withClick.padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Outlined.Bolt,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = 6.dp)
                                .size(16.dp),
                            tint = if (canSave) p.accent else p.textDisabled,
                        )
                        androidx.compose.material3.Text(
                            text = stringResource(R.string.startup_command_save_and_connect),
                            color = if (canSave) p.textStrong else p.textDisabled,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Builds the saved command by taking id, commandOriginal, lastUsedAt, notes, pinnedPaths and
 * extras from the original and the rest from the form. Only the name is trimmed: name "  build  "
 * becomes "build", while command " make " is kept with its spaces.
 */
private fun edited(
    original: StartupCommand,
    name: String,
    command: String,
    singleton: Boolean?,
    ephemeral: Boolean?,
): StartupCommand = StartupCommand(
    id = original.id,
    name = name.trim(),
    command = command,
    commandOriginal = original.commandOriginal,
    singleton = singleton,
    ephemeral = ephemeral,
    lastUsedAt = original.lastUsedAt,
    notes = original.notes,
    pinnedPaths = original.pinnedPaths,
    extras = original.extras,
)

/**
 * A full-width row with a label and a switch, where tapping anywhere on the row flips the value.
 */
@Composable
fun ToggleRow(
    label: String,
    checked: Boolean,
    enabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    val p = AppTheme.colors
    // The row's click handler sends the negated value, and the Switch reports its own new value.
    // Both go through onCheckedChange, and neither responds when enabled is false.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (enabled) Modifier.clickable { onCheckedChange(!checked) }
                else Modifier,
            )
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The label takes the free width, keeping the switch at the end, and is greyed out while
        // the row is disabled.
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = if (enabled) p.textStrong else p.textDisabled,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
        )
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = p.onAccent,
                checkedTrackColor = p.accent,
                uncheckedThumbColor = p.textMute,
                uncheckedTrackColor = p.bgRaised,
            ),
        )
    }
}
