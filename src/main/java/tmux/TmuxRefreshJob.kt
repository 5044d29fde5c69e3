package tmux

import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/** Run [TmuxRepository.applyPendingPull] under [TmuxRepository.pushLock], then bump the update counter. */
internal class TmuxRefreshJob(
    private val owner: TmuxRepository,
) {
    suspend fun run() {
        owner.pushLock.withLock {
            owner.applyPendingPull()
        }
        // Bumped after the lock is released, even if nothing was pulled.
        owner.updatedAtCounter.update { it + 1 }
    }
}
