/*
 * Keeps the sync repository refreshed while the app process is in the foreground. start launches
 * runLoop once in the given scope. Each time the process reaches STARTED, the loop forces a
 * refresh, then calls a non-forced refresh every INTERVAL_MS.
 */
package ai.mainfunc.terminal.data.sync

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val LOG_TAG = "Terminal.SyncScheduler"

class SyncScheduler(
    private val repo: SyncRepository,
    val scope: CoroutineScope,
) {
    var started = false

    fun start() {
        if (started) return
        started = true
        Log.i(LOG_TAG, "Scheduler starting interval_ms:$INTERVAL_MS")
        scope.launch { runLoop() }
    }

    suspend fun runLoop() {
        // repeatOnLifecycle cancels this block when the process drops below STARTED and runs it
        // again on return, so each return to the foreground forces a fresh sync.
        ProcessLifecycleOwner.get().lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            repo.refresh(force = true)
            while (true) {
                delay(INTERVAL_MS)
                // A non-forced refresh is skipped while another sync holds the repository's lock.
                repo.refresh()
            }
        }
    }

    companion object {
        const val INTERVAL_MS = 120_000L // 2 minutes
    }
}
