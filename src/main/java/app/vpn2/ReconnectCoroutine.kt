/*
 * Stops the VPN with an EngineExited reason that carries the retry delay, but only while the
 * attempt index still equals the controller's current start generation and a VPN handle exists.
 */
package app.vpn2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class ReconnectCoroutine(
    val owner: VpnController,
    val attemptIndex: Int,
    val retryDelay: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val attempt = attemptIndex
        val delayMs = retryDelay
        owner.startStopMutex.withLock {
            // A stale attempt or a missing handle makes this a no-op.
            if (attempt == owner.startGeneration && owner.vpnHandle != null) {
                owner.stopVpn(EngineExited(delayMs), attempt)
            }
        }
    }
}
