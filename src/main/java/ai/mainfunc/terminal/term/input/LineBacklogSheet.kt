/*
 * Shows a dialog listing previously entered terminal lines with a case-insensitive substring
 * filter above the list. The dialog keeps only the filter text as its own state; the backlog comes
 * from the caller and every row action is reported back through a callback carrying the row's full
 * string. Picking, saving or deleting a row does not close the dialog, so the caller decides
 * whether to call for dismissal or refresh the list.
 */
package ai.mainfunc.terminal.term.input

import ai.mainfunc.genspark.terminal_mobile.R
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun LineBacklogSheet(
    backlog: List<String>,
    onPick: (String) -> Unit,
    onDelete: (String) -> Unit,
    onSaveSnippet: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    // Held with remember, so the typed filter survives recomposition but starts empty again each
    // time the dialog enters composition.
    var filter by remember { mutableStateOf("") }
    // Trimming makes a whitespace-only filter count as empty, which shows the whole backlog, and
    // ignores stray spaces at either end of the query.
    val filterTrim = filter.trim()
    // Locale.ROOT keeps matching independent of the device language; for example, a filter of " LS
    // " becomes "ls" and matches "ls -la".
    val filterLower = filterTrim.lowercase(java.util.Locale.ROOT)
    // Keyed on the backlog and the normalized filter, so adding trailing spaces does not
    // recompute, while a new backlog list from the caller does.
    val filtered = remember(backlog, filterLower) {
        if (filterLower.isEmpty()) backlog
        else backlog.filter { it.lowercase(java.util.Locale.ROOT).contains(filterLower) }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.dialog_close)) }
        },
        title = { Text(stringResource(R.string.terminal_line_backlog_title)) },
        text = {
            Column(modifier = Modifier.fillMaxWidth()) {
                OutlinedTextField(
                    value = filter,
                    onValueChange = { filter = it },
                    placeholder = { Text(stringResource(R.string.terminal_line_backlog_search_hint)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth(),
                )
                // Shown both when the backlog itself is empty and when no line contains the
                // filter.
                if (filtered.isEmpty()) {
                    Text(
                        stringResource(R.string.terminal_line_backlog_empty),
                        modifier = Modifier.padding(vertical = 16.dp),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    // The height cap makes long backlogs scroll inside the dialog instead of
                    // stretching it.
                    LazyColumn(Modifier.heightIn(max = 360.dp)) {
                        // Rows are addressed by index without keys, so duplicate lines each get
                        // their own row.
                        items(filtered.size) { idx ->
                            val line = filtered[idx]
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // weight(1f) gives the text whatever width the two icon buttons
                                // leave, and long lines are cut to one ellipsized line on screen
                                // only.
                                Text(
                                    line,
                                    modifier = Modifier
                                        .weight(1f)
                                        .clickable { onPick(line) }
                                        .padding(vertical = 12.dp),
                                    fontFamily = FontFamily.Monospace,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis,
                                )
                                // Receives the full untruncated line, not the ellipsized text
                                // shown.
                                IconButton(onClick = { onSaveSnippet(line) }) {
                                    Icon(
                                        Icons.Default.Save,
                                        contentDescription = stringResource(R.string.cd_save_as_snippet),
                                    )
                                }
                                // Passes the line's value, not its position, so with duplicates
                                // the caller chooses which entries to remove.
                                IconButton(onClick = { onDelete(line) }) {
                                    Icon(
                                        Icons.Default.Delete,
                                        contentDescription = stringResource(R.string.cd_delete),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        },
    )
}
