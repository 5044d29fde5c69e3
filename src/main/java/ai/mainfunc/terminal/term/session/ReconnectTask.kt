/*
 * Restarts a terminal session's connection. It asks the entry for a reconnect epoch, cleans up the
 * old connection, then has the repository connect again at the adapter's current column and row
 * count.
 */
package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.term.adapter.TerminalSnapshot

import android.util.Log

/** Coroutine body for [SessionsRepository.reconnect]. */
internal class ReconnectTask(
    private val entry: TerminalSessionEntry,
    private val force: Boolean,
    private val id: Long,
    private val repository: SessionsRepository,
) {
    suspend operator fun invoke() {
        // A null result means the entry declined, and nothing else runs. Otherwise the epoch is
        // handed on to attemptConnection.
        val epoch = entry.beginReconnect(force)
        if (epoch == null) {
            Log.i(
                "Terminal.Sessions",
                "Reconnect skipped — concurrent in-flight or not in a terminal state " +
                    "id:$id state:${entry.state.value::class.simpleName}",
            )
            return
        }
        Log.i("Terminal.Sessions", "Reconnect started id:$id label:${entry.label} epoch:$epoch")
        // The old connection is cleaned up before attemptConnection opens a new one.
        entry.cleanupOldConnection()
        val snap: TerminalSnapshot = entry.adapter.state.value
        repository.attemptConnection(entry, epoch, snap.cols, snap.rows)
    }
}
