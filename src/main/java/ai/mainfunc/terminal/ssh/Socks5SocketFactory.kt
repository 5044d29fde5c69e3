/*
 * Provides sshj with sockets that reach their target through a SOCKS5 proxy on 127.0.0.1. Every
 * connecting overload funnels into createSocket(host, port), which connects with a 15-second
 * timeout to an unresolved address, so the proxy does the name lookup. Requested local bind
 * addresses are ignored.
 */
package ai.mainfunc.terminal.ssh

import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import javax.net.SocketFactory

/**
 * Builds plain TCP [Socket]s tunneled through a SOCKS5 proxy listening on
 * 127.0.0.1:[proxyPort]. Target hosts are passed unresolved, so the proxy resolves them.
 */
class Socks5SocketFactory(private val proxyPort: Int) : SocketFactory() {

    init {
        // Port 0 or anything above 65535 throws IllegalArgumentException at construction.
        require(proxyPort in 1..65535) { "SOCKS5 proxy port out of range: $proxyPort" }
    }

    private val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", proxyPort))

    /**
     * Returned unconnected, for the caller to connect.
     */
    override fun createSocket(): Socket = Socket(proxy)

    override fun createSocket(host: String, port: Int): Socket {
        val socket = Socket(proxy)
        try {
            socket.connect(InetSocketAddress.createUnresolved(host, port), CONNECT_TIMEOUT_MS)
        } catch (e: Throwable) {
            // The socket is closed before rethrowing, so a failed dial leaves nothing open.
            runCatching { socket.close() }
            throw e
        }
        return socket
    }

    override fun createSocket(
        host: String,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ): Socket = createSocket(host, port)

    override fun createSocket(host: InetAddress, port: Int): Socket =
        createSocket(host.hostAddress ?: host.toString(), port)

    override fun createSocket(
        host: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int,
    ): Socket = createSocket(host, port)

    private companion object {
        private const val CONNECT_TIMEOUT_MS = 15_000
    }
}
