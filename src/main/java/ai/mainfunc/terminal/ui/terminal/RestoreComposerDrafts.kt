/*
 * Restores the line composer for a session. If a backlog key is given, it ends any history walk
 * and loads that recall backlog into the line buffer. In command scope, a key with no stored
 * backlog is first seeded from the host-wide one. It then reloads the saved live line and
 * per-entry drafts for the host and startup command. This happens only when no walk is active and
 * the current text and drafts match the last persisted signature, or nothing was persisted yet, so
 * unsaved edits are not overwritten.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.LineBacklogStore
import ai.mainfunc.terminal.data.LineDraftStore
import ai.mainfunc.terminal.term.input.LineBufferState
import ai.mainfunc.terminal.term.input.draftPersistSignature
import ai.mainfunc.terminal.term.session.TerminalSessionEntry

import androidx.compose.runtime.State
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

internal fun restoreComposerDrafts(
    backlogKey: String?,
    lineState: LineInputSessionState,
    lineBacklogStore: LineBacklogStore,
    session: TerminalSessionEntry,
    lineBufferState: LineBufferState,
    composerRecallScope: State<String>,
    lineDraftStore: LineDraftStore,
) {
    if (backlogKey != null) {
        // Ending the walk yields the text to show outside it, and the field is replaced only if
        // that differs, with the cursor at the end.
        val exitedWalk = lineState.walk.endWalk(lineState.value.text)
        if (exitedWalk != lineState.value.text) {
            lineState.value = TextFieldValue(
                text = exitedWalk,
                selection = TextRange(exitedWalk.length),
            )
        }
        lineState.walkPosition = null
        var backlog = lineBacklogStore.load(backlogKey)
        // Seed a fresh command-scoped backlog from the host-wide one
        if (!lineBacklogStore.contains(backlogKey) && composerRecallScope.value == "command") {
            val hostId = session.hostId
            if (hostId != null) {
                backlog = lineBacklogStore.load(hostId)
                lineBacklogStore.save(backlogKey, backlog)
            }
        }
        lineBufferState.restore(backlog)
        // The revision counter changes so anything comparing it can tell the backlog was replaced.
        lineState.backlogRevision++
    }
    val draftHostId = session.hostId
    if (draftHostId != null) {
        val pendingSig = draftPersistSignature(
            live = lineState.value.text,
            drafts = lineState.walk.snapshotDrafts(),
        )
        if (!lineState.walk.isWalking &&
            (lineState.persistedSig == null || pendingSig == lineState.persistedSig)
        ) {
            // With no stored record, drafts and the live line are restored as empty.
            val record = lineDraftStore.load(LineDraftStore.keyOf(draftHostId, session.startupCommandId))
            lineState.walk.restoreDrafts(record?.drafts.orEmpty())
            val restoredLive = record?.live.orEmpty()
            if (lineState.value.text != restoredLive) {
                lineState.value = TextFieldValue(
                    text = restoredLive,
                    selection = TextRange(restoredLive.length),
                )
            }
            // Stores the signature of what was just restored so a later call can tell whether
            // anything changed since.
            lineState.persistedSig = draftPersistSignature(
                live = lineState.value.text,
                drafts = lineState.walk.snapshotDrafts(),
            )
        }
    }
    // Updated on every call, even when neither block ran.
    lineState.draftCount = lineState.walk.draftCount
}
