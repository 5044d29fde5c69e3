/*
 * Applies pending pulls and then adopts stored open-tab settings for the current epoch under the
 * push lock. The update counter is bumped afterwards unless an exception escapes.
 */
package tmux

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

internal class TmuxTabsPullJob(
    private val owner: TmuxRepository,
    private val startAccountId: Int,
) {
    suspend fun run() {
        owner.pushLock.withLock {
            if (startAccountId != owner.epoch) return@withLock
            if (!owner.syncEnabledFlag()) return@withLock
            owner.applyPendingPull()
            // Adoption waits until the sync client and the local push count are both idle.
            if (owner.syncClient.hasPendingWork() || owner.pendingLocalPushes.get() != 0) return@withLock
            val blob = owner.settingsStore.readBlob()
            owner.adoptOpenTabs(blob)
            val prefs = owner.settingsStore.preferences()
            val legacy = prefs.getString("pulled_open_tmux_tabs_v1", null)
            // Adopted after the blob, so this value is applied last when both exist.
            if (legacy != null) {
                // The stored value is the bare tab list; wrap it as a settings object.
                owner.adoptOpenTabs(
                    """{"open_tmux_tabs":$legacy}""",
                )
            }
        }
        owner.updatedAtCounter.update { it + 1 }
    }
}
