package ai.mainfunc.terminal.vpn

import ai.mainfunc.terminal.ssh.SshClient
import app.terminal.remote.KnownHostVerifierFactory
import android.util.Log
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import javax.net.SocketFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import net.schmizz.keepalive.KeepAliveProvider
import net.schmizz.keepalive.KeepAliveRunner
import net.schmizz.sshj.DefaultConfig
import net.schmizz.sshj.SSHClient
import net.schmizz.sshj.connection.channel.OpenFailException

private const val TAG = "Terminal.Vpn"

/**
 * Owns the SSH transport used for VPN forwarding and opens one channel per app
 * flow. sshj's heartbeat keepalive is enabled on the transport.
 *
 * On transport death it reconnects with backoff and replaces the transport in
 * place; each [openChannel] call reads the current transport, so the owner
 * keeps the same handler across reconnects. While reconnecting, [openChannel]
 * throws [ReconnectingException] immediately.
 */
class VpnEgress internal constructor(
    private val credentials: SshClient.Credentials,
    private val scope: CoroutineScope,
    private val dialer: Dialer,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    constructor(
        credentials: SshClient.Credentials,
        scope: CoroutineScope,
        socketFactory: SocketFactory? = null,
    ) : this(credentials, scope, SshjDialer(credentials, socketFactory))

    /** An established outbound SSH transport. Owned by [VpnEgress]. */
    internal interface Link : Closeable {
        fun open(host: String, port: Int): EgressChannel
    }

    /** Opens links; [onDead] fires with a reason once a live link dies. */
    internal fun interface Dialer {
        fun dial(onDead: (reason: String) -> Unit): Link
    }

    class ReconnectingException : IOException("VPN egress is reconnecting")

    private val _state = MutableStateFlow<VpnEgressState>(VpnEgressState.Reconnecting(0))
    val state: StateFlow<VpnEgressState> = _state.asStateFlow()

    /** Null while disconnected/reconnecting. All channel opens go through here. */
    private val linkRef = AtomicReference<Link?>(null)
    private val reconnectSignal = Channel<Unit>(Channel.CONFLATED)
    private var supervisor: Job? = null
    private val closed = AtomicBoolean(false)

    /** Connects the transport and starts the reconnect supervisor. Throws if unreachable. */
    suspend fun start() = withContext(ioDispatcher) {
        check(supervisor == null) { "egress already started" }
        val startMs = System.currentTimeMillis()
        Log.i(
            TAG,
            "VPN egress connect start host:${credentials.host} port:${credentials.port} username:${credentials.username}",
        )
        linkRef.set(dialer.dial(::markDead))
        _state.value = VpnEgressState.Connected
        Log.i(
            TAG,
            "VPN egress connect ok host:${credentials.host} latency_ms:${System.currentTimeMillis() - startMs}",
        )
        supervisor = scope.launch { superviseReconnects() }
    }

    /**
     * Opens a channel to [host]:[port]. Throws [ReconnectingException] while the
     * transport is down. A channel-open rejection (sshj's `OpenFailException`)
     * is re-thrown unchanged. Other failures mark the egress dead and are
     * re-thrown as [IOException].
     */
    suspend fun openChannel(host: String, port: Int): EgressChannel =
        withContext(ioDispatcher) {
            val link = linkRef.get() ?: throw ReconnectingException()
            try {
                link.open(host, port)
            } catch (e: OpenFailException) {
                throw e
            } catch (e: IOException) {
                markDead("channel open failed: ${e.message}")
                throw e
            } catch (e: RuntimeException) {
                markDead("channel open failed: ${e.message ?: e.javaClass.simpleName}")
                throw IOException("sshj channel open failed", e)
            }
        }

    suspend fun close() {
        closed.set(true)
        supervisor?.cancel()
        reconnectSignal.close()
        withContext(ioDispatcher) {
            linkRef.getAndSet(null)?.runCatching { close() }
        }
        Log.i(TAG, "VPN egress closed host:${credentials.host}")
    }

    /** A live link died. Disconnects it and signals the supervisor. Idempotent. */
    private fun markDead(reason: String) {
        if (closed.get()) return
        val dead = linkRef.getAndSet(null) ?: return
        Log.w(TAG, "VPN egress transport dead host:${credentials.host} reason:$reason")
        _state.value = VpnEgressState.Reconnecting(0)
        // Close the dead link asynchronously on the IO dispatcher.
        scope.launch(ioDispatcher) { dead.runCatching { close() } }
        reconnectSignal.trySend(Unit)
    }

    private suspend fun superviseReconnects() {
        for (signal in reconnectSignal) {
            var attempt = 0
            while (scope.isActive && !closed.get()) {
                val backoffMs = VpnBackoff.delayMs(attempt)
                delay(backoffMs)
                try {
                    _state.value = VpnEgressState.Reconnecting(attempt)
                    // The new link is stored and checked against close() on the IO thread, so a
                    // close during the dial cannot leave it connected.
                    withContext(ioDispatcher) {
                        linkRef.set(dialer.dial(::markDead))
                        if (closed.get()) linkRef.getAndSet(null)?.runCatching { close() }
                    }
                    if (closed.get()) break
                    _state.value = VpnEgressState.Connected
                    Log.i(TAG, "VPN egress reconnected host:${credentials.host} attempt:$attempt")
                    break
                } catch (e: IOException) {
                    _state.value = VpnEgressState.Failed(e.message ?: "connect failed")
                    Log.w(
                        TAG,
                        "VPN egress reconnect failed host:${credentials.host} attempt:$attempt error:${e.message}",
                    )
                    attempt++
                }
            }
        }
    }

    private class SshjDialer(
        private val credentials: SshClient.Credentials,
        private val socketFactory: SocketFactory?,
    ) : Dialer {
        override fun dial(onDead: (reason: String) -> Unit): Link {
            val client = SSHClient(
                DefaultConfig().apply { setKeepAliveProvider(KeepAliveProvider.HEARTBEAT) },
            )
            val verifier = KnownHostVerifierFactory.createHostKeyVerifier(null, false)
            client.addHostKeyVerifier(verifier)
            client.connectTimeout = CONNECT_TIMEOUT_MS
            // Liveness is left to the keepalive configured below; no socket read timeout.
            client.timeout = 0
            socketFactory?.let(client::setSocketFactory)
            client.transport.setDisconnectListener { reason, message ->
                onDead(if (message.isNullOrEmpty()) reason?.toString() ?: "" else "$reason: $message")
            }
            try {
                verifier.connect(client, credentials.host, credentials.port)
                SshClient.authenticate(client, credentials)
                (client.connection.keepAlive as? KeepAliveRunner)?.apply {
                    maxAliveCount = KEEPALIVE_MAX_MISSED
                    keepAliveInterval = KEEPALIVE_INTERVAL_SEC
                }
            } catch (e: IOException) {
                client.runCatching { disconnect() }
                throw e
            }
            return SshjLink(client)
        }
    }

    private class SshjLink(private val client: SSHClient) : Link {
        override fun open(host: String, port: Int): EgressChannel {
            val direct = client.newDirectConnection(host, port)
            return object : EgressChannel {
                override val input: InputStream = direct.inputStream
                override val output: OutputStream = direct.outputStream

                override fun close() {
                    direct.runCatching { close() }
                }
            }
        }

        override fun close() {
            client.runCatching { disconnect() }
        }
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 15_000
        const val KEEPALIVE_INTERVAL_SEC = 15
        const val KEEPALIVE_MAX_MISSED = 4
    }
}
