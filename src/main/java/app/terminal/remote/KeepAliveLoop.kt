/*
 * Waits the configured interval, probes the session, and calls the listener's onDead once
 * consecutive failed probes reach the configured maximum, which also ends the loop.
 */
package app.terminal.remote

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Probes the connection at a fixed interval and reports the
// transport dead after too many consecutive unanswered probes.
internal suspend fun CoroutineScope.keepAliveLoop(scheduler: KeepAliveScheduler) {
    val state = KeepAliveState(scheduler.config.maxMissedReplies)
    while (isActive) {
        delay(scheduler.config.interval)
        if (scheduler.session.probe()) {
            // A successful probe clears the miss count, so only unbroken runs of failures count;
            // with a maximum of 3, the sequence fail, fail, succeed, fail leaves the count at 1.
            if (!state.awaitingReply) state.missedReplies = 0
        } else {
            Log.w(
                "Terminal.SSH",
                "Keepalive probe unanswered consecutive_misses:${state.missedReplies + 1}",
            )
            if (!state.awaitingReply && ++state.missedReplies >= state.maxMissedReplies) {
                state.awaitingReply = true
                Log.e(
                    "Terminal.SSH",
                    "Keepalive declared transport dead after misses:" +
                            scheduler.config.maxMissedReplies,
                )
                scheduler.listener.onDead()
                return
            }
        }
    }
}
