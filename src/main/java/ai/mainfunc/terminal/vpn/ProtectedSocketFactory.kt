package ai.mainfunc.terminal.vpn

import android.util.Log
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import javax.net.SocketFactory

private const val LOG_TAG = "Terminal.Vpn"

/**
 * [SocketFactory] whose every socket has already been passed to [protect]
 * before any `bind()`/`connect()`. [protect] is expected to be
 * `VpnService.protect(Socket)`, so the sockets bypass the VPN's own route.
 */
internal class ProtectedSocketFactory(
    private val protect: (Socket) -> Boolean,
) : SocketFactory() {
    override fun createSocket(): Socket = newProtected()

    override fun createSocket(
        host: String,
        port: Int,
    ): Socket =
        newProtected().closeOnFailure {
            connect(InetSocketAddress(host, port))
        }

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int,
    ): Socket =
        newProtected().closeOnFailure {
            bind(InetSocketAddress(localHost, localPort))
            connect(InetSocketAddress(host, port))
        }

    override fun createSocket(
        host: InetAddress,
        port: Int,
    ): Socket =
        newProtected().closeOnFailure {
            connect(InetSocketAddress(host, port))
        }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ): Socket =
        newProtected().closeOnFailure {
            bind(InetSocketAddress(localAddress, localPort))
            connect(InetSocketAddress(address, port))
        }

    // Closes the socket on any bind/connect failure so it is not leaked. The original error is
    // rethrown.
    private inline fun Socket.closeOnFailure(block: Socket.() -> Unit): Socket =
        try {
            apply(block)
        } catch (e: Throwable) {
            runCatching { close() }
            throw e
        }

    private fun newProtected(): Socket =
        Socket().apply {
            // A failed protect is only logged; the unprotected socket is still returned.
            val ok = protect(this)
            if (!ok) Log.w(LOG_TAG, "VPN protect failed on egress socket")
        }
}
