/*
 * Forces one reconcile immediately, then runs an unforced reconcile every two minutes.
 */
package app.sync

import kotlinx.coroutines.delay

internal suspend fun pollLoop(owner: SyncController) {
    owner.repo.reconcile(true)
    while (true) {
        delay(120_000L)
        owner.repo.reconcile(false)
    }
}
