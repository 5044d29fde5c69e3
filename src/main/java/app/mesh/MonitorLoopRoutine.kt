/*
 * Pairs each cancellation flush with a security-event poll, so the two run in lockstep until the
 * coroutine is cancelled.
 */
package app.mesh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class MonitorLoopRoutine(
    private val repository: MeshRepository,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Flush and poll once right away, then every 30 seconds.
        repository.flushCancellations()
        repository.pollSecurityEvents()
        while (true) {
            delay(30000)
            repository.flushCancellations()
            repository.pollSecurityEvents()
        }
    }
}
