/*
 * When disabled, clears both the polling flag and the latency value; when enabled, runs
 * PollLatencyJob with activeState as its polling flag.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.terminal2.TerminalSession

internal class ToggleLatencyPolling(
    private val enabled: Boolean,
    private val lifecycleOwner: LifecycleOwner,
    private val activeState: MutableState<Boolean>,
    private val latencyState: MutableState<Long?>,
    private val repository: TerminalSession,
) {
    suspend operator fun invoke() {
        if (!enabled) {
            activeState.value = false
            latencyState.value = null
            return
        }

        // repeatOnLifecycle cancels polling below STARTED and restarts it on return, and it
        // suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PollLatencyJob(
                repository = repository,
                latencyState = latencyState,
                pollingState = activeState,
            ).invoke()
        }
    }
}
