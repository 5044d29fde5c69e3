/*
 * Composes the line editor that sits over a terminal tab, around the shared LineInputSessionState.
 * The pane restores the tab's drafts when it opens or when the recall scope changes, and saves
 * them after edits and after each send. Sent lines are written into a backlog keyed by that scope.
 * Sending takes one of two paths: with no attachments the text goes straight to the session's
 * adapter; otherwise uploadAttachments is handed a copy of the attachment list together with the
 * same flush function. The recall buttons step a walk held in the state, and saveComposerDrafts
 * reads that walk, so text typed before a walk is still what gets saved.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.DraftRecord
import ai.mainfunc.terminal.data.LineBacklogStore
import ai.mainfunc.terminal.data.LineDraftStore
import ai.mainfunc.terminal.data.SettingsStore
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.term.input.ComposerAttachment
import ai.mainfunc.terminal.term.input.LineBacklogSheet
import ai.mainfunc.terminal.term.input.LineComposerOverlay
import ai.mainfunc.terminal.term.input.composerBacklogKey
import ai.mainfunc.terminal.term.input.draftPersistSignature
import ai.mainfunc.terminal.term.input.stripAttachmentMarker
import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.launch

/**
 * The line composer over a terminal tab, kept in [lineState]: its text and drafts come back for
 * the tab's host and command and are saved a second after each edit; sent lines go to the backlog
 * the recall scope setting picks, which the recall buttons walk; picked files are planned under
 * /tmp, shown as `[FileN](path)` in the line and uploaded when the line is sent.
 */
@Composable
internal fun LineComposerPane(
    entry: TerminalSessionEntry,
    lineState: LineInputSessionState,
    settingsStore: SettingsStore,
    lineDraftStore: LineDraftStore,
    tmpUploadCoordinator: TmpUploadCoordinator,
    downloadsRepository: DownloadsRepository,
    onSaveSnippet: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Remembered for the life of this composition, so the store is built once per pane rather than
    // on every recomposition.
    val lineBacklogStore = remember { LineBacklogStore(context) }
    // Passed to restoreComposerDrafts as the State holder itself, not as a value read here.
    val recallScope = settingsStore.composerRecallScope.collectAsState()
    // Can be null. Every backlog write below is guarded with ?.let, so without a key, sent and
    // deleted lines change only the in-memory buffer.
    val backlogKey = composerBacklogKey(recallScope.value, entry.hostId, entry.startupCommandId)
    var backlogOpen by remember { mutableStateOf(false) }
    // Resolved here because stringResource works only during composition, while the message is
    // needed later inside the upload coroutine.
    val uploadFailed = stringResource(R.string.operation_failed)
    // Keyed on the tab id and the backlog key. Switching tabs or changing the recall scope cancels
    // the running restore and starts a new one for the new key.
    LaunchedEffect(entry.id, backlogKey) {
        restoreComposerDrafts(backlogKey, lineState, lineBacklogStore, entry, lineState.bufferState, recallScope, lineDraftStore)
    }
    // Keyed only on lineState, so the collector lives as long as this state object. Each change it
    // reports leads to saveComposerDrafts, which skips the write when nothing differs from what
    // was last stored.
    LaunchedEffect(lineState) { collectDraftChanges(lineState) { saveComposerDrafts(entry, lineState, lineDraftStore) } }
    // Sends the field's text, with a carriage return when withNewline is true, records it in the
    // buffer and persists the buffer under the backlog key, then resets the walk and the field.
    // The draft save comes after the field is cleared, so the stored live text becomes empty.
    // Bumping backlogRevision makes an open backlog sheet read the new list, and onDismiss runs
    // last, closing the composer after every send.
    val flush: (Boolean) -> Unit = { withNewline ->
        val text = lineState.value.text
        entry.adapter.sendInput((if (withNewline) text + "\r" else text).toByteArray())
        lineState.bufferState.record(text)
        backlogKey?.let { lineBacklogStore.save(it, lineState.bufferState.snapshot()) }
        lineState.backlogRevision++
        lineState.walk.onFlushed()
        lineState.walkPosition = null
        lineState.value = TextFieldValue()
        saveComposerDrafts(entry, lineState, lineDraftStore)
        onDismiss()
    }
    // With files attached, the line goes out once every file is on the host.
    val send: (Boolean) -> Unit = { withNewline ->
        if (lineState.attachments.isEmpty()) {
            // No attachments, so the text leaves at once.
            flush(withNewline)
        } else if (!lineState.uploadingAttachments) {
            // Set before launching, so the flag is already true if send is called again before the
            // coroutine starts.
            lineState.uploadingAttachments = true
            // The job is kept so the overlay's cancel button can stop the upload.
            lineState.uploadJob = scope.launch {
                // The attachment list is copied with toList, so removing a chip during the upload
                // does not change the list being uploaded.
                uploadAttachments(
                    lineState.attachments.toList(), lineState, flush, withNewline, context, uploadFailed,
                    tmpUploadCoordinator, entry, downloadsRepository,
                )
            }
        }
    }
    // Runs with every URI the user picked. A cancelled pick gives an empty list and changes
    // nothing.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        for (uri in uris) {
            // Only plans where the file will go on the host; the upload itself waits for send.
            val planned = tmpUploadCoordinator.plan(uri)
            lineState.attachments += planned
            lineState.modeEnabled = true
            // One counter serves images and other files alike and keeps counting for the whole
            // session. Picking a photo and then a PDF gives [Image1] and [File2], and a later pick
            // continues from 3.
            lineState.attachmentOrdinal++
            val kind = if (planned.mimeType?.startsWith("image/") == true) "Image" else "File"
            val marker = "[$kind${lineState.attachmentOrdinal}](${planned.remotePath})"
            // Read again for each URI, because the previous iteration moved the caret to just
            // after its marker; several picked files therefore land one after another.
            val value = lineState.value
            // Replaces the selection, or inserts at the caret, using min and max, which also holds
            // for a selection made right to left. With text "abcd", caret at 2 and the
            // 19-character marker "[File1](/tmp/a.txt)", the result is "ab[File1](/tmp/a.txt)cd"
            // with the caret at 21.
            val text = value.text.substring(0, value.selection.min) + marker + value.text.substring(value.selection.max)
            lineState.value = TextFieldValue(text, TextRange(value.selection.min + marker.length))
        }
    }
    // onSend adds a carriage return and onSendRaw sends the text bare. Removing a chip drops every
    // attachment with that remote path and strips its marker from the text, so that file is not
    // uploaded.
    LineComposerOverlay(
        value = lineState.value,
        onValueChange = { lineState.value = it },
        onSend = { send(true) },
        onSendRaw = { send(false) },
        onRecallOlder = { recallComposerLine(lineState, older = true) },
        onRecallNewer = { recallComposerLine(lineState, older = false) },
        onOpenBacklog = { backlogOpen = true },
        onDismiss = onDismiss,
        onSaveSnippet = onSaveSnippet,
        onPickAttachments = { picker.launch("*/*") },
        uploading = lineState.uploadingAttachments,
        onCancelUpload = { lineState.uploadJob?.cancel() },
        attachments = lineState.attachments.map { ComposerAttachment(it.remotePath, it.displayName, it.mimeType?.startsWith("image/") == true) },
        onRemoveAttachment = { removed ->
            lineState.attachments.removeAll { it.remotePath == removed.remotePath }
            lineState.value = stripAttachmentMarker(lineState.value, removed.remotePath)
        },
        position = lineState.walkPosition,
        focusKey = entry.id,
        onEscape = onDismiss,
    )
    if (backlogOpen) {
        // The revision is read so a change to the backlog shows at once.
        val backlog = lineState.backlogRevision.let { lineState.bufferState.backlog }
        // Picking a line fills the field with it, caret at the end, and closes the sheet. Deleting
        // removes the line from the buffer, persists the buffer when there is a key, and bumps the
        // revision so the sheet shows the shorter list.
        LineBacklogSheet(
            backlog = backlog,
            onPick = { line -> lineState.value = TextFieldValue(line, TextRange(line.length)); backlogOpen = false },
            onDelete = { line ->
                lineState.bufferState.remove(line)
                backlogKey?.let { lineBacklogStore.save(it, lineState.bufferState.snapshot()) }
                lineState.backlogRevision++
            },
            onSaveSnippet = { onSaveSnippet() },
            onDismiss = { backlogOpen = false },
        )
    }
}

/** Steps the recall walk one line older or newer; the field shows the line it lands on. */
internal fun recallComposerLine(lineState: LineInputSessionState, older: Boolean) {
    val current = lineState.value.text
    // A null step means there is no line further in that direction, and the field is left
    // unchanged.
    val text = (if (older) lineState.walk.stepOlder(current) else lineState.walk.stepNewer(current)) ?: return
    lineState.value = TextFieldValue(text, TextRange(text.length))
    // The position and draft count are copied out of the walk so the overlay, which reads
    // lineState, can show them.
    lineState.walkPosition = lineState.walk.position()
    lineState.draftCount = lineState.walk.draftCount
}

/**
 * Stores the composer's live text and drafts under the tab's host and command, unless they are
 * what was stored last. A tab without a host keeps its drafts in memory only.
 */
internal fun saveComposerDrafts(entry: TerminalSessionEntry, lineState: LineInputSessionState, lineDraftStore: LineDraftStore) {
    // Returns before any state changes, so persistedSig and draftCount also stay as they were.
    val hostId = entry.hostId ?: return
    // While a walk is active the field shows a recalled line. The text the user had typed before
    // walking, kept by the walk, is therefore what gets saved.
    val live = if (lineState.walk.isWalking) lineState.walk.savedLive else lineState.value.text
    val drafts = lineState.walk.snapshotDrafts()
    // The signature covers both the live text and the drafts, so a change to either leads to a
    // write.
    val sig = draftPersistSignature(live, drafts)
    if (sig == lineState.persistedSig) return
    // Keyed by host and startup command, so every tab on the same host and command shares one
    // record. The drafts list is copied into a new ArrayList for the record.
    lineDraftStore.save(LineDraftStore.keyOf(hostId, entry.startupCommandId), DraftRecord(live, ArrayList(drafts)))
    // Recorded only after the save call, so the next call with the same content returns early.
    lineState.persistedSig = sig
    lineState.draftCount = lineState.walk.draftCount
}

/** The settings row of the composer's recall scope: which sent lines the recall walks. */
@Composable
internal fun ComposerRecallScopeRow(settingsStore: SettingsStore) {
    val current by settingsStore.composerRecallScope.collectAsState()
    // Remembered per store, so the same setter is reused across recompositions.
    val onSelect: (String) -> Unit = remember(settingsStore) { ComposerRecallScopeSetter(settingsStore) }
    Column {
        Text(stringResource(R.string.settings_scope_card_title))
        for (scope in SettingsStore.COMPOSER_SCOPES) {
            // Any scope string without its own label falls back to the default text.
            val label = when (scope) {
                "tab" -> R.string.settings_scope_tab
                "host" -> R.string.settings_scope_host
                "global" -> R.string.settings_scope_global
                else -> R.string.settings_scope_default
            }
            // The whole row is the tap target. The radio button below has no click handler of its
            // own, so each tap is handled once, by the row.
            Row(
                modifier = Modifier.fillMaxWidth().selectable(scope == current) { onSelect(scope) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = scope == current, onClick = null)
                Text(stringResource(label))
            }
        }
    }
}
