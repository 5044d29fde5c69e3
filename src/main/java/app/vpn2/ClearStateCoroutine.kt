/*
 * Under the start/stop mutex, clears the pending start for one index and then stops the VPN for
 * that index with a Revoked reason.
 */
package app.vpn2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class ClearStateCoroutine(
    val owner: VpnController,
    val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.startStopMutex.withLock {
            owner.clearPendingStart(index)
            owner.stopVpn(Revoked, index)
        }
    }
}
