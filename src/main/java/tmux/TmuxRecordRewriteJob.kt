/*
 * Rewrites the in-memory session list with a caller-supplied transform and pushes the result,
 * holding the push lock and first waiting for the sync client to go idle. The sessions flow
 * changes only when the push succeeds. Each run reports one WriteOutcome to onComplete and bumps
 * the update counter, even on failure.
 */
package tmux

import android.util.Log
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * Rewrite the session records under [TmuxRepository.pushLock]. The
 * [transform] receives the current in-memory session list and returns the next
 * list, or null to skip (target already gone).
 */
internal class TmuxRecordRewriteJob(
    private val owner: TmuxRepository,
    private val onComplete: ((WriteOutcome) -> Unit)?,
    private val startAccountId: Int,
    private val transform: (List<TmuxSessionRecord>) -> List<TmuxSessionRecord>?,
) {
    suspend fun run() {
        var result: WriteOutcome? = null
        try {
            result = owner.pushLock.withLock {
                owner.syncClient.awaitIdle(true)
                // A failed apply maps to SKIPPED if the epoch moved, since the account switched,
                // and to REFUSED if it still matches.
                if (!owner.applyIfCurrentEpoch(startAccountId)) {
                    if (startAccountId != owner.epoch) WriteOutcome.SKIPPED else WriteOutcome.REFUSED
                } else if (startAccountId != owner.epoch) {
                    Log.i("Terminal.TmuxRepo", "Tmux record rewrite discarded: account switched")
                    WriteOutcome.SKIPPED
                } else {
                    val current = owner._sessions.value
                    val next = transform(current)
                    if (next == null) {
                        Log.d("Terminal.TmuxRepo", "Tmux record rewrite skipped (target vanished)")
                        WriteOutcome.SKIPPED
                    } else if (!owner.pushSessions(next)) {
                        WriteOutcome.REFUSED
                    } else {
                        // Emitted only after pushSessions returns true, so a refused push leaves
                        // the in-memory list unchanged.
                        owner._sessions.emit(next)
                        WriteOutcome.WRITTEN
                    }
                }
            }
        } finally {
            owner.updatedAtCounter.update { it + 1 }
            // If the lock or body threw, result is still null and SKIPPED is reported.
            onComplete?.invoke(result ?: WriteOutcome.SKIPPED)
        }
    }
}
