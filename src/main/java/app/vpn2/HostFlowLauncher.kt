package app.vpn2

/**
 * Mirrors tunnel connection events into VPN state in mode 1.
 */
class HostFlowLauncher(private val tunnel: EgressTransport, private val service: VpnController) {
    suspend fun run() {
        tunnel.readOnlyState.collect(ExitHostMonitor(service, 1))
    }
}
