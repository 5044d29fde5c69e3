/*
 * Calls stopVpn for one index, with null as its first argument, while holding the controller's
 * start/stop mutex.
 */
package app.vpn2

import kotlinx.coroutines.sync.withLock

internal suspend fun SourceUpdateCoroutine(owner: VpnController, index: Int) {
    owner.startStopMutex.withLock {
        owner.stopVpn(null, index)
    }
}
