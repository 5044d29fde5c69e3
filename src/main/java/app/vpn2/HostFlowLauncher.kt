/*
 * Feeds the egress session's connection events into ExitHostMonitor's event mode.
 */
package app.vpn2

class HostFlowLauncher(private val tunnel: EgressSession, private val service: VpnController) {
    suspend fun run() {
        tunnel.state.collect(ExitHostMonitor(service, 1))
    }
}
