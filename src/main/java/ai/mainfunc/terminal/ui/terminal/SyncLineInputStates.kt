/*
 * Reconciles the per-session line-input map with the current session list. It first drops state
 * for sessions that no longer exist. Then each terminal session without state gets state rebuilt
 * from its stored draft record, keyed by host id and startup command id.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.LineDraftStore
import ai.mainfunc.terminal.term.input.draftPersistSignature
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.TerminalSessionEntry

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Чистит [lineInputStates], оставляя состояния только для живых сессий, а для терминальных сессий
 * без состояния поднимает сохранённые черновики из [outerLineDraftStore].
 */
internal suspend fun syncLineInputStates(
    lineInputStates: SnapshotStateMap<Long, LineInputSessionState>,
    sessions: State<List<SessionEntry>>,
    outerLineDraftStore: LineDraftStore,
) {
    val liveIds = sessions.value.map { it.id }.toSet()
    // Removing keys through the keys view drops the matching map entries, so closed sessions lose
    // their input state.
    lineInputStates.keys.retainAll(liveIds)
    for (entry in sessions.value.filterIsInstance<TerminalSessionEntry>()) {
        if (entry.id in lineInputStates) continue
        // Sessions with no host id, no stored record or an empty record are skipped and get no
        // state.
        val hostId = entry.hostId ?: continue
        val record = outerLineDraftStore.load(LineDraftStore.keyOf(hostId, entry.startupCommandId)) ?: continue
        if (record.isEmpty) continue
        val state = LineInputSessionState()
        state.walk.restoreDrafts(record.drafts)
        state.draftCount = state.walk.draftCount
        if (record.live.isNotBlank()) {
            // The caret is placed at the end of the restored text; for example, "ls -la" puts it
            // at offset 6.
            state.value = TextFieldValue(record.live, TextRange(record.live.length))
        }
        // подпись уже сохранённого состояния: текущий текст и черновики
        state.persistedSig = draftPersistSignature(state.value.text, state.walk.snapshotDrafts())
        lineInputStates[entry.id] = state
    }
}
