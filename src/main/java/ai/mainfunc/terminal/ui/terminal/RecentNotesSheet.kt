/*
 * Shows one host command's notes in a dialog as editable drafts and saves them only when the
 * dialog closes. The starting list is read once from the synced note records, which are empty
 * unless sync is Ready, merged with the command's non-blank notes. Each draft's id tells where it
 * came from: ids below seed.size are seeded notes, and higher ones were added in this session. The
 * rows share this composable's state lists for deletes, copies and undo. Undo and restore add a
 * note back with a new id and mark its trash entry consumed. On close, drafts are written back per
 * record, missing or blank seeded notes are deleted, and consumed trash entries, plus any that a
 * typed note nets out, are removed from the trash.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.TrashedNote
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import ai.mainfunc.terminal.data.sync.dto.commandNoteRecordsFor
import ai.mainfunc.terminal.data.sync.dto.preferredNoteHostId
import ai.mainfunc.terminal.ui.theme.AppTheme
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.terminal.storage.NoteTrashStore

/**
 * The notes of one host command: a row per note (edit, copy, delete into the note trash), an add
 * button, the undo of the last delete and this command's trash to restore from. The notes are
 * saved as note records when the sheet closes. The Java copy of its body is
 * app/terminal/ui/EphemeralNoteListContent.
 */
@Composable
internal fun RecentNotesSheet(
    repo: SyncRepository,
    host: CloudHost,
    command: StartupCommand,
    noteTrashStore: NoteTrashStore,
    settingsStore: SettingsStore,
    onDismiss: () -> Unit,
) {
    val colors = AppTheme.colors
    // Computed once per sheet, so records added elsewhere while the sheet is open do not show
    // until it is opened again.
    val records = remember { commandNoteRecordsFor((repo.state.value as? SyncRepository.State.Ready)?.commandNotes.orEmpty(), host, command.id) }
    // Used as the host key for trash entries, so the trash view and the rows agree on which
    // entries belong to this command.
    val hostId = host.preferredNoteHostId(records)
    // A seeded note's id is its index in seed; added notes take ids after them.
    val seed = remember { seedNoteDraft(records, command.notes.filter { it.text.isNotBlank() }, hostId, command.id) }
    // Ids equal seed positions, so the note at seed index 2 has id 2. Close relies on this to find
    // each note's record again.
    val notes = remember { seed.mapIndexed { i, row -> NoteDraft(i.toLong(), row.text, row.color) }.toMutableStateList() }
    // Starts right after the seed, so the first note added to a three-note seed gets id 3.
    val nextId = remember { mutableLongStateOf(seed.size.toLong()) }
    // Notes whose ids are listed here are hidden by the AnimatedVisibility below.
    val removingIds = remember { mutableStateListOf<Long>() }
    // Id of the note open in the editor, or null. The editor at the end of the function follows
    // it.
    val editingId = remember { mutableStateOf<Long?>(null) }
    val copiedNoteId = remember { mutableStateOf<Long?>(null) }
    val deleteCooldown = remember { mutableStateOf(false) }
    // Trash entries made during this sheet. At close they are checked against typed notes.
    val sessionTrashRows = remember { mutableStateListOf<TrashedNote>() }
    // The last delete the undo bar can take back, or null while the bar is hidden.
    val undoTarget = remember { mutableStateOf<UndoTarget?>(null) }
    // Notes brought back by undo or from the trash (not typed), and the trash entries they used.
    val restoredIds = remember { mutableStateListOf<Long>() }
    // A trash entry's id lands here when its note is brought back. Such entries are left out of
    // the trash view and removed from the store at close.
    val consumedTrashIds = remember { mutableStateListOf<Long>() }
    val trashOpen = remember { mutableStateOf(false) }
    val clipboard = LocalClipboardManager.current
    val scope = rememberCoroutineScope()

    // Inserts a note at index and returns its id; the post-increment hands out the current nextId
    // and moves the counter on. A non-null trashId marks the note as restored, so close does not
    // count it as typed and removes that trash entry.
    fun addNote(index: Int, text: String, color: String?, trashId: Long?): Long {
        val id = nextId.longValue++
        notes.add(index, NoteDraft(id, text, color))
        if (trashId != null) {
            restoredIds += id
            consumedTrashIds += trashId
        }
        return id
    }

    // Blank or deleted seeded notes are deleted; a typed note matching one trashed here takes it out of the trash.
    val close = {
        val draft = notes.map { n -> seed.getOrNull(n.id.toInt())?.copy(text = n.text, color = n.color) ?: NoteDraftRow(text = n.text, color = n.color) }
        val deletedIds = seed.filterIndexed { i, _ -> notes.none { it.id == i.toLong() && it.text.isNotBlank() } }.mapNotNull { it.recordId }
        val typedAdds = notes.filter { it.id >= seed.size && it.id !in restoredIds }.map { CommandNote(it.text.trim(), it.color) }
        saveCommandNotesPerRecord(repo, host, command, draft, deletedIds)
        (consumedTrashIds + nettedOutTrashIds(sessionTrashRows, consumedTrashIds.toSet(), typedAdds)).forEach(noteTrashStore::removeEntry)
        onDismiss()
    }

    // Dismissing by back or by an outside tap runs close, so those paths save the notes too. The
    // platform width is turned off so the 0.86 width fraction applies.
    Dialog(onDismissRequest = close, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Column(
            modifier = Modifier
                .fillMaxWidth(0.86f)
                .clip(RoundedCornerShape(16.dp))
                .background(colors.bgModal)
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The back arrow shows only in the trash view and returns to the list.
                if (trashOpen.value) {
                    IconButton(onClick = { trashOpen.value = false }, modifier = Modifier.size(32.dp)) { RecentNoteBackIcon(colors)() }
                }
                Text(
                    stringResource(if (trashOpen.value) R.string.recent_notes_picker_title else R.string.recent_notes_title),
                    modifier = Modifier.weight(1f),
                    color = colors.textStrong,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                if (!trashOpen.value) {
                    // Adds an empty note at the end and opens the editor on it at once.
                    IconButton(onClick = { editingId.value = addNote(notes.size, "", null, null) }, modifier = Modifier.size(32.dp)) { RecentNoteAddIcon(colors)() }
                    IconButton(onClick = { trashOpen.value = true }, modifier = Modifier.size(32.dp)) { RecentNoteTrashIcon(colors)() }
                }
                IconButton(onClick = close, modifier = Modifier.size(32.dp)) { RecentNoteCloseIcon(colors)() }
            }
            // Both views share the 420 dp height cap and scroll inside it.
            val listModifier = Modifier.heightIn(max = 420.dp).verticalScroll(rememberScrollState())
            if (!trashOpen.value) {
                Column(listModifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // Each row sits in key(note.id), so a row's remembered state follows its note
                    // when notes are inserted or removed above it.
                    notes.forEach { note ->
                        key(note.id) {
                            val row = RecentNoteRow(
                                colors, removingIds, note, editingId, clipboard, scope, noteTrashStore, hostId, command.id,
                                copiedNoteId, deleteCooldown, notes, sessionTrashRows, undoTarget,
                            )
                            // Only the enter animation is set, so a note added back by undo or
                            // restore expands in.
                            AnimatedVisibility(
                                visible = note.id !in removingIds,
                                enter = expandVertically(tween(250)) + fadeIn(tween(200)),
                            ) { with(row) { invoke() } }
                        }
                    }
                }
                // Shown while there is a delete to undo.
                undoTarget.value?.let { undo ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(colors.bgRaised)
                            .border(1.dp, colors.hairline, RoundedCornerShape(10.dp))
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(stringResource(R.string.recent_note_delete_prompt), Modifier.weight(1f), color = colors.textMute, fontSize = 12.5.sp)
                        Text(
                            stringResource(R.string.recent_note_delete_confirm),
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .clickable {
                                    // Puts the note back at its old place, clamped to the list: if
                                    // it was at index 4 and only two notes remain, it goes to
                                    // index 2, the end. It gets a fresh id, so a seeded note
                                    // brought back this way is saved at close as a new record,
                                    // while its old record counts as deleted.
                                    addNote(undo.index.coerceIn(0, notes.size), undo.text, undo.color, undo.trashId)
                                    // Clearing the target hides the bar, so one delete can be
                                    // undone only once.
                                    undoTarget.value = null
                                }
                                .padding(horizontal = 10.dp, vertical = 8.dp),
                            color = colors.accent,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }
            } else {
                // Keyed on the count of consumed entries, so a restore reloads the list. Leaving
                // the trash view drops this remembered value, so the store is read again each time
                // the view opens.
                val trash = remember(consumedTrashIds.size) {
                    noteTrashStore.loadTrash().filterIsInstance<TrashedNote>()
                        .filter { it.hostId == hostId && it.commandId == command.id && it.id !in consumedTrashIds }
                }
                if (trash.isEmpty()) {
                    Text(stringResource(R.string.recent_note_trash_empty), color = colors.textMute, fontSize = 13.sp)
                }
                Column(listModifier, verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    trash.forEach { trashed ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(10.dp))
                                .background(colors.bgRaised)
                                .border(1.dp, colors.hairline, RoundedCornerShape(10.dp))
                                .padding(start = 10.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(trashed.text, Modifier.weight(1f), color = colors.text, fontSize = 13.sp, maxLines = 3)
                            // Restoring appends the note, consumes its trash entry and goes back
                            // to the list.
                            TextButton(onClick = {
                                addNote(notes.size, trashed.text, trashed.color, trashed.id)
                                trashOpen.value = false
                            }) { Text(stringResource(R.string.recent_note_trash_restore), color = colors.accent) }
                        }
                    }
                }
            }
        }
    }

    // The editor shows over the dialog for the note whose id is editingId. On commit, the text and
    // color are written into that draft, and nothing reaches the store before close. If the note
    // is no longer in the list, no editor shows.
    notes.firstOrNull { it.id == editingId.value }?.let { note ->
        NoteEditorScreen(
            initialText = note.text,
            initialColor = note.color,
            onCommit = { text, color ->
                note.text = text
                note.color = color
                editingId.value = null
            },
            colorNames = settingsStore.noteColorNames.collectAsState().value,
            onRenameColor = NoteColorNameSetter(settingsStore),
        )
    }
}
