/*
 * Service side the repository drives: tun setup, socket protection, notification and shutdown.
 */
package ai.mainfunc.terminal.vpn

import java.net.Socket

interface VpnServiceController {
    fun establish(): TunInterface?
    fun stopService()
    fun protect(socket: Socket): Boolean
    fun updateNotification(status: VpnStatus)
}
