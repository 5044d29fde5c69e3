/*
 * Copies the SOCKS server's active connection count and byte counters into the VPN state flow
 * every two seconds, until the given scope is cancelled.
 */
package app.vpn2

import ai.mainfunc.terminal.vpn.Socks5Server
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

class StatsReporter(private val scope: CoroutineScope, private val service: VpnController, private val session: Socks5Server) {
    suspend fun run() {
        while (scope.isActive) {
            // The delay comes first, so the first update lands two seconds after start.
            delay(2000L)
            service.stateFlow.update {
                it.copy(
                    activeConnections = session.activeConnections,
                    bytesUp = session.bytesUp.get(),
                    bytesDown = session.bytesDown.get(),
                )
            }
        }
    }
}
