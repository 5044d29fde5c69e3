/*
 * Shows a snippet manager as Compose dialogs: a list dialog draws each CloudSnippet with an
 * escaped one-line command and a delete button, and tapping a row or the add button swaps in an
 * edit dialog seeded from a SnippetDraft. The edit dialog keeps label, command and press-Enter
 * state locally and hands a finished CloudSnippet to onSave, which the list forwards to onUpsert
 * before clearing the draft. Quick-insert chips splice tokens into the command at the caret
 * through spliceAtSelection. The remote marker comes from the "kind" field of each snippet's raw
 * baseline JSON.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sync.dto.CloudSnippet
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/**
 * Manage snippets: list them and add, edit or delete entries.
 */
@Composable
fun SnippetManagerDialog(
    snippets: List<CloudSnippet>,
    onUpsert: (CloudSnippet) -> Unit,
    onDelete: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Holds the draft being edited, and null means the list is shown; the list sets it on a row
    // tap or the add button, and save or cancel reset it.
    var editing by remember { mutableStateOf<SnippetDraft?>(null) }
    // While a draft is set, only the edit dialog is composed and the early return skips the list
    // dialog, so the two never appear together; clearing the draft brings the list back on the
    // next recomposition.
    editing?.let { d ->
        SnippetEditDialog(d, onSave = { onUpsert(it); editing = null }, onCancel = { editing = null })
        return
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.snippets_modal_title)) },
        text = {
            Column(Modifier.fillMaxWidth().heightIn(max = 420.dp).verticalScroll(rememberScrollState())) {
                // With no snippets, this message shows and the loop below draws no rows.
                if (snippets.isEmpty()) {
                    Text(stringResource(R.string.snippets_empty), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(vertical = 12.dp))
                }
                // Each row's supporting text escapes backslashes first and then CR and LF, so the
                // command fits on one line and a real newline (shown as \n) stays distinct from a
                // typed backslash-n (shown as \\n); remote snippets also get a "remote " prefix.
                snippets.forEach { s ->
                    ListItem(
                        headlineContent = { Text(s.label, fontWeight = FontWeight.SemiBold) },
                        supportingContent = {
                            Text(
                                (if (s.kind == "remote") "remote " else "") + s.command.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n"),
                                fontFamily = FontFamily.Monospace, maxLines = 1, overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        },
                        trailingContent = {
                            Row {
                                // Remote snippets get an extra badge before the delete button,
                                // which pairs with the "remote " prefix on the command line.
                                if (s.kind == "remote") {
                                    Text("remote", style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(end = 8.dp))
                                }
                                // Deletion passes the snippet's id to onDelete straight away, with
                                // no confirmation step in this dialog.
                                IconButton(onClick = { onDelete(s.snippetId) }) {
                                    Icon(Icons.Filled.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.error, modifier = Modifier.size(20.dp))
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth().clickable { editing = SnippetDraft.of(s) },
                        tonalElevation = 0.dp,
                    )
                }
            }
        },
        confirmButton = { TextButton(onClick = { editing = SnippetDraft.new() }) { Text("+ ${stringResource(R.string.snippets_add)}") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}

// Quick-insert chips: display label to inserted token.
private val QUICK_TOKENS = listOf("^" to "^", "^B" to "^B", "^C" to "^C", "^Z" to "^Z", "Esc" to "^[", "Tab" to "^I", "~" to "~", "|" to "|", "/" to "/")

/**
 * Edit form for one draft: an unkeyed remember reads the draft's fields only on first composition,
 * and the result is rebuilt from the draft's original plus the edited values when Save is pressed.
 */
@Composable
private fun SnippetEditDialog(
    draft: SnippetDraft,
    onSave: (CloudSnippet) -> Unit,
    onCancel: () -> Unit,
) {
    var label by remember { mutableStateOf(draft.label) }
    // The command is kept as a TextFieldValue so the chips can see the selection; the caret starts
    // at the end, so chips append until the user moves it.
    var command by remember { mutableStateOf(TextFieldValue(draft.command, TextRange(draft.command.length))) }
    var pressEnter by remember { mutableStateOf(draft.pressEnter) }
    // The label needs a non-whitespace character, but the command only has to be non-empty, so a
    // command of a single space can be saved.
    val canSave = label.isNotBlank() && command.text.isNotEmpty()

    // A draft with a null original gets the "new" title; any other draft gets the "edit" title.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(stringResource(if (draft.original == null) R.string.snippets_new_title else R.string.snippets_edit_title)) },
        text = {
            Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(10.dp)) {
                OutlinedTextField(
                    value = label, onValueChange = { label = it }, singleLine = true,
                    label = { Text(stringResource(R.string.snippets_label)) }, modifier = Modifier.fillMaxWidth(),
                )
                // Quick-insert row: splice the token at the caret
                Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                    // Each chip inserts its right-hand token and not its label, so "Esc" inserts
                    // "^[" and "Tab" inserts "^I".
                    QUICK_TOKENS.forEach { (label2, token) ->
                        AssistChip(onClick = { command = spliceAtSelection(command, token) }, label = { Text(label2) })
                    }
                }
                // Typing updates the whole TextFieldValue, so the selection the chips rely on
                // stays current.
                OutlinedTextField(
                    value = command, onValueChange = { command = it }, minLines = 3,
                    textStyle = androidx.compose.ui.text.TextStyle(fontFamily = FontFamily.Monospace),
                    label = { Text(stringResource(R.string.snippets_command)) }, modifier = Modifier.fillMaxWidth(),
                )
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.snippets_press_enter), style = MaterialTheme.typography.bodyMedium)
                    // The switch state is passed to the draft as pressEnter when the snippet is
                    // saved.
                    Switch(checked = pressEnter, onCheckedChange = { pressEnter = it })
                }
                Text(stringResource(R.string.snippets_caret_help), style = MaterialTheme.typography.bodySmall)
            }
        },
        confirmButton = { TextButton(onClick = { onSave(SnippetDraft(draft.original, label, command.text, pressEnter).toSnippet()) }, enabled = canSave) { Text(stringResource(R.string.snippets_save)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.action_cancel)) } },
    )
}

// Insert `insert` at the field's caret (replacing any selection), leaving the caret after it.
fun spliceAtSelection(value: TextFieldValue, insert: String): TextFieldValue {
    // The selection can run backwards when dragged from right to left, so min and max order its
    // ends, and coerceIn keeps them inside the text.
    val s = minOf(value.selection.start, value.selection.end).coerceIn(0, value.text.length)
    val e = maxOf(value.selection.start, value.selection.end).coerceIn(0, value.text.length)
    // Example: text "abcd" with selection (3, 1) gives s = 1 and e = 3, so inserting "X" yields
    // "aXd".
    val text = value.text.replaceRange(s, e, insert)
    // The caret collapses to just after the insertion, at s + insert.length, so in the example
    // above it sits at 2, between "X" and "d".
    return TextFieldValue(text, TextRange(s + insert.length))
}

/** The `kind` the server gave the snippet record ("remote" for one kept on a host), if any. */
private val CloudSnippet.kind: String?
    get() = (rawBaseline?.get("kind") as? JsonPrimitive)?.contentOrNull
