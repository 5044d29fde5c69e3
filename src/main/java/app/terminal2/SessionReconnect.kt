/*
 * Reconnects a failed session, or a closed one when forced, by claiming it as opened, taking a
 * fresh epoch, dropping the old connection and restarting the tab.
 */
package app.terminal2

import android.util.Log

internal class SessionReconnect(
    private val session: TerminalSession,
    private val force: Boolean,
    private val sessionId: Long,
    private val reconnector: TerminalSessionManager,
) {
    suspend operator fun invoke() {
        // Only one caller may move the session out of a terminal state; others are skipped.
        val epoch: Long? = synchronized(session) {
            val current = session.stateFlow.value
            val tabFailed = current is TabEventFailed
            val tabClosed = current is TabEventClosed
            // Closed counts only with force; compareAndSet fails if another caller changed the
            // state since it was read.
            if ((tabFailed || (force && tabClosed)) &&
                session.stateFlow.compareAndSet(current, TabEventOpened)
            ) {
                session.epochCounter.incrementAndGet()
            } else null
        }
        if (epoch == null) {
            Log.i("Terminal.Sessions", "Reconnect skipped — concurrent in-flight or not in a terminal state id:$sessionId state:${session.state.value::class.simpleName}")
            return
        }
        Log.i("Terminal.Sessions", "Reconnect started id:$sessionId label:${session.label} epoch:$epoch")
        session.cleanupOldConnection()
        val snap = session.transport.snapshots.value
        // Reuses the transport's last column and row counts so the new tab keeps its size.
        reconnector.bootstrapTab(session, epoch, snap.cols, snap.rows)
    }
}
