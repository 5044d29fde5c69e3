/*
 * Runs the lifecycle of a VPN that sends tunnelled traffic through a local SOCKS5 server, whose
 * connections go out over an egress session to a chosen exit host. requestStart records a pending
 * request under a new generation number and starts the service. startTunnel then resolves the
 * host, connects the session, starts the SOCKS server, establishes the tun interface and runs the
 * native engine on its own thread. Stops compare a generation barrier with the running start, so
 * an older stop cannot tear down a newer tunnel. Every status change goes through stateFlow, which
 * a collector mirrors into the service notification.
 */
package app.vpn2

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.vpn.EgressChannel
import ai.mainfunc.terminal.vpn.ProtectedSocketFactory
import ai.mainfunc.terminal.vpn.Socks5Server
import ai.mainfunc.terminal.vpn.TerminalVpnService
import ai.mainfunc.terminal.vpn.Tun2ProxyBridge
import android.app.Service
import android.content.Context
import android.util.Log
import app.terminal.remote.HostKeyMismatchException
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class VpnController(
    context: Context,
    syncRepository: SyncRepository,
    val scope: CoroutineScope,
) {
    val syncState = syncRepository.state
    private val engine = Tun2ProxyBridge.INSTANCE
    private val sessionFactory = EgressSessionFactory()
    /**
     * Service start is wrapped in a lambda so requestStart can catch its IllegalStateException or
     * SecurityException.
     */
    private val startService: () -> Unit = { TerminalVpnService.start(context) }
    private val resolveHost: (String) -> String = Companion::resolvePreferIpv4
    val ioDispatcher = Dispatchers.IO

    // How long to wait for the engine thread to exit when stopping or restarting.
    private val stopTimeoutMs = 3000L

    /**
     * Holds the status; the init collector pushes each value to the current vpnHandle's
     * notification.
     */
    val stateFlow = MutableStateFlow(VpnStatus())
    val publicState: StateFlow<VpnStatus> = stateFlow.asStateFlow()
    /**
     * Taken by requestStop and reset around stopVpn, so their teardowns do not interleave.
     */
    val startStopMutex = Mutex()

    /**
     * Pending start set by requestStart; while it is non-null, stopVpn and handleStartFailure keep
     * the service alive for it.
     */
    @Volatile var startRequest: VpnStartRequest? = null
    /**
     * Generation of the latest requestStart; clearPendingStart compares it with a stop barrier.
     */
    @Volatile var generation = 0
    val generationCounter = AtomicInteger(0)

    var vpnHandle: VpnController2? = null
    /**
     * Generation of the running tunnel, 0 when none; stopVpn skips teardown when it exceeds the
     * caller's barrier.
     */
    var startGeneration = 0
    var egressSession: EgressSession? = null
    private var channelHandle: Socks5Server? = null
    private var tunnelFd: PortForwarder? = null
    private var engineThread: Thread? = null
    /**
     * Engine thread that outlived stopTimeoutMs; the next start waits for it first.
     */
    private var lingeringThread: Thread? = null
    /**
     * Cleared right before each engine launch and set right before each nativeStop call.
     */
    val stopRequested = AtomicBoolean(false)
    private var jobHandles: List<Job> = emptyList()

    /**
     * While vpnHandle is null, the notification collector does nothing.
     */
    init {
        scope.launch {
            stateFlow.collect { status -> vpnHandle?.showStatusNotification(status) }
        }
        // Stops the VPN when its exit host leaves the synced hosts.
        scope.launch { HostMonitorLauncher(this@VpnController).run() }
    }

    /**
     * The locals track partly built resources, so a failure closes exactly the ones that exist.
     * Fields are assigned only after the engine survives its startup window, so teardown never
     * sees a half-built tunnel. An IOException or SecurityException ends in handleStartFailure
     * instead of propagating.
     */
    suspend fun startTunnel(service: VpnController2, request: VpnStartRequest, generation: Int) {
        vpnHandle = service
        var session: EgressSession? = null
        var handle: Socks5Server? = null
        var tun: PortForwarder? = null
        try {
            // Throws IOException while an earlier engine is still alive, which reaches the catch
            // below.
            awaitLingeringEngine()
            // DNS lookup blocks, so it runs on the IO dispatcher; the session connects to this
            // fixed address.
            val address = withContext(ioDispatcher) { resolveHost(request.endpoint.host) }
            Log.i(TAG, "VPN exit pinned host:" + request.endpoint.host + " address:" + address)
            val endpoint = request.endpoint
            // Connect to the resolved address while keeping the original host name.
            val pinnedEndpoint = endpoint.copy(host = address)
            // The factory wraps the service's protect function, and the direct sockets used by
            // routing rules share it.
            val socketFactory = ProtectedSocketFactory(service.service::protect)
            val newSession = sessionFactory.create(pinnedEndpoint, endpoint.host, scope, socketFactory)
            session = newSession
            newSession.connect()

            val rules = request.routingRules
            val direct: suspend (String, Int) -> EgressChannel = { host, port -> openProtectedSocket(socketFactory, host, port) }
            val openChannel: suspend (String, Int) -> EgressChannel = newSession::openChannel
            // With rules, each SOCKS connection goes through HostRouteContinuation, which gets
            // both a direct opener and the session opener; without rules every connection uses the
            // session.
            val opener: suspend (String, Int) -> EgressChannel = if (rules != null) {
                { host, port -> HostRouteContinuation(rules, direct, openChannel)(host, port) as EgressChannel }
            } else {
                openChannel
            }
            val newHandle = Socks5Server(opener)
            handle = newHandle
            // start() returns the listening port that is handed to the engine.
            val socksPort = withContext(ioDispatcher) { newHandle.start() }

            // A null tunnel becomes an IOException so it takes the same cleanup path.
            val establishedTun = service.establishTunnel(request.apps)
                ?: throw IOException("VpnService.establish returned null")
            tun = establishedTun
            stopRequested.set(false)
            // Only "over_tcp" maps to 1 below; every other dnsMode value gives 0.
            val dnsOverTcp = request.dnsMode == "over_tcp"
            val exitCode = AtomicInteger(0)
            // The engine blocks on this thread and reports how it ended through exitCode.
            engineThread = thread(name = "gt-tun2proxy") {
                TunnelEngineRunner(this, establishedTun, socksPort, if (dnsOverTcp) 1 else 0, request, exitCode, generation).invoke()
            }
            // Give the engine a moment to fail fast before reporting the tunnel as running.
            delay(500L)

            val running = engineThread
            // A dead thread after 500 ms means launch failed. Code -1 is reported as the old
            // engine still shutting down; any other code is shown as is, so code 2 gives "engine
            // exited during launch code:2".
            if (running == null || !running.isAlive) {
                val code = exitCode.get()
                val message = if (code == -1) {
                    "previous VPN engine is still shutting down \u2014 try again shortly"
                } else {
                    "engine exited during launch code:$code"
                }
                throw IOException(message)
            }
            // Published only now, so stopVpn works on a fully started tunnel.
            egressSession = newSession
            channelHandle = newHandle
            tunnelFd = establishedTun
            startGeneration = generation

            // Counters restart at zero; egress is a snapshot of the session state at this moment.
            stateFlow.update {
                it.copy(
                    state = EgressState.RUNNING,
                    egress = newSession.state.value,
                    activeConnections = 0,
                    bytesUp = 0L,
                    bytesDown = 0L,
                )
            }
            service.showStatusNotification(stateFlow.value)
            launchJobs(newSession, newHandle)
            Log.i(TAG, "VPN running host_id:${request.hostId} socks_port:$socksPort")
        } catch (e: IOException) {
            handleStartFailure(session, handle, tun, e)
        } catch (e: SecurityException) {
            handleStartFailure(session, handle, tun, e)
        }
    }

    @Throws(IOException::class)
    suspend fun awaitLingeringEngine() {
        // No-op when no thread lingered from an earlier stop.
        val lingering = lingeringThread ?: return
        if (lingering.isAlive) {
            Log.w(TAG, "VPN waiting for lingering engine before start timeout_ms:$stopTimeoutMs")
            withContext(ioDispatcher) { lingering.join(stopTimeoutMs) }
        }
        if (lingering.isAlive) {
            throw IOException("previous VPN engine is still shutting down \u2014 try again shortly")
        }
        // Cleared only once the thread has exited, so a thread still alive is checked again on the
        // next start.
        lingeringThread = null
    }

    /**
     * Clearing startRequest means no tunnel attempt follows; egress is dropped and the message is
     * kept as lastError.
     */
    fun fail(message: String) {
        startRequest = null
        Log.e(TAG, "VPN start failed before service error:$message")
        stateFlow.update {
            it.copy(state = EgressState.STOPPED, egress = null, lastError = StartFailed(message, null))
        }
    }

    /**
     * Drops the pending request only if it was issued at or before the barrier. With barrier 4, a
     * generation-4 request is cleared, while a generation-5 request made after the stop survives.
     */
    fun clearPendingStart(barrier: Int) {
        if (startRequest != null && generation <= barrier) {
            startRequest = null
        }
    }

    /**
     * Both jobs run in scope and are cancelled together by teardown.
     */
    fun launchJobs(egress: EgressSession, channel: Socks5Server) {
        jobHandles = listOf(
            scope.launch {
                HostFlowLauncher(egress, this@VpnController).run()
            },
            scope.launch {
                StatsReporter(this, this@VpnController, channel).run()
            },
        )
    }

    fun markStartBlocked(reason: EgressError) {
        Log.w(TAG, "VPN start blocked reason:$reason")
        // Only state and lastError change; the exit host fields stay.
        stateFlow.update { it.copy(state = EgressState.STOPPED, lastError = reason) }
    }

    fun requestStart(request: VpnStartRequest) {
        val apps = request.apps
        val ruleCount = request.routingRules?.ruleCount ?: 0
        Log.i(
            TAG,
            "VPN start requested host_id:${request.hostId} dns_mode:${request.dnsMode} app_mode:${apps.mode}" +
                " app_count:${apps.apps.size} rule_count:$ruleCount",
        )
        // The generation is bumped before startRequest is set, so a stop holding an older barrier
        // cannot clear this request.
        generation = generationCounter.incrementAndGet()
        startRequest = request
        stateFlow.update {
            it.copy(
                state = EgressState.STARTING,
                exitHostId = request.hostId,
                exitHostLabel = request.hostLabel,
                lastError = null,
            )
        }
        try {
            startService()
        } catch (e: IllegalStateException) {
            fail("service start rejected: ${e.message}")
        } catch (e: SecurityException) {
            fail("service start rejected: ${e.message}")
        }
    }

    fun requestStop() {
        Log.i(TAG, "VPN stop requested")
        // The barrier is read before the coroutine runs, so a start requested in between gets a
        // higher generation and is kept.
        val barrier = generationCounter.get()
        clearPendingStart(barrier)
        scope.launch {
            startStopMutex.withLock { stopVpn(null, barrier) }
        }
    }

    /**
     * Cleans up in reverse creation order: engine, tun, SOCKS server, then session. Errors from
     * closing the tun are ignored. The service is stopped only when no new start is pending.
     */
    suspend fun handleStartFailure(
        egress: EgressSession?,
        channel: Socks5Server?,
        tun: PortForwarder?,
        error: Exception,
    ) {
        Log.e(TAG, "VPN start failed error:${error.message}")
        stopEngine()
        if (tun != null) {
            runCatching { tun.close() }
        }
        channel?.close()
        egress?.close()
        if (startRequest == null) {
            val handle = vpnHandle
            if (handle != null) {
                val service = handle.service
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
            vpnHandle = null
            startGeneration = 0
        }
        stateFlow.update {
            it.copy(
                state = EgressState.STOPPED,
                egress = null,
                lastError = StartFailed(error.message ?: error.javaClass.simpleName, error as? HostKeyMismatchException),
            )
        }
    }

    /**
     * No-op without an engine thread. After nativeStop it waits up to stopTimeoutMs; a thread
     * still alive becomes lingeringThread. engineThread is cleared either way.
     */
    suspend fun stopEngine() {
        val running = engineThread ?: return
        stopRequested.set(true)
        withContext(ioDispatcher) {
            engine.nativeStop()
            running.join(stopTimeoutMs)
        }
        if (running.isAlive) {
            Log.e(TAG, "VPN engine thread still alive after stop timeout_ms:$stopTimeoutMs")
            lingeringThread = running
        }
        engineThread = null
    }

    /**
     * Like requestStop, but it waits for completion and then replaces the whole status, dropping
     * lastError and the host fields.
     */
    suspend fun reset() {
        val barrier = generationCounter.get()
        clearPendingStart(barrier)
        startStopMutex.withLock {
            stopVpn(null, barrier)
            stateFlow.value = VpnStatus()
        }
    }

    /**
     * Returns early if the running tunnel belongs to a newer start: barrier 3 with startGeneration
     * 4 leaves it up. With no vpnHandle the check is skipped and teardown still runs.
     */
    suspend fun stopVpn(error: EgressError?, barrier: Int) {
        val handle = vpnHandle
        if (handle != null) {
            val activeGeneration = startGeneration
            if (activeGeneration > barrier) {
                Log.i(TAG, "VPN stop superseded by newer start gen:$activeGeneration barrier:$barrier")
                return
            }
        }
        if (handle != null || engineThread != null) {
            Log.i(TAG, "VPN stopping error:${error != null}")
        }
        teardown()
        // If a newer request is pending, the service and vpnHandle are kept for it.
        if (startRequest == null) {
            val current = vpnHandle
            if (current != null) {
                val service = current.service
                service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                service.stopSelf()
            }
            vpnHandle = null
            startGeneration = 0
        }
        // A null error keeps the earlier lastError, so a plain stop after a failed start still
        // shows that failure.
        stateFlow.update {
            it.copy(
                state = if (error != null) EgressState.ERROR else EgressState.STOPPED,
                egress = null,
                activeConnections = 0,
                lastError = error ?: it.lastError,
            )
        }
    }

    /**
     * The engine stops before its tun closes, then the collectors, SOCKS server and session close.
     * Each field is nulled, so calling teardown again does nothing.
     */
    suspend fun teardown() {
        stopEngine()
        val tun = tunnelFd
        if (tun != null) {
            runCatching { tun.close() }
        }
        tunnelFd = null
        for (job in jobHandles) {
            job.cancel()
        }
        jobHandles = emptyList()
        channelHandle?.close()
        channelHandle = null
        val egress = egressSession
        if (egress != null) {
            egress.close()
        }
        egressSession = null
    }

    companion object {
        private const val TAG = "Terminal.Vpn"

        /**
         * Picks the first IPv4 address, else the first address of any kind. If hostAddress is null
         * it returns the host itself. A failed lookup throws UnknownHostException, an IOException
         * that startTunnel catches.
         */
        internal fun resolvePreferIpv4(host: String): String {
            val addresses = InetAddress.getAllByName(host)
            val address = addresses.firstOrNull { it is Inet4Address } ?: addresses.first()
            return address.hostAddress ?: host
        }
    }
}
