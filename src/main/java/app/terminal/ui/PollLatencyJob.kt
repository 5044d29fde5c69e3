/*
 * Measures keep-alive latency every 5 seconds until cancelled. Each round probes the active shell
 * on the IO dispatcher and writes the result to latencyState.
 */
package app.terminal.ui

import app.terminal.remote.KeepAliveProbe
import androidx.compose.runtime.MutableState
import app.terminal2.TerminalSession
import app.terminal.TerminalSessionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PollLatencyJob(
    private val repository: TerminalSession,
    private val latencyState: MutableState<Long?>,
    private val pollingState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        while (true) {
            val activeShell = repository.activeShell
            // The result is null when the session state is not a TerminalSessionState or there is
            // no active shell.
            val result = if (
                repository.stateFlowSource.value !is TerminalSessionState || activeShell == null
            ) {
                null
            } else {
                withContext(Dispatchers.IO) {
                    KeepAliveProbe(activeShell).invoke()
                }
            }
            latencyState.value = result
            // This is set true after every round, including rounds that gave null.
            pollingState.value = true
            delay(5000)
        }
    }
}
