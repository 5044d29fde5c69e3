package app.tasks

import ai.mainfunc.terminal.App
import ai.mainfunc.terminal.KeepaliveService
import android.util.Log
import kotlinx.coroutines.delay

/** The service's heartbeat: once a minute it logs that it still runs and how many sessions are open. */
class KeepaliveStartJob(private val service: KeepaliveService) {
    suspend fun run() {
        val app = service.application as App
        while (true) {
            Log.i("Terminal.Keepalive", "Heartbeat sessions:${app.tabs.sessions.value.size} wake_lock_held:${service.wakeLock?.isHeld == true}")
            delay(HEARTBEAT_INTERVAL_MS)
        }
    }

    private companion object {
        const val HEARTBEAT_INTERVAL_MS = 60_000L
    }
}
