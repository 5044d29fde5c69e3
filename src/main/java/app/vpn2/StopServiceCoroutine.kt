/*
 * Under the start/stop mutex, takes and clears any pending start request. With none pending and no
 * VPN handle, it stops the foreground service and the service itself. With one pending, it tears
 * the tunnel down and restarts it with that request.
 */
package app.vpn2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class StopServiceCoroutine(
    val bridge: VpnController,
    val controller: VpnController2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        bridge.startStopMutex.withLock {
            val key = bridge.startRequest
            val index = bridge.generation
            bridge.startRequest = null
            if (key == null) {
                if (bridge.vpnHandle == null) {
                    val service = controller.service
                    service.stopForeground(1)
                    service.stopSelf()
                }
            } else {
                bridge.teardown()
                bridge.startTunnel(controller, key, index)
            }
        }
    }
}
