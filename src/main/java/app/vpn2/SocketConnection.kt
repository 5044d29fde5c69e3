/*
 * Opens a TCP connection through a ProtectedSocketFactory and wraps its streams as an
 * EgressChannel, so a DIRECT route is handled like the other egress channels. Closing the wrapper
 * closes the socket and with it both streams.
 */
package app.vpn2

import ai.mainfunc.terminal.vpn.EgressChannel
import ai.mainfunc.terminal.vpn.ProtectedSocketFactory
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.Socket

/** A plain TCP connection made outside the VPN (a DIRECT route), as an egress channel. */
class SocketConnection(
    override val input: InputStream,
    override val output: OutputStream,
    private val socket: Socket,
) : EgressChannel {
    override fun close() {
        socket.close()
    }
}

internal suspend fun openProtectedSocket(socketFactory: ProtectedSocketFactory, host: String, port: Int): SocketConnection {
    val socket = socketFactory.createSocket()
    try {
        socket.tcpNoDelay = true
        // Waits at most 10 seconds. On any IOException the socket is closed before rethrowing, so
        // a failed attempt keeps no socket open.
        socket.connect(InetSocketAddress(host, port), 10_000)
        return SocketConnection(socket.getInputStream(), socket.getOutputStream(), socket)
    } catch (error: IOException) {
        runCatching { socket.close() }
        throw error
    }
}
