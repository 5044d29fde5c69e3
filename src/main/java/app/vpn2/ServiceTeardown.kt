/*
 * Under the start/stop mutex, stops a VPN that still holds a handle when the service is destroyed.
 * It reports the last recorded error, or Revoked if there is none.
 */
package app.vpn2

import android.util.Log
import kotlinx.coroutines.sync.withLock

class ServiceTeardown(val service: VpnController, val startId: Int) {
    suspend fun run() {
        service.startStopMutex.withLock {
            if (service.vpnHandle != null) {
                Log.w("Terminal.Vpn", "VPN service destroyed unexpectedly — tearing down")
                service.clearPendingStart(startId)
                service.stopVpn(service.stateFlow.value.lastError ?: Revoked, startId)
            }
        }
    }
}
