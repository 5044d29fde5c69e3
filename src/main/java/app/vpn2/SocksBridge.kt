/*
 * Relays SOCKS clients over tunnel channels. Each client goes through a handshake, and a CONNECT
 * request becomes a channel from the injected handler, which is then relayed in both directions.
 * Live sockets and channels stay in one concurrent set, so close() can shut them all from another
 * thread before it cancels the relay scope and its thread pool.
 */
package app.vpn2

import app.log.RememberValue
import app.ui2.AppUiUtils
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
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
import net.schmizz.sshj.connection.channel.OpenFailException

class SocksBridge(val handler: suspend (String, Int) -> TunnelChannel) {
    /**
     * Volatile so that a close() call from another thread sees the current listener and the reset
     * to null.
     */
    @Volatile
    var serverSocket: ServerSocket? = null
    val acceptedCount: AtomicLong = AtomicLong(0L)
    val completedCount: AtomicLong = AtomicLong(0L)
    val activeConnections: AtomicInteger = AtomicInteger(0)

    val executor = Executors.newCachedThreadPool(RelayThreadFactory())
    /**
     * SupervisorJob keeps one failed relay coroutine from cancelling the others in this scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + executor.asCoroutineDispatcher())
    /**
     * Holds client sockets and tunnel channels alike; each owner removes its entry when it
     * finishes.
     */
    val inflight = ConcurrentHashMap.newKeySet<Closeable>()

    /**
     * The finally block always undoes the counter and the inflight entry. IOExceptions end the
     * client quietly, while other exceptions still propagate after cleanup.
     */
    suspend fun handleClient(socket: Socket) {
        activeConnections.incrementAndGet()
        inflight.add(socket)
        try {
            socket.tcpNoDelay = true
            val input = socket.getInputStream()
            val output = socket.getOutputStream()

            when (val command = AppUiUtils.performSocksHandshake(input, output)) {
                is UnsupportedCommand -> {
                    val replyCode: Byte = 7
                    // The reply is best effort; a failed write is ignored because the socket is
                    // closed right after.
                    runCatching {
                        output.write(byteArrayOf(0x05, replyCode, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00))
                        output.flush()
                    }
                    return
                }

                is ConnectCommand -> {
                    openTunnel(socket, input, output, command)
                }
            }
        } catch (exception: IOException) {
            // 客户端连接的 I/O 错误直接忽略, 清理在 finally 中完成
        } finally {
            inflight.remove(socket)
            runCatching { socket.close() }
            activeConnections.decrementAndGet()
        }
    }

    /**
     * Sends a failure reply if the handler throws, otherwise a success reply, and keeps the
     * channel tracked until relaying ends.
     */
    suspend fun openTunnel(
        socket: Socket,
        input: InputStream,
        output: OutputStream,
        command: ConnectCommand,
    ) {
        val channel = try {
            handler(command.host, command.port)
        } catch (exception: OpenFailException) {
            runCatching {
                output.write(byteArrayOf(SOCKS_VERSION, 0x05, 0x00, 0x01, 0, 0, 0, 0, 0, 0)) // 连接拒绝
                output.flush()
            }
            return
        } catch (exception: IOException) {
            runCatching {
                output.write(byteArrayOf(SOCKS_VERSION, 0x01, 0x00, 0x01, 0, 0, 0, 0, 0, 0)) // 服务器错误
                output.flush()
            }
            return
        }

        inflight.add(channel)
        try {
            // 成功应答
            output.write(byteArrayOf(SOCKS_VERSION, 0x00, 0x00, 0x01, 0, 0, 0, 0, 0, 0))
            output.flush()

            // coroutineScope returns only after coroutines started inside it finish, so the
            // channel is closed only once relaying is done.
            coroutineScope {
                relayTunnel(input, channel, output, socket)
            }
        }
        finally {
            inflight.remove(channel)
            runCatching { channel.close() }
        }
    }

    /**
     * Closes the listener and every tracked socket and channel, then cancels the scope and
     * interrupts the pool threads.
     */
    fun close() {
        val socket = serverSocket
        if (socket != null) {
            RememberValue.t(socket.localPort, "SOCKS bridge closing port:", "Terminal.Vpn")
        }
        runCatching { serverSocket?.close() }
        serverSocket = null
        inflight.forEach { runCatching { it.close() } }
        inflight.clear()
        scope.cancel()
        executor.shutdownNow()
    }

    private companion object {
        const val SOCKS_VERSION: Byte = 0x05
    }
}
