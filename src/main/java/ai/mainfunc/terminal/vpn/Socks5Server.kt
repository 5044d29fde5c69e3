package ai.mainfunc.terminal.vpn

import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import net.schmizz.sshj.connection.channel.OpenFailException

/**
 * Loopback SOCKS5 server that relays every CONNECT over an egress channel
 * obtained from [openChannel].
 *
 *   - when opening the channel raises [OpenFailException], the client gets a
 *     SOCKS5 host-unreachable reply,
 *   - when it raises [IOException], the client gets a SOCKS5 general-failure
 *     reply.
 *
 * Each accepted client is handled on a private cached thread pool that runs
 * two [pump]s, one per direction. Each pump moves bytes through its own
 * 16 KiB buffer and adds them to a per-direction counter.
 */
class Socks5Server(
    /**
     * Opens a new egress channel to `(host, port)` requested by the socks
     * client. An [IOException] is answered with SOCKS5 general-failure (0x01).
     */
    private val openChannel: suspend (host: String, port: Int) -> EgressChannel,
) {
    private companion object {
        const val LOOPBACK: String = "127.0.0.1"
        const val RELAY_BUFFER_BYTES: Int = 16_384
    }

    /** The listening socket, or `null` before [start] and after [close]. */
    @Volatile
    private var serverSocket: ServerSocket? = null

    /** Cumulative local -> remote bytes this bridge has relayed since it started. */
    val bytesUp = AtomicLong(0)

    /** Cumulative remote -> local bytes this bridge has relayed. */
    val bytesDown = AtomicLong(0)

    /** Number of client connections currently being handled. */
    val activeConnections: Int
        get() = active.get()

    private val active = AtomicInteger(0)

    /**
     * Each pump blocks its thread for the life of a connection, so the pool grows as needed.
     * Daemon threads do not keep the process alive.
     */
    private val executor = Executors.newCachedThreadPool { r ->
        Thread(r, "gt-vpn-relay").apply { isDaemon = true }
    }
    /**
     * SupervisorJob keeps one failing client coroutine from cancelling the accept loop or other
     * clients.
     */
    private val scope = CoroutineScope(SupervisorJob() + executor.asCoroutineDispatcher())

    /** Live client sockets + egress channels, force-closed on [close]. */
    private val inflight = ConcurrentHashMap.newKeySet<Closeable>()

    /**
     * Bind a loopback-only SOCKS5 listener and start accepting connections.
     *
     * Binding to `127.0.0.1` keeps the surface invisible to other devices on
     * the LAN. The kernel assigns an ephemeral port.
     *
     * @return the loopback port the listener is bound to.
     */
    fun start(): Int {
        check(serverSocket == null) { "socks server already started" }
        val ss = ServerSocket()
        ss.reuseAddress = true
        // Port 0 lets the kernel choose a free ephemeral port.
        ss.bind(InetSocketAddress(LOOPBACK, 0))
        serverSocket = ss
        scope.launch { acceptLoop(ss) }
        Log.i("Terminal.Vpn", "SOCKS bridge listening port:${ss.localPort}")
        return ss.localPort
    }

    /** Stop accepting new sockets and cancel running relays. */
    fun close() {
        serverSocket?.let { Log.i("Terminal.Vpn", "SOCKS bridge closing port:${it.localPort}") }
        runCatching { serverSocket?.close() }
        serverSocket = null
        // Closing accepted sockets unblocks their handshake reads, which then
        // unwind through runCatching{close()} in the finally blocks below.
        inflight.forEach { runCatching { it.close() } }
        inflight.clear()
        // Cancelling coroutines cannot stop a blocking socket read, so the sockets above are
        // closed first to make the pumps return.
        scope.cancel()
        executor.shutdownNow()
    }

    private fun acceptLoop(ss: ServerSocket) {
        while (true) {
            val client = try {
                ss.accept()
            } catch (e: IOException) {
                // Server socket closed by close() or failed: stop accepting.
                return
            }
            scope.launch { handle(client) }
        }
    }

    /** Runs the SOCKS5 handshake for one client and relays it if it asked for CONNECT. */
    private suspend fun handle(client: Socket) {
        // The count includes clients still in the handshake. The finally block decrements it on
        // every exit path.
        active.incrementAndGet()
        inflight.add(client)
        try {
            // Turns off Nagle so small interactive writes are sent without delay.
            client.tcpNoDelay = true
            val ins = client.getInputStream()
            val outs = client.getOutputStream()
            val req = try {
                Socks5Handshake.readRequest(ins, outs)
            } catch (e: IOException) {
                // No reply is written when the handshake fails. The finally block still closes the
                // socket.
                return
            }
            when (req) {
                is Socks5Handshake.Request.Unsupported -> {
                    // 0x07: command not supported.
                    runCatching { Socks5Handshake.writeReply(outs, 7) }
                }
                is Socks5Handshake.Request.Connect -> {
                    relay(client, ins, outs, req)
                }
            }
        } finally {
            inflight.remove(client)
            runCatching { client.close() }
            active.decrementAndGet()
        }
    }

    private suspend fun relay(
        client: Socket,
        ins: InputStream,
        outs: OutputStream,
        req: Socks5Handshake.Request.Connect,
    ) {
        val channel = try {
            openChannel(req.host, req.port)
        } catch (e: OpenFailException) {
            // The channel was refused: reply 0x04, host unreachable.
            runCatching { Socks5Handshake.writeReply(outs, 4) }
            return
        } catch (e: IOException) {
            // Egress unavailable: reply 0x01, general failure.
            runCatching { Socks5Handshake.writeReply(outs, 1) }
            return
        }
        // Registered before the success reply so that close() can force-close a channel whose pump
        // is blocked in a read.
        inflight.add(channel)
        try {
            // 0x00: succeeded.
            Socks5Handshake.writeReply(outs, 0)
            // This returns only after both pumps have returned, so the finally below runs once the
            // relay is over in both directions.
            coroutineScope {
                launch {
                    pump(ins, channel.output, bytesUp)
                    // Closing the channel after the upstream side hits end of stream makes the
                    // downstream read on channel.input end, so the other pump and the scope can
                    // finish.
                    runCatching { channel.close() }
                }
                launch {
                    pump(channel.input, outs, bytesDown)
                    // Closing the client after the remote side ends makes the upstream read on ins
                    // fail, so neither pump stays blocked once one direction is done.
                    runCatching { client.close() }
                }
            }
        } finally {
            inflight.remove(channel)
            runCatching { channel.close() }
        }
    }

    private fun pump(from: InputStream, to: OutputStream, counter: AtomicLong) {
        val buf = ByteArray(RELAY_BUFFER_BYTES)
        try {
            while (true) {
                val n = from.read(buf)
                if (n < 0) return
                to.write(buf, 0, n)
                to.flush()
                // Bytes are counted only after the write succeeded.
                counter.addAndGet(n.toLong())
            }
        } catch (_: IOException) {
            // Either side closed mid-pipe: this end of the relay is done.
        }
    }
}
