package ai.mainfunc.terminal.vpn

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.ssh.SshClient
import android.content.Context
import android.util.Log
import androidx.core.content.ContextCompat
import java.io.IOException
import java.net.Inet4Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.net.SocketFactory
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Same tag as the literal used in the other VPN files.
 */
private const val TAG = "Terminal.Vpn"

/**
 * The VPN orchestrator. Owns the lifecycle of the system VPN — the SSH→SOCKS5
 * [VpnEgress], the [Socks5Server], and the tun2proxy engine — and wires them to
 * the [TerminalVpnService] that holds the tun fd open.
 *
 * ### Lifecycle
 *
 * [requestStart] stores the start request and kicks off the service; the heavy
 * work happens in [onServiceReady] once the service publishes its controller.
 * The start sequence:
 *
 *  1. resolve the exit host and connect the [VpnEgress] to it;
 *  2. bind the [Socks5Server] on the loopback;
 *  3. `establish()` the tun fd and run the tun2proxy engine against it.
 *
 * Stopping reverses it: the engine is stopped and joined *before* the tun fd is
 * closed, then the socks server and the egress are closed, and finally the
 * service is stopped.
 *
 * ### Status
 *
 * [startLocked] drives the *transition* (starting → running, or → stopped with
 * an error); while running, the egress state and the traffic counters are
 * refreshed every [STATUS_TICK_MS]. An unexpected engine exit is reported via
 * [onEngineExit] as [VpnError.EngineExited].
 */
class VpnRepository(
    private val syncState: StateFlow<SyncRepository.State>,
    private val scope: CoroutineScope,
    /** tun2proxy engine seam. */
    private val engine: Engine,
    /** Injectable seams so the lifecycle is unit-testable without Android/SSH. */
    private val egressFactory: EgressFactory,
    private val startService: () -> Unit,
    private val resolveAddress: (String) -> String,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * The subset of `Tun2ProxyBridge` the lifecycle depends on. A seam so tests
     * can drive the engine without the process-global native instance.
     */
    interface Engine {
        /**
         * This is called on a dedicated thread, and its return is treated as the engine's exit.
         * The Int becomes the EngineExited code unless a stop was expected.
         */
        fun run(
            tunFd: Int,
            proxyUrl: String,
            dnsMode: Int,
            dnsServer: String,
            mtu: Int,
            maxSessions: Int,
        ): Int

        /**
         * This may be called many times while a stop waits for the run thread; the result is
         * ignored.
         */
        fun stop(): Int
    }

    /** Real engine — the native JNI bridge. */
    private object BridgeEngine : Engine {
        override fun run(
            tunFd: Int, proxyUrl: String, dnsMode: Int, dnsServer: String,
            mtu: Int, maxSessions: Int,
        ): Int = Tun2ProxyBridge.nativeRun(
            tunFd, proxyUrl, dnsMode, dnsServer, mtu, maxSessions, ENGINE_VERBOSITY_INFO,
        )

        override fun stop(): Int = Tun2ProxyBridge.nativeStop()
    }

    /** Real wiring constructor. */
    constructor(
        context: Context,
        syncRepository: SyncRepository,
        scope: CoroutineScope,
    ) : this(
        syncState = syncRepository.state,
        scope = scope,
        engine = BridgeEngine,
        egressFactory = EgressFactory { creds, egressScope, factory ->
            VpnEgress(creds, egressScope, factory)
        },
        startService = { ContextCompat.startForegroundService(context, TerminalVpnService.startIntent(context)) },
        resolveAddress = { host -> resolvePreferIpv4(host) },
    )

    /** Builds the SSH→SOCKS5 egress; injectable for tests. */
    fun interface EgressFactory {
        // The scope given here is the repository scope, so egress work outlives any single caller.
        fun create(
            credentials: SshClient.Credentials,
            scope: CoroutineScope,
            socketFactory: SocketFactory,
        ): VpnEgress
    }

    private val _status = MutableStateFlow(VpnStatus())
    val status: StateFlow<VpnStatus> = _status.asStateFlow()

    /** Serializes every lifecycle operation so concurrent calls can't interleave. */
    private val opMutex = Mutex()

    /**
     * Monotonic request generation. Bumped on every start request; a stop
     * captures the current value as its barrier, so a stop issued *before* a
     * newer start cannot tear that start down.
     */
    private val requestGeneration = AtomicInteger(0)

    // ── Components (only touched under [opMutex]) ────────────────────

    private var controller: VpnServiceController? = null
    private var socks: Socks5Server? = null
    private var egress: VpnEgress? = null
    private var tunFd: TunInterface? = null
    private var engineThread: Thread? = null
    private var runningJobs: List<Job> = emptyList()

    /**
     * Set immediately before an *expected* engine wind-down (an explicit stop)
     * so the engine thread's own exit handler does NOT treat it as a crash.
     */
    private val expectEngineExit = AtomicBoolean(false)

    /**
     * A start awaiting the foreground service's controller. Written by
     * [requestStart] and consumed by [onServiceReady] under [opMutex].
     */
    @Volatile private var pendingStart: StartParams? = null

    /** The [pendingStart]'s generation. */
    @Volatile private var pendingGeneration: Int = 0

    /**
     * The generation of the start that currently owns the tunnel (0 means none).
     * Set at the end of a successful [startLocked] and cleared when the
     * controller is released.
     */
    private var runningGeneration: Int = 0

    init {
        // Follow the synced state from the repository-owned scope so it outlives
        // the UI; stop the VPN once the data plane it depends on is gone.
        scope.launch {
            syncState.collect { st ->
                if (st.dataPlane == null && _status.value.runState.isActiveish()) {
                    requestStop()
                }
            }
        }
    }

    /**
     * maxSessions defaults to 2000 and is passed straight to the engine. dnsMode is matched only
     * against "over_tcp".
     */
    data class StartParams(
        val credentials: SshClient.Credentials,
        val exitHostId: String,
        val exitHostLabel: String,
        val dnsMode: String,
        val dnsServer: String,
        val maxSessions: Int = 2000,
    )

    // ── Public API (synchronous, never blocks the caller) ────────────

    /**
     * Request a VPN start. Returns immediately; the tunnel comes up when the
     * foreground service finishes and calls back.
     */
    fun requestStart(params: StartParams) {
        // Visible proof the start call arrived and what it carried — this is what
        // distinguishes "VPN never started" from "VPN started but not working"
        // when diagnosing from a log alone.
        Log.i(TAG, "VPN start requested host_id:${params.exitHostId} dns_mode:${params.dnsMode}")
        // A new generation, so a stop captured earlier cannot tear this start
        // down. Publish the pending start before kicking off the service, then
        // advance status to STARTING.
        pendingGeneration = requestGeneration.incrementAndGet()
        pendingStart = params
        _status.update { it.copy(runState = VpnRunState.STARTING, exitHostId = params.exitHostId, exitHostLabel = params.exitHostLabel, lastError = null) }
        try {
            // The platform may reject a foreground-service start with either exception. The
            // pending start is then dropped, so no later onServiceReady runs it.
            startService()
        } catch (e: IllegalStateException) {
            failPendingStart("service start rejected: ${e.message}")
        } catch (e: SecurityException) {
            failPendingStart("service start rejected: ${e.message}")
        }
    }

    /** Tear the tunnel down. Safe to call in any state and more than once. */
    fun requestStop() {
        Log.i(TAG, "VPN stop requested")
        // The barrier is captured now, on the caller, so any requestStart made after this call
        // gets a larger generation and survives this stop.
        val generation = requestGeneration.get()
        // This runs synchronously so the start cannot be picked up by onServiceReady before the
        // stop coroutine gets the lock.
        invalidatePendingStart(generation)
        scope.launch { opMutex.withLock { stopLocked(error = null, barrier = generation) } }
    }

    /** Drop a start awaiting a controller if a newer stop superseded it. */
    private fun invalidatePendingStart(barrier: Int) {
        // A pending start is dropped only if it is no newer than the stop. With pending generation
        // 5, a stop captured at 5 drops it, but a stop captured at 4 leaves a start requested
        // after it untouched.
        if (pendingStart != null && pendingGeneration <= barrier) pendingStart = null
    }

    /** Surface a start that was blocked before the service was started. */
    fun noteStartBlocked(error: VpnError) {
        Log.w(TAG, "VPN start blocked reason:$error")
        _status.update { it.copy(runState = VpnRunState.STOPPED, lastError = error) }
    }

    /**
     * The OS revoked VPN while the service is still alive — tear the tunnel down.
     * Posted under the lock + generation so it cannot tear down a newer start.
     */
    internal fun onServiceRevoked() {
        Log.w(TAG, "VPN revoked by the system")
        val generation = requestGeneration.get()
        scope.launch {
            opMutex.withLock {
                invalidatePendingStart(generation)
                stopLocked(error = VpnError.Revoked, barrier = generation)
            }
        }
    }

    /** The service went away while a tunnel may still be held — reap the orphan. */
    internal fun noteServiceGone() {
        val generation = requestGeneration.get()
        scope.launch {
            opMutex.withLock {
                // Orphaned only if a controller is held right now.
                if (controller != null) {
                    Log.w(TAG, "VPN service destroyed unexpectedly — tearing down")
                    invalidatePendingStart(generation)
                    // An error already recorded is kept; only an absent one becomes Revoked.
                    stopLocked(error = _status.value.lastError ?: VpnError.Revoked, barrier = generation)
                }
            }
        }
    }

    /**
     * The foreground service has published its controller: run the pending
     * start, or stop the service if nothing is pending and nothing is running.
     */
    internal fun onServiceReady(serviceController: VpnServiceController) {
        scope.launch {
            opMutex.withLock {
                // The start is read and cleared under the lock, so each pending start is run at
                // most once.
                val params = pendingStart
                val generation = pendingGeneration
                pendingStart = null
                if (params == null) {
                    // With nothing pending and no tunnel holding a controller, the service has no
                    // work and is stopped. A held controller means a running tunnel still needs
                    // it.
                    if (controller == null) serviceController.stopService()
                    return@withLock
                }
                // Whatever a previous tunnel left is released before the new controller's
                // components are built.
                teardownComponentsLocked()
                startLocked(serviceController, params, generation)
            }
        }
    }

    /**
     * The engine thread returned. Unless a stop expected it, tear the tunnel
     * down with [VpnError.EngineExited] — only if it is still the running start.
     */
    internal fun onEngineExit(code: Int, engineGeneration: Int) {
        // The flag is set by stopEngineLocked before it asks the engine to stop, so exits caused
        // by a stop or rollback are not reported as crashes.
        if (expectEngineExit.get()) return
        Log.e(TAG, "VPN engine exited unexpectedly code:$code generation:$engineGeneration")
        scope.launch {
            opMutex.withLock {
                // An engine thread from a start that never reached RUNNING has no matching
                // runningGeneration and is ignored here; rollbackStart already unwinds that start.
                if (engineGeneration == runningGeneration && controller != null) {
                    stopLocked(error = VpnError.EngineExited(code), barrier = engineGeneration)
                }
            }
        }
    }

    // ── Internals ────────────────────────────────────────────────────

    /**
     * Start the tunnel using [params]. Owns full rollback: any failure after a
     * partial bring-up (controller held) stops the service so it cannot linger
     * with no controller.
     */
    private suspend fun startLocked(
        c: VpnServiceController,
        params: StartParams,
        generation: Int,
    ) {
        // Hold the controller for rollback; [runningGeneration] is only advanced
        // once the start has fully succeeded.
        controller = c

        var startedSocks: Socks5Server? = null
        var startedEgress: VpnEgress? = null
        var fd: TunInterface? = null
        try {
            // Pin one concrete exit address and reuse it for every connection.
            // The lookup blocks, so it runs on the IO dispatcher.
            val pinnedHost = withContext(ioDispatcher) { resolveAddress(params.credentials.host) }
            Log.i(TAG, "VPN exit pinned host:${params.credentials.host} address:$pinnedHost")
            // The SSH dial uses the numeric address, so every reconnect hits the same exit without
            // resolving again.
            val dialCredentials = params.credentials.copy(host = pinnedHost)

            val newEgress = egressFactory.create(
                dialCredentials, scope, ProtectedSocketFactory(c::protect),
            )
            startedEgress = newEgress
            newEgress.start()

            // Each SOCKS5 CONNECT is dispatched through the egress.
            val server = Socks5Server(newEgress::connect)
            // Held for rollback from the moment it exists, so a failed bind
            // still closes it. The bind blocks, so it stays off the caller.
            startedSocks = server
            // The proxy URL uses the port returned by the bind, whatever it is.
            val port = withContext(ioDispatcher) { server.start() }

            // establish() may return null → rejected uniformly by the catch.
            val established = c.establish() ?: throw IOException("VpnService.establish returned null")
            fd = established  // owned for rollback from this point

            // Only "over_tcp" maps to 1; any other string, including an empty one, maps to 0.
            val dnsMode = if (params.dnsMode == "over_tcp") 1 else 0
            // This clears the flag left by the previous stop before spawning, so an early exit of
            // the new engine is reported.
            expectEngineExit.set(false)
            engineThread = thread(name = "gt-tun2proxy") {
                val rc = engine.run(
                    tunFd = established.fd,
                    proxyUrl = "socks5://127.0.0.1:$port",
                    dnsMode = dnsMode,
                    dnsServer = params.dnsServer,
                    mtu = 1500,
                    maxSessions = params.maxSessions,
                )
                // This runs on the engine thread, outside opMutex; onEngineExit only posts work to
                // scope.
                onEngineExit(rc, generation)
            }

            // Give the engine a beat, then require it alive before declaring
            // RUNNING, so a start that exits at once becomes a loud failure
            // instead of a "running" tunnel no traffic reaches.
            delay(ENGINE_LAUNCH_GRACE_MS)
            // The thread must still be alive 500 ms after launch; otherwise the start is rolled
            // back as an IOException.
            if (engineThread?.isAlive != true) throw IOException("engine exited during launch")

            // Adopt the fully-built component set.
            this.egress = newEgress
            socks = server
            tunFd = established

            // Hand ownership to a matching stop.
            runningGeneration = generation

            _status.update {
                it.copy(
                    runState = VpnRunState.RUNNING,
                    egressState = newEgress.state.value,
                    activeConnections = 0, bytesUp = 0, bytesDown = 0,
                )
            }
            c.updateNotification(_status.value)
            // These jobs live in scope until teardownComponentsLocked cancels them.
            launchRunningJobs(newEgress, server)
            Log.i(TAG, "VPN running host_id:${params.exitHostId} socks_port:$port")
        } catch (e: IOException) {
            rollbackStart(startedEgress, startedSocks, fd, e)
        } catch (e: SecurityException) {
            rollbackStart(startedEgress, startedSocks, fd, e)
        }
    }

    /**
     * Unwind a failed start: stop the engine (close the fd only once it has
     * exited), close every component we brought up, and *stop the service* so a
     * held controller never outlives a failed start.
     */
    private suspend fun rollbackStart(
        startedEgress: VpnEgress?,
        startedSocks: Socks5Server?,
        fd: TunInterface?,
        cause: Exception,
    ) {
        Log.e(TAG, "VPN start failed error:${cause.message}")
        // The engine is stopped and joined before the fd is closed, so it never runs on a closed
        // tun.
        stopEngineLocked()
        if (fd != null) runCatching { fd.close() }
        startedSocks?.close()
        startedEgress?.close()
        // Only reap the controller if no newer start is waiting for it.
        if (pendingStart == null) {
            controller?.stopService()
            controller = null
            runningGeneration = 0
        }
        // A cause with no message is reported by its class name, for example
        // "SocketTimeoutException".
        val reason = cause.message ?: cause.javaClass.simpleName
        _status.update {
            it.copy(runState = VpnRunState.STOPPED, egressState = null, lastError = VpnError.StartFailed(reason))
        }
    }

    /** Stop the engine and wait for its thread to exit. Must run under [opMutex]. */
    private suspend fun stopEngineLocked() {
        val thread = engineThread ?: return
        expectEngineExit.set(true)
        // The engine is asked to stop every 10 ms until its thread exits, for at most 3,000 ms,
        // which is about 300 calls. A thread that has already exited gets no call.
        withContext(ioDispatcher) {
            // Keep asking the engine to stop until its thread exits, bounded so a
            // hung engine cannot block the stop forever.
            val deadline = System.currentTimeMillis() + ENGINE_JOIN_TIMEOUT_MS
            while (thread.isAlive && System.currentTimeMillis() < deadline) {
                engine.stop()
                delay(ENGINE_STOP_RETRY_MS)
            }
        }
        // The reference is dropped after the loop whether or not the thread exited.
        engineThread = null
    }

    /**
     * Stop the VPN. When [error] is non-null the [VpnRunState] lands on ERROR
     * (engine died / revoked); otherwise STOPPED.
     *
     * A stop captured *before* a newer start holds a smaller [barrier]; once
     * [runningGeneration] has advanced past it this stop is stale and bails,
     * preserving the new tunnel.
     */
    private suspend fun stopLocked(error: VpnError?, barrier: Int) {
        // Skip only when a running start owns the tunnel (controller held) and
        // it is newer than this stop. No controller means nothing owns the
        // tunnel, so no guard.
        val current = controller
        // A stop whose barrier predates the running start is stale. With start 3 running, a stop
        // captured at barrier 2 returns here, while one captured at 3 or later tears the tunnel
        // down.
        if (current != null && runningGeneration > barrier) {
            Log.i(TAG, "VPN stop superseded by newer start gen:$runningGeneration barrier:$barrier")
            return
        }
        // Log only when there is actually something to tear down.
        val wasRunning = current != null || engineThread != null
        if (wasRunning) Log.i(TAG, "VPN stopping error:${error != null}")

        teardownComponentsLocked()

        // A newer start may have arrived while we tore down — do NOT stop its
        // service. Only reap the service if no start is pending.
        if (pendingStart == null) {
            controller?.stopService()
            controller = null
            runningGeneration = 0
        }

        _status.update {
            it.copy(
                runState = if (error != null) VpnRunState.ERROR else VpnRunState.STOPPED,
                egressState = null,
                activeConnections = 0,
                lastError = error ?: it.lastError,
            )
        }
    }

    /** Tear down engine, fd, jobs, socks and egress. */
    private suspend fun teardownComponentsLocked() {
        stopEngineLocked()
        tunFd?.let { runCatching { it.close() } }
        tunFd = null
        runningJobs.forEach { it.cancel() }
        runningJobs = emptyList()
        socks?.close()
        socks = null
        egress?.close()
        egress = null
    }

    /** Keep [status] in step with the running egress and the proxy's counters. */
    private fun launchRunningJobs(runningEgress: VpnEgress, runningSocks: Socks5Server) {
        val egressJob = scope.launch {
            runningEgress.state.collect { state -> _status.update { it.copy(egressState = state) } }
        }
        val tickerJob = scope.launch {
            while (isActive) {
                // The delay comes first, so the first counter update lands 2 s after RUNNING.
                delay(STATUS_TICK_MS)
                _status.update {
                    it.copy(
                        activeConnections = runningSocks.activeConnections,
                        bytesUp = runningSocks.bytesUp.get(),
                        bytesDown = runningSocks.bytesDown.get(),
                    )
                }
            }
        }
        runningJobs = listOf(egressJob, tickerJob)
    }

    /** The service could not be started: drop the pending start and report it. */
    private fun failPendingStart(detail: String) {
        pendingStart = null
        Log.e(TAG, "VPN start failed before service error:$detail")
        _status.update {
            it.copy(runState = VpnRunState.STOPPED, egressState = null, lastError = VpnError.StartFailed(detail))
        }
    }

    /**
     * ERROR counts as active only while an egress is still held. stopLocked clears the egress
     * before setting ERROR, so a finished stop never triggers another one.
     */
    private fun VpnRunState.isActiveish(): Boolean =
        this == VpnRunState.STARTING || this == VpnRunState.RUNNING ||
            (this == VpnRunState.ERROR && egress != null)

    companion object {
        /** Engine log verbosity passed to the bridge (info). */
        private const val ENGINE_VERBOSITY_INFO = 3
        /** [status] counter refresh period. */
        private const val STATUS_TICK_MS = 2_000L
        /** Retry interval while asking the engine to stop. */
        private const val ENGINE_STOP_RETRY_MS = 10L
        /**
         * Grace after launching the engine thread before requiring it alive:
         * long enough to catch an engine that exits a beat after start, short
         * enough to not stall a real start.
         */
        private const val ENGINE_LAUNCH_GRACE_MS = 500L
        /** Bound on waiting for the engine thread to exit at stop. */
        private const val ENGINE_JOIN_TIMEOUT_MS = 3_000L

        /** Resolves [host], preferring an IPv4 address when there is one. */
        internal fun resolvePreferIpv4(host: String): String {
            val all = InetAddress.getAllByName(host)
            // An IPv4 address wins when there is one; otherwise the first address returned is
            // used.
            val address = all.firstOrNull { it is Inet4Address } ?: all.first()
            return requireNotNull(address.hostAddress) { "unresolvable host" }
        }
    }
}
