/*
 * Feeds a session's round-trip time into two Compose states; a connected call suspends in the
 * polling loop until the lifecycle is destroyed or the coroutine is cancelled.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Clears the latency state while disconnected; otherwise probes the session's RTT
 * every 5 seconds while [lifecycleOwner] is at least STARTED.
 */
internal suspend fun CoroutineScope.activeSessionPaneLatency(
    isConnected: Boolean,
    lifecycleOwner: LifecycleOwner,
    latencyProbedState: MutableState<Boolean>,
    latencyRttState: MutableState<Long?>,
    session: TerminalSessionEntry,
) {
    if (!isConnected) {
        latencyProbedState.value = false
        latencyRttState.value = null
        return
    }
    // repeatOnLifecycle cancels the loop when the owner drops below STARTED and starts it anew on
    // return, so each return probes at once.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        while (true) {
            // The RTT, which may be null, is stored before the flag is set, so a true flag has a
            // probe result behind it.
            latencyRttState.value = session.probeLatencyMs()
            latencyProbedState.value = true
            delay(5000L)
        }
    }
}
