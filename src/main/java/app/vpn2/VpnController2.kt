/*
 * Builds the VPN's TUN interface from the app settings and posts status notifications for the
 * service. The address and DNS server come from system properties, and all IPv4 traffic is routed
 * in. The app's own package is always kept out of the tunnel. A descriptor from establish is
 * wrapped in a PortForwarder.
 */
package app.vpn2

import ai.mainfunc.terminal.R
import ai.mainfunc.terminal.vpn.TerminalVpnService
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import A1.RememberValue
import java.io.IOException

class VpnController2 (
    val service: TerminalVpnService
) {
    fun establishTunnel(settings: VpnSettings): PortForwarder? {
        // Blocking mode makes reads on the descriptor wait for data.
        val builder = service.Builder()
            .setSession(service.getString(R.string.vpn_session))
            .setMtu(1500)
            .addAddress(System.getProperty(ADDRESS_SETTING, ""), 24)
            .addRoute("0.0.0.0", 0)
            .addDnsServer(System.getProperty(DNS_SETTING, ""))
            .setBlocking(true)
        val selectedPackage = service.packageName
        // 本应用自身始终不走 VPN
        val apps = if (settings.mode == "exclude") {
            ExcludeApps((settings.apps + selectedPackage).toList())
        } else if (settings.mode == "include") {
            val included = (settings.apps - selectedPackage).toList()
            if (included.isEmpty()) NoApps else IncludeApps(included)
        } else {
            ExcludeApps(listOf(selectedPackage))
        }
        when (apps) {
            is ExcludeApps -> {
                // A missing package is logged and skipped, so exclusions never stop the tunnel
                // from being built.
                apps.apps.forEach { packageName ->
                    try {
                        builder.addDisallowedApplication(packageName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        RememberValue.logJoined("VPN disallowed package missing package:", packageName, "Terminal.Vpn")
                    }
                }
            }
            is IncludeApps -> {
                var allowedCount = 0
                apps.apps.forEach { packageName ->
                    try {
                        builder.addAllowedApplication(packageName)
                        allowedCount += 1
                    } catch (e: PackageManager.NameNotFoundException) {
                        RememberValue.logJoined("VPN allowed package missing package:", packageName, "Terminal.Vpn")
                    }
                }
                // Example: two listed packages that are both uninstalled leave allowedCount at 0,
                // so the tunnel is refused.
                if (allowedCount == 0) {
                    throw IOException("no installed apps left in the VPN app list")
                }
            }
            NoApps -> throw IOException("no apps selected for the VPN app list")
        }
        // A null from establish() is returned as null rather than thrown.
        val descriptor = builder.establish() ?: return null
        return PortForwarder(descriptor)
    }

    fun showStatusNotification(status: VpnStatus) {
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Reusing the fixed id replaces the earlier status notification instead of adding another
        // one.
        manager.notify(1002, service.buildNotification(status))
    }

    companion object {
        /** Settings (system properties) for the TUN device's address and the DNS server it announces. */
        const val ADDRESS_SETTING = "terminal.vpn_address"
        const val DNS_SETTING = "terminal.vpn_dns"
    }
}
