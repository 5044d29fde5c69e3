/*
 * Hands one accepted client socket to the SOCKS bridge's handler.
 */
package app.vpn2

import java.net.Socket

class SocketSession(private val session: SocksBridge, private val socket: Socket) {
    suspend fun run() {
        session.handleClient(socket)
    }
}
