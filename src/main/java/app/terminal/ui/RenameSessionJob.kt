package app.terminal.ui

import app.thumbnail.ThumbnailCache
import tmux.TmuxSessionRecord

/** An in-flight server-side session rename, captured with the values it was started with. */
class RenameSessionJob(
    val repository: ThumbnailCache,
    val name: String,
    val request: TmuxSessionRecord,
) {
    /** Renames the session identified by the record's id. */
    suspend fun run() {
        // The session is found by the record's id, so its old name is never used.
        repository.rename(name, request.id)
    }
}
