package app.vpn2

import android.util.Log
import ai.mainfunc.terminal.ssh.SshClient
import app.terminal.remote.HostKeyMismatchException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import net.schmizz.sshj.connection.channel.OpenFailException

/**
 * The remote-egress SSH transport for a VPN flow. After the transport dies it is
 * reconnected under exponential backoff until a fresh transport is swapped back in.
 */
class EgressSession(
    /** Credentials for connecting to the egress server. */
    val vpnService: SshClient.Credentials,
    private val scope: CoroutineScope,
    dialer: SshDialer,
    /** Dispatcher for the transport I/O this class owns. */
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /** Background job of this session, cancelled on [close]. */
    var job: Job? = null

    /**
     * Supplies the fresh transports that reconnectLoop swaps in.
     */
    val connector = dialer

    /** Session state, written by the connect and reconnect machinery (and a host-key retry). */
    val _state = MutableStateFlow<ConnectionEvent>(
        Reconnecting(0),
    )
    val state: StateFlow<ConnectionEvent> = _state.asStateFlow()

    /** The transport currently in use. Null between connections. */
    val activeTransport = AtomicReference<SshSession?>(null)

    /** `Unit` pokes that request a reconnect attempt after transport death; pending pokes coalesce. */
    val reconnectSignal = Channel<Unit>(Channel.CONFLATED)

    /**
     * Set once by close. Both onTransportDead and reconnectLoop check it.
     */
    val closed = AtomicBoolean(false)

    /**
     * Connects the transport once, publishes it, then starts the reconnect loop. Throws if the
     * exit host is unreachable, refuses the login or shows a changed host key.
     */
    suspend fun connect() = withContext(ioDispatcher) {
        // Starting again while a job exists is rejected.
        check(job == null) { "egress already started" }
        val startMs = System.currentTimeMillis()
        // Only host, port and username are written to the log.
        Log.i("Terminal.Vpn", "VPN egress connect start host:${vpnService.host} port:${vpnService.port} username:${vpnService.username}")
        // The transport is set before state turns connected, so anyone who sees the connected
        // state finds a transport to open channels on.
        activeTransport.set(connector.connect(::onTransportDead))
        _state.value = ConnectedMarker
        Log.i("Terminal.Vpn", "VPN egress connect ok host:${vpnService.host} latency_ms:${System.currentTimeMillis() - startMs}")
        // The reconnect loop starts only after the first connect succeeds. If connect throws, job
        // stays null and a later start is allowed.
        job = scope.launch { ReconnectAction(this@EgressSession)(this) }
    }

    /**
     * Opens a forwarded channel to [host]:[port] on the current transport. Throws at once while
     * reconnecting; a channel-open rejection (OpenFailException) is rethrown unchanged, and any
     * other failure marks the transport dead.
     */
    suspend fun openChannel(host: String, port: Int): SshChannel = withContext(ioDispatcher) {
        val sshSession = activeTransport.get() ?: throw IOException("VPN egress is reconnecting")
        try {
            sshSession.openChannel(port, host)
        } catch (e: OpenFailException) {
            throw e
        } catch (e: IOException) {
            // Any other I/O failure is treated as a dead transport.
            onTransportDead("channel open failed: " + e.message)
            throw e
        } catch (e: RuntimeException) {
            // Runtime errors from sshj also mark the transport dead, and are wrapped so callers
            // see an IOException.
            onTransportDead("channel open failed: " + (e.message ?: e.javaClass.simpleName))
            throw IOException("sshj channel open failed", e)
        }
    }

    /**
     * React to the transport dying. Idempotent by transport identity: a transport that
     * is already gone is a no-op, as is any call after [close].
     */
    fun onTransportDead(reason: String) {
        if (closed.get()) return
        // getAndSet lets only one caller claim a given transport, so repeated reports of one death
        // send one signal.
        val dead = activeTransport.getAndSet(null) ?: return
        Log.w("Terminal.Vpn", "VPN egress transport dead host:${vpnService.host} reason:$reason")
        _state.value = Reconnecting(0)
        // The dead transport is closed off the caller's thread.
        scope.launch(ioDispatcher) { dead.close() }
        // With a conflated channel, trySend never suspends, and deaths queued before the loop
        // wakes collapse into one round.
        reconnectSignal.trySend(Unit)
    }

    /**
     * Each `Unit` is one death signal: retry under exponential backoff until a
     * transport is swapped back in, the scope is no longer active or the session is
     * closed. A host-key mismatch stops retrying until the next signal.
     */
    suspend fun reconnectLoop() {
        // The loop ends when close closes the channel.
        for (signal in reconnectSignal) {
            // Backoff restarts at 1 s for every new death signal.
            var attempt = 0
            while (scope.isActive && !closed.get()) {
                // Attempts 0 to 4 wait 1, 2, 4, 8 and 16 s, and later attempts wait 30 s. Even the
                // first attempt is delayed.
                delay(if (attempt in 0..4) (1000L shl attempt) else 30_000L)
                _state.value = Reconnecting(attempt)
                try {
                    withContext(ioDispatcher) {
                        val transport = connector.connect(::onTransportDead)
                        // Once set, a later onTransportDead can claim this transport and restart the
                        // cycle.
                        activeTransport.set(transport)
                        if (closed.get()) activeTransport.getAndSet(null)?.close()
                    }
                    _state.value = ConnectedMarker
                    Log.i("Terminal.Vpn", "VPN egress reconnected host:${vpnService.host} attempt:$attempt")
                    break
                } catch (e: IOException) {
                    val hostKeyMismatch = e is HostKeyMismatchException
                    _state.value = FailedHostKey(e.message ?: "connect failed", e as? HostKeyMismatchException)
                    // Retrying cannot change a mismatched host key.
                    if (hostKeyMismatch) break
                    Log.w(
                        "Terminal.Vpn",
                        "VPN egress reconnect failed host:${vpnService.host} attempt:$attempt error:${e.message}",
                    )
                    attempt++
                }
            }
        }
    }

    /** Tear down: stop the reconnect machinery and close the transport. */
    suspend fun close() {
        // Setting closed first makes transport deaths caused by teardown no-ops.
        closed.set(true)
        job?.cancel()
        reconnectSignal.close()
        withContext(ioDispatcher) {
            // getAndSet closes the transport at most once, even when racing onTransportDead.
            activeTransport.getAndSet(null)?.close()
        }
        Log.i("Terminal.Vpn", "VPN egress closed host:${vpnService.host}")
    }
}
