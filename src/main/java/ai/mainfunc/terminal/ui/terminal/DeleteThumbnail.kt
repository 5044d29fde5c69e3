package ai.mainfunc.terminal.ui.terminal

import tmux.TmuxSessionRecord
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore

/** Best-effort thumbnail purge for a deleted tmux session record. */
internal suspend fun deleteThumbnail(
    thumbnailStore: ThumbnailStore,
    hostId: String,
    record: TmuxSessionRecord,
) {
    // Keyed by the caller's hostId, not record.hostId.
    thumbnailStore.delete(hostId, record.id)
}
