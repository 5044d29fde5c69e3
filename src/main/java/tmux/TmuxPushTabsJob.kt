/*
 * Pushes a new open-tab id set for one account epoch, serialized with the other tmux jobs through
 * the shared push lock. The run stops early if the epoch changed, sync is off, the epoch apply
 * fails, or a forced push finds local tab state. Otherwise it removes duplicate ids, picks a
 * strictly increasing timestamp, builds a blob, enqueues and stores it, then emits the new tabs.
 * The finally block bumps the update counter on every exit and decrements the pending-push count
 * for non-forced runs.
 */
package tmux

import android.util.Log
import kotlin.math.max
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * Push the requested open tmux tab set under [TmuxRepository.pushLock].
 * Forced pushes are dropped while [TmuxRepository.hasLocalTabState] holds;
 * non-forced ones release their [TmuxRepository.pendingLocalPushes] slot when done.
 */
internal class TmuxPushTabsJob(
    private val owner: TmuxRepository,
    private val force: Boolean,
    private val startAccountId: Int,
    private val requestedIds: List<String>,
) {
    suspend fun run() {
        try {
            owner.pushLock.withLock {
                if (startAccountId != owner.epoch) return@withLock
                if (!owner.syncEnabledFlag()) return@withLock
                val schemaFresh = owner.applyIfCurrentEpoch(startAccountId)
                if (!schemaFresh) return@withLock
                if (force && owner.hasLocalTabState()) return@withLock
                val current = owner.localTabs.value
                val nextUpdatedAt = System.currentTimeMillis()
                // 2^53 - 1 leaves no later timestamp to move to.
                if (current?.updatedAt == 9007199254740991L) return@withLock
                // The floor keeps timestamps strictly increasing even if the clock goes backwards:
                // with a current updatedAt of 5000 and a clock of 4990, the floor is 5001 and so
                // is the timestamp; with no current tabs the floor is 0.
                val floor = (current?.updatedAt ?: -1L) + 1L
                val timestamp = max(nextUpdatedAt, floor)
                // Keeps the first occurrence of each id in order, so ["a","b","a"] becomes
                // ["a","b"].
                val normalizedIds = requestedIds.toSet().toList()
                // An unchanged id set needs no push.
                val next = if (current?.recordIds == normalizedIds) {
                    null
                } else {
                    OpenTmuxTabs(updatedAt = timestamp, recordIds = normalizedIds)
                }
                // A null result from the blob builder leaves plaintext null, and nothing is
                // enqueued or written.
                val plaintext = next?.let {
                    q5.h_2.t0(owner.settingsStore.readBlob(), it, true, null) ?: return@let null
                }
                if (next != null && plaintext != null) {
                    owner.syncClient.enqueuePush(plaintext)
                    owner.settingsStore.saveBlob(plaintext)
                    owner.settingsStore.preferences().edit()
                        .putString("open_tmux_tabs_v1", q5.h_2.k0(next))
                        .apply()
                    // Observers see the new tabs only after the blob and preference writes have
                    // been issued.
                    owner.localTabs.emit(next)
                    Log.i(
                        "Terminal.TmuxRepo",
                        "Open tmux tabs push enqueued count:${next.recordIds.size} updated_at:${next.updatedAt}",
                    )
                }
            }
        } finally {
            // Runs in finally, so early returns and exceptions still decrement the count for
            // non-forced runs.
            if (!force) {
                owner.pendingLocalPushes.decrementAndGet()
            }
            owner.updatedAtCounter.update { it + 1 }
        }
    }
}
