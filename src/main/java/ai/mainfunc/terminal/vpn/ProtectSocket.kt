/*
 * Adapts a controller's protect into a plain (Socket) -> Boolean, returning its result unchanged.
 */
package ai.mainfunc.terminal.vpn

import java.net.Socket

/**
 * Function form of `VpnServiceController::protect`.
 */
internal class ProtectSocket(
    private val receiver: VpnServiceController,
) : (Socket) -> Boolean {
    override fun invoke(socket: Socket): Boolean = receiver.protect(socket)
}
