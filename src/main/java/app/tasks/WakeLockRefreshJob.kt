package app.tasks

import ai.mainfunc.terminal.KeepaliveService
import kotlinx.coroutines.delay

/**
 * The keepalive wake lock is taken with a 24 h safety timeout; while the service runs this job
 * takes it again every hour, so a lock the timeout released is held again.
 */
class WakeLockRefreshJob(private val service: KeepaliveService) {
    suspend fun run() {
        while (true) {
            delay(REFRESH_INTERVAL_MS)
            // acquireWakeLock returns at once while the lock is still held.
            service.acquireWakeLock()
        }
    }

    private companion object {
        const val REFRESH_INTERVAL_MS = 60 * 60 * 1000L
    }
}
