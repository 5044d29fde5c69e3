/*
 * Shows a modal dialog for a note sync conflict and passes the user's choice to onResolve as one
 * of the strings "keep_mine", "keep_theirs", "keep_both" or "confirm_delete". NoteConflictDialog
 * classifies the conflict from its code, the remote note and the pending-delete flag. From that it
 * picks the body text, which previews appear and which buttons are offered. Each preview is a
 * NoteConflictPreview with its own short-lived copied flag. The dialog keeps no state of its own,
 * so the caller has to stop showing it once onResolve fires.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sync.dto.NoteConflict
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Check
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Renders one conflict and reports the resolution through onResolve. Only the buttons call it, and
 * each call passes a single fixed string.
 */
@Composable
fun NoteConflictDialog(conflict: NoteConflict, onResolve: (String) -> Unit) {
    val colors = AppTheme.colors
    // A true value means the local side is a pending deletion, not an edit.
    val isDeleteConflict = conflict.minePendingDelete
    // A conflict counts as gone when the code is "gone", or when it is "id_conflict" with no
    // remote note. For example, "id_conflict" with theirs null is gone. If theirs is present, it
    // falls through to the delete or edit handling.
    val isGone = conflict.code == "gone" || (conflict.code == "id_conflict" && conflict.theirs == null)
    val isLimit = conflict.code == "limit_exceeded"
    // Dismissing is ignored; the user has to pick a resolution.
    Dialog(onDismissRequest = {}) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(colors.bgModal)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.note_conflict_title),
                color = colors.text,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The branch order sets priority: limit, then gone, then delete, then edit. A gone
            // conflict that also has a pending delete shows the gone body text. Its buttons,
            // however, come from the delete branch, because the gone button branch excludes delete
            // conflicts.
            Text(
                text = stringResource(
                    when {
                        isLimit -> R.string.note_conflict_body_limit
                        isGone -> R.string.note_conflict_body_gone
                        isDeleteConflict -> R.string.note_conflict_body_delete
                        else -> R.string.note_conflict_body_edit
                    },
                ),
                color = colors.textMute,
                fontSize = 13.sp,
            )
            // The local preview is hidden for delete conflicts. With mine null it is also hidden,
            // so a delete conflict shows at most the remote preview.
            val mineForDisplay = conflict.mine?.takeIf { !isDeleteConflict }
            if (mineForDisplay != null) {
                NoteConflictPreview(
                    label = stringResource(R.string.note_conflict_mine_label),
                    text = mineForDisplay.text,
                )
            }
            // No remote preview appears when theirs is null, which covers every id_conflict that
            // counts as gone.
            conflict.theirs?.let { theirsNote ->
                NoteConflictPreview(
                    label = stringResource(R.string.note_conflict_theirs_label),
                    text = theirsNote.text,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.End),
                verticalAlignment = Alignment.Top,
            ) {
                // These branches must stay aligned with the body text choice above. Each branch
                // decides the complete set of resolutions the user can reach.
                when {
                    // The limit case offers one way out: discard, which resolves as keep_theirs.
                    isLimit -> {
                        TextButton(onClick = { onResolve("keep_theirs") }) {
                            Text(
                                text = stringResource(R.string.note_conflict_discard),
                                color = colors.textMute,
                            )
                        }
                    }
                    // A gone note without a pending delete can be discarded (keep_theirs) or saved
                    // again as a new note (keep_mine).
                    isGone && !isDeleteConflict -> {
                        TextButton(onClick = { onResolve("keep_theirs") }) {
                            Text(
                                text = stringResource(R.string.note_conflict_discard),
                                color = colors.textMute,
                            )
                        }
                        TextButton(onClick = { onResolve("keep_mine") }) {
                            Text(
                                text = stringResource(R.string.note_conflict_save_new),
                                color = colors.accent,
                            )
                        }
                    }
                    // "Keep note" sends keep_theirs to cancel the local deletion, and "delete
                    // anyway" sends confirm_delete.
                    isDeleteConflict -> {
                        TextButton(onClick = { onResolve("keep_theirs") }) {
                            Text(
                                text = stringResource(R.string.note_conflict_keep_note),
                                color = colors.accent,
                            )
                        }
                        TextButton(onClick = { onResolve("confirm_delete") }) {
                            Text(
                                text = stringResource(R.string.note_conflict_delete_anyway),
                                color = colors.statusErr,
                            )
                        }
                    }
                    else -> {
                        // A plain edit conflict offers all three merge outcomes.
                        TextButton(onClick = { onResolve("keep_mine") }) {
                            Text(
                                text = stringResource(R.string.note_conflict_keep_mine),
                                color = colors.accent,
                            )
                        }
                        TextButton(onClick = { onResolve("keep_theirs") }) {
                            Text(
                                text = stringResource(R.string.note_conflict_keep_theirs),
                                color = colors.accent,
                            )
                        }
                        TextButton(onClick = { onResolve("keep_both") }) {
                            Text(
                                text = stringResource(R.string.note_conflict_keep_both),
                                color = colors.accent,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows a labeled, truncated block of note text with a button that copies the full, untruncated
 * text to the clipboard.
 */
@Composable
private fun NoteConflictPreview(label: String, text: String) {
    val colors = AppTheme.colors
    val clipboard = LocalClipboardManager.current
    // The scope is tied to this preview's composition, so a pending reset is cancelled when the
    // preview leaves the screen.
    val scope = rememberCoroutineScope()
    // Each preview keeps its own flag, so copying the remote text does not change the icon on the
    // local preview.
    var copied by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(colors.bgSurfaceHi)
            .padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight makes the label take the remaining row width, which pushes the copy
            // button to the end.
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                color = colors.textMute,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )
            IconButton(
                onClick = {
                    clipboard.setText(AnnotatedString(text))
                    copied = true
                    // Show the check mark briefly, then revert to the copy icon.
                    scope.launch {
                        // Every tap launches its own reset. After a tap at 0 ms and another at
                        // 1000 ms, the first reset clears the check at 1200 ms, not at 2200 ms.
                        delay(1200)
                        copied = false
                    }
                },
                modifier = Modifier.size(24.dp),
            ) {
                // The icon and its tint are both driven by copied, so they switch together.
                Icon(
                    imageVector = if (copied) Icons.Outlined.Check else Icons.Outlined.ContentCopy,
                    contentDescription = stringResource(R.string.recent_note_copy_description),
                    modifier = Modifier.size(14.dp),
                    tint = if (copied) colors.accent else colors.textMute,
                )
            }
        }
        // Only the first four lines are shown, with an ellipsis after that. The copy button still
        // copies the whole text.
        Text(
            text = text,
            color = colors.text,
            fontSize = 13.sp,
            maxLines = 4,
            overflow = TextOverflow.Ellipsis,
        )
    }
}
