/*
 * Checks a running mesh every 30 seconds. If the backend has stopped running, it downgrades the
 * state to FailedState. Otherwise it updates the tailnet IP when that changes. The loop ends once
 * the state is not RunningState. Each write is a compareAndSet against the state read after the
 * status call, so a concurrent change is not overwritten.
 */
package app.mesh

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.util.concurrent.CancellationException

internal class PollStatusRoutine(
    private val repository: MeshRepository,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(30000)
            if (repository.mutableState.value !is RunningState) return
            
            try {
                val status = repository.tailscale.status()
                val currentPre = repository.mutableState.value
                // Never revive a state that changed while the status was being read.
                if (currentPre !is RunningState) return
                
                if (status.state != "Running") {
                    val detail = DnsInterceptionDiagnostics.diagnoseSignInFailure(status.state, status.health)
                    // If the diagnosis returns null, the generic message is used; the loop returns
                    // whether or not the compareAndSet won.
                    repository.mutableState.compareAndSet(currentPre, FailedState(detail ?: "Mesh disconnected"))
                    return // Stop on failure
                }
                
                val currentIp = currentPre.tailnetIp
                val newIp = status.tailnetIp ?: currentIp
                if (newIp != currentIp) {
                    // Keep the existing SOCKS5 port, only the tailnet IP changes.
                    repository.mutableState.compareAndSet(
                        currentPre,
                        RunningState(
                            tailnetIp = newIp,
                            socksProxyPort = currentPre.socksProxyPort,
                        ),
                    )
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation ends the loop instead of being swallowed.
                throw e
            } catch (_: MeshException) {
                // Next tick retries.
                Log.w("Terminal.Mesh.Repo", "Periodic Mesh status unavailable")
            }
        }
    }
}
