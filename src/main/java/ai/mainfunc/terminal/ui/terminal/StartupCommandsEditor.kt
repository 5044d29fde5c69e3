/*
 * Renders an editable list of startup commands as rows, each with a name field, an optional
 * connect button, a delete button, a command field and two toggles, followed by an add row and a
 * hint. No state is kept here: every edit builds a new list and passes it to onChange, so an edit
 * only appears once the caller feeds that list back in as commands. Name, command and toggle edits
 * go through updateCommand, which replaces one entry by its index. Deletion filters that index
 * out, and adding appends a command with a fresh id from newStartupCommandId.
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
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Bolt
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Editor for an ordered list of [StartupCommand] (human name + shell command).
 *
 * Controlled/stateless: callers hold the list and persist it. The [onChange]
 * callback receives a fresh list on every edit; ordering is position in the
 * list. The optional [onConnect] adds a bolt action on each row, enabled once
 * the row has a command. [addAsSingleton] marks newly added commands as
 * singleton.
 */
@Composable
fun StartupCommandsEditor(
    commands: List<StartupCommand>,
    onChange: (List<StartupCommand>) -> Unit,
    onConnect: ((StartupCommand) -> Unit)? = null,
    addAsSingleton: Boolean = false,
) {
    // Theme colours are read once and shared by every row, the add row and the hint below.
    val c = AppTheme.colors
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The index captured by each row's lambdas is the position in this composition's list. The
        // closures are rebuilt when a new list arrives, so they always edit the list that is
        // currently shown.
        commands.forEachIndexed { index, cmd ->
            // Keyed on the command's stable id so each row's state follows
            // its command rather than its position in the list.
            key(cmd.id) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(c.bgInput)
                    .border(1.dp, c.hairline, RoundedCornerShape(10.dp))
                    .padding(8.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        AppTextField(
                            value = cmd.name,
                            onChange = { v -> updateCommand(onChange, commands, index) { it.copy(name = v) } },
                            placeholder = stringResource(R.string.startup_command_name_placeholder),
                        )
                    }
                    if (onConnect != null) {
                        // The button is enabled when the command has non-whitespace text or
                        // commandOriginal is non-null and non-empty. For example, a command of
                        // three spaces with a null commandOriginal leaves it disabled.
                        val enabled = cmd.command.isNotBlank() || !cmd.commandOriginal.isNullOrEmpty()
                        Box(
                            modifier = Modifier
                                .size(40.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(
                                    if (enabled) c.accent.copy(alpha = 0.12f) else c.hairline
                                )
                                .then(
                                    if (enabled) Modifier.clickable { onConnect(cmd) } else Modifier
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            Icon(
                                Icons.Outlined.Bolt,
                                contentDescription = stringResource(R.string.startup_command_save_and_connect),
                                modifier = Modifier.size(18.dp),
                                tint = if (enabled) c.accent else c.textDisabled,
                            )
                        }
                    }
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .clip(RoundedCornerShape(10.dp))
                            .background(c.statusErr.copy(alpha = 0.12f))
                            .clickable { onChange(commands.filterIndexed { i, _ -> i != index }) },
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            Icons.Outlined.Delete,
                            contentDescription = stringResource(R.string.startup_command_remove_description),
                            modifier = Modifier.size(18.dp),
                            tint = c.statusErr,
                        )
                    }
                }
                // The command field is multi-line and monospace, with a 72 dp minimum height so
                // longer shell lines stay readable.
                AppTextField(
                    value = cmd.command,
                    onChange = { v -> updateCommand(onChange, commands, index) { it.copy(command = v) } },
                    placeholder = stringResource(R.string.startup_command_placeholder),
                    monospace = true,
                    singleLine = false,
                    minHeight = 72.dp,
                )
                // The singleton field is nullable, so both null and false show as unchecked.
                // Toggling it always writes an explicit true or false.
                ToggleRow(
                    label = stringResource(R.string.startup_command_singleton_label),
                    checked = cmd.singleton == true,
                    enabled = true,
                    onCheckedChange = { v -> updateCommand(onChange, commands, index) { it.copy(singleton = v) } },
                )
                // This toggle can only be changed while singleton is true. Turning singleton off
                // leaves the stored ephemeral value as it was and only disables this control.
                ToggleRow(
                    label = stringResource(R.string.startup_command_ephemeral_label),
                    checked = cmd.ephemeral == true,
                    enabled = cmd.singleton == true,
                    onCheckedChange = { v -> updateCommand(onChange, commands, index) { it.copy(ephemeral = v) } },
                )
            }
            }
        }

        // Full-width "add" row appending an empty command.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .border(1.dp, c.hairlineStrong, RoundedCornerShape(10.dp))
                .clickable { onChange(commands + StartupCommand(id = newStartupCommandId(), name = "", command = "", singleton = if (addAsSingleton) true else null)) }
                .padding(horizontal = 0.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // The icon has no content description because the text beside it labels the row. The
            // add row's handler sets singleton to true only when addAsSingleton is set and
            // otherwise leaves it null, which the singleton toggle shows as off.
            Icon(
                Icons.Outlined.Add,
                contentDescription = null,
                modifier = Modifier.padding(end = 6.dp).size(16.dp),
                tint = c.textMute,
            )
            Text(
                text = stringResource(R.string.startup_command_add),
                color = c.textMute,
                fontSize = 13.sp,
            )
        }
        // A small muted hint is shown below the add row, whether or not the list is empty.
        Text(
            text = stringResource(R.string.startup_command_hint),
            color = c.textMute,
            fontSize = 11.sp,
            modifier = Modifier.padding(start = 2.dp, top = 2.dp),
        )
    }
}

/**
 * Applies transform to the entry at index and leaves the others as they are. If index is out of
 * range, no entry matches, and onChange still receives a new list with the same contents. For
 * example, renaming entry 0 of a two-item list produces a list whose entry 0 is a copy with the
 * new name and whose entry 1 is the original object.
 */
private fun updateCommand(
    onChange: (List<StartupCommand>) -> Unit,
    commands: List<StartupCommand>,
    index: Int,
    transform: (StartupCommand) -> StartupCommand,
) {
    onChange(commands.mapIndexed { i, cmd -> if (i == index) transform(cmd) else cmd })
}
