/*
 * Feeds synced host state into ExitHostMonitor's host-list mode.
 */
package app.vpn2

class HostMonitorLauncher(private val service: VpnController) {
    suspend fun run() {
        service.syncState.collect(ExitHostMonitor(service, 0))
    }
}
