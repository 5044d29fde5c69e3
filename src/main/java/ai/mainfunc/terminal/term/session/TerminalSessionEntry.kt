package ai.mainfunc.terminal.term.session

import app.terminal.remote.HostKeyMismatchException
import ai.mainfunc.terminal.ssh.FirstOutputWatchdog
import ai.mainfunc.terminal.ssh.KeepaliveMonitor
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.term.adapter.TerminalAdapter
import android.util.Log
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow


/**
 * File-private, so it coexists with the other LOG_TAG constants in this package.
 */
private const val LOG_TAG = "Terminal.Session"

/**
 * In-memory state for a single interactive terminal session: the emulator
 * [adapter], the active SSH shell and pump job, and the connection state.
 */
class TerminalSessionEntry(
    override val id: Long,
    label: String,
    /** Endpoint ref the user picked. Surfaced via [SessionEntry.target]. */
    override val target: String,
    val adapter: TerminalAdapter,
    credentials: SshClient.Credentials,
    startupCommand: String?,
    /** Snapshot name of the snippet that spawned this session, when one
     *  exists. Shadows [startupCommand] for the title. `null` for raw SSH. */
    startupCommandName: String? = null,
    /** The canonical host id this entry belongs to, captured at open.
     *  `null` for synthetic / not-yet-saved endpoints. */
    override val hostId: String? = null,
    /** Reconnect marker for catalog-backed starts; runtime-resolved at reconnect. */
    internal val startupCommandId: String? = null,
    internal val startupCommandRaw: String? = null,
    startupCommandMissing: Boolean = false,
    internal val keepaliveIntervalSeconds: Int? = null,
    /** Profile bootstrap currently expected before launching the user command. */
    bootstrapScript: String? = null,
    /** When true, the title is the command name alone; otherwise the label and command. */
    internal val commandNameAsTitle: Boolean = false,
    private val parentScope: CoroutineScope,
) : SessionEntry {

    @Volatile
    internal var startupCommand: String? = startupCommand
        private set

    @Volatile
    internal var startupCommandMissing: Boolean = startupCommandMissing
        private set

    @Volatile
    internal var bootstrapScript: String? = bootstrapScript
        private set

    private val _label = MutableStateFlow(label)
    override val labelFlow: StateFlow<String> = _label.asStateFlow()
    override val kind: SessionEntry.Kind get() = SessionEntry.Kind.Terminal

    /** Command-name snapshot, deliberately separate from startup launch state. */
    private val _startupCommandName = MutableStateFlow(startupCommandName)
    internal val startupCommandNameFlow: StateFlow<String?> = _startupCommandName.asStateFlow()
    internal val startupCommandName: String? get() = _startupCommandName.value

    internal var credentials: SshClient.Credentials = credentials
        private set

    /** Primary Sessions/header title. Prefer the command snapshot when available. */
    override val title: String
        get() {
            // With label "prod" and name "deploy", the title is "prod · deploy", or "deploy" when
            // commandNameAsTitle is set. A null or blank name gives "prod".
            val command = startupCommandName?.takeIf { it.isNotBlank() } ?: return label
            return if (commandNameAsTitle) command else "$label · $command"
        }

    /** Replace the startup command; the bootstrap script only when a new one is given. */
    internal fun applyEditedCommand(command: String?, newBootstrapScript: String? = null) {
        startupCommand = command
        // A null argument keeps the current bootstrap script; it can't be cleared here.
        if (newBootstrapScript != null) bootstrapScript = newBootstrapScript
    }

    internal fun resolveMissingCommand(command: String?) {
        startupCommand = command
        // Supplying a command clears the missing flag even when the command itself is null.
        startupCommandMissing = false
    }

    internal fun updateLabel(newLabel: String) { _label.value = newLabel }
    internal fun updateStartupCommandName(newName: String?) {
        // Blank names are stored as null, so the title falls back to the label.
        _startupCommandName.value = newName?.takeIf { it.isNotBlank() }
    }
    internal fun updateCredentials(fresh: SshClient.Credentials) { credentials = fresh }

    /**
     * Starts in Connecting, so the first bind can move straight to Connected without
     * beginReconnect.
     */
    private val _state = MutableStateFlow<SessionEntry.State>(SessionEntry.State.Connecting)
    override val state: StateFlow<SessionEntry.State> = _state.asStateFlow()

    /**
     * Has the shell gone quiet? Flips true when the first-output watchdog
     * deadline elapsed with zero PTY bytes (see [firstOutputWatchdog]) and
     * clears the instant the first byte lands.
     */
    private val _shellStalled = MutableStateFlow(false)
    val shellStalled: StateFlow<Boolean> = _shellStalled.asStateFlow()

    /**
     * Open-time producer of the stall signal above: armed by
     * [startFirstOutputWatchdog], fed by [noteFirstShellOutput], consulted by
     * [handleFirstOutputDeadline]. The once-only decision lives in
     * [FirstOutputWatchdog]; this class only wires the coroutine/state half.
     */
    private var firstOutputWatchdog = FirstOutputWatchdog()

    private val keepaliveLock = Any()
    private var keepalive: KeepaliveMonitor? = null

    /**
     * Per-connection incarnation counter. Bumped at the start of every
     * connect/reconnect run *and* on [close]. Stamped into every closure
     * handed to the keepalive monitor: when its onDead fires, the closure
     * compares the captured value against the current epoch and bails if
     * they don't match, so a stale incarnation firing late can't mark a
     * fresh connection as Failed.
     */
    private val epoch = AtomicLong(0)

    @Volatile
    internal var shell: SshClient.ShellSession? = null

    @Volatile internal var pump: Job? = null

    /**
     * The pending stall-deadline job: started by [startFirstOutputWatchdog],
     * cancelled by [noteFirstShellOutput] the instant the first PTY byte
     * lands, replaced (one live watchdog per incarnation) on restart.
     */
    private var watchdogJob: Job? = null

    /**
     * Bumps the epoch without touching the state, which makes every closure stamped with an
     * earlier value inert.
     */
    internal fun newConnectionEpoch(): Long = epoch.incrementAndGet()

    /**
     * One-shot RTT probe for the active shell's transport, or null if
     * not currently [SessionEntry.State.Connected]. Delegates to
     * [SshClient.ShellSession.probeLatencyMs].
     */
    suspend fun probeLatencyMs(): Long? {
        // Returns null outside Connected even when a shell is still set.
        if (state.value !is SessionEntry.State.Connected) return null
        return shell?.probeLatencyMs()
    }

    /**
     * Move a Failed (or, when [allowConnected], a Connected) entry back to
     * Connecting and return the new epoch; null if the state doesn't allow it
     * or changed concurrently.
     */
    internal fun beginReconnect(allowConnected: Boolean = false): Long? {
        val current = state.value
        if (current !is SessionEntry.State.Failed &&
            !(allowConnected && current is SessionEntry.State.Connected)
        ) return null
        // If close() or another reconnect changed the state after it was read, the compare-and-set
        // fails and the epoch is left alone. The epoch is bumped only after Connecting is taken,
        // which makes every closure from the prior incarnation stale.
        if (!_state.compareAndSet(current, SessionEntry.State.Connecting)) return null
        return epoch.incrementAndGet()
    }

    /**
     * Stamp the active shell + pump job and transition to Connected,
     * only if [callerEpoch] still matches the current incarnation.
     *
     * This is one of several guards on the same invariant — "no operation
     * belonging to incarnation N may mutate state belonging to incarnation
     * M". [close] bumps the epoch, which is what defeats the guards here.
     */
    internal fun bind(callerEpoch: Long, shell: SshClient.ShellSession, pump: Job): Boolean {
        if (callerEpoch != epoch.get()) {
            Log.i("Terminal.Session", "Stale bind ignored id:$id caller_epoch:$callerEpoch current_epoch:${epoch.get()}")
            return false
        }
        // Shell and pump are stamped before the Connected transition, so anything that sees
        // Connected (probeLatencyMs, resize) already finds the shell.
        this.shell = shell
        this.pump = pump
        if (!_state.compareAndSet(SessionEntry.State.Connecting, SessionEntry.State.Connected)) {
            // Raced with close() — drop what we set and let the caller cleanup.
            // DO NOT startKeepalive: a still-running monitor would flip the
            // now-Disconnected session to Failed via onDead.
            this.shell = null
            this.pump = null
            Log.i("Terminal.Session", "Bind CAS failed id:$id current_state:${state.value::class.simpleName}")
            return false
        }
        // close() could have advanced the epoch between our initial epoch
        // check above and the CAS just now. If so, drop the fields we just
        // stamped before startKeepalive creates a monitor that would flip
        // Disconnected→Failed on death.
        if (callerEpoch != epoch.get()) {
            this.shell = null
            this.pump = null
            Log.i("Terminal.Session", "Bind raced with close id:$id caller_epoch:$callerEpoch current_epoch:${epoch.get()}")
            return false
        }
        Log.i("Terminal.Session", "Bound session id:$id label:$label epoch:$callerEpoch")
        // Kick the keepalive monitor — any death it sees flows through fail()
        // and lands in the state stream. The onDead closure is *explicitly*
        // epoch-stamped — see startKeepalive.
        startKeepalive(callerEpoch, shell)
        return true
    }

    /**
     * Start (or restart) the per-session keepalive.
     *
     * The onDead closure captures [callerEpoch] explicitly and defers to
     * [handleKeepaliveDeath], which compares against the *current* epoch as
     * its first statement. We deliberately do NOT call [fail] directly from
     * here: if a reconnect has replaced this incarnation while the monitor was
     * already in-flight, a direct fail() would poison the new session.
     *
     * Layers of protection on the same epoch idea:
     *  (1) the helper's epoch check (handleKeepaliveDeath).
     *  (2) [fail]'s epoch-first guard, kept as defense-in-depth.
     *  (3) the epoch re-check under the lock below, so no monitor is
     *      started for a superseded incarnation.
     */
    private fun startKeepalive(callerEpoch: Long, shell: SshClient.ShellSession) {
        // The previous monitor is stopped before the epoch re-check, so even the stale early
        // return leaves no old monitor running.
        synchronized(keepaliveLock) {
            keepalive?.stop()
            keepalive = null
            // Re-check the epoch under the lock. If close() advanced it
            // between our caller's check and here, we must NOT leak a fresh
            // KeepaliveMonitor — its onDead would flip a Disconnected entry
            // back to Failed. Skip the launch; cleanup is the caller's job.
            if (callerEpoch != epoch.get()) return
            // A null interval means 30 seconds. Config.from may still return null, and then no
            // monitor is created.
            val intervalSeconds = keepaliveIntervalSeconds ?: 30
            val config = KeepaliveMonitor.Config.from(intervalSeconds)
            if (config == null) {
                Log.i("Terminal.Session", "Keepalive disabled id:$id label:$label")
                return
            }
            // Explicitly epoch-stamped onDead path: the epoch is captured
            // here (call-time) rather than read at fire-time.
            keepalive = KeepaliveMonitor(
                config = config,
                scope = parentScope,
                probe = { shell.probeKeepalive() },
                onDead = { handleKeepaliveDeath(callerEpoch, shell) },
            ).also { it.start() }
        }
    }

    private fun stopKeepalive() {
        synchronized(keepaliveLock) {
            keepalive?.stop()
            keepalive = null
        }
    }

    // === First-output watchdog ===

    /**
     * Arm the per-incarnation stall watchdog: replaces any previous one (one
     * live watchdog per incarnation) and clears any standing stall signal
     * from the prior shell. The deadline closure is epoch-stamped exactly
     * like [startKeepalive]'s onDead — a watchdog surviving `close()` +
     * reconnect can't flag the fresh shell.
     */
    @Synchronized
    internal fun startFirstOutputWatchdog(callerEpoch: Long) {
        // A fresh FirstOutputWatchdog per arm keeps a latched decision from the previous shell
        // from carrying into this one.
        firstOutputWatchdog = FirstOutputWatchdog()
        _shellStalled.value = false
        watchdogJob?.cancel()
        watchdogJob = parentScope.launch {
            // 15 s stall deadline; the warning below logs timeout_s:15, so the two must change
            // together.
            delay(15_000L)
            handleFirstOutputDeadline(callerEpoch)
        }
    }

    /**
     * First-statement epoch guard, mirroring [handleKeepaliveDeath]: a
     * deadline from an earlier incarnation must not flag a fresh one. The
     * [FirstOutputWatchdog] owns the latched once-only decision.
     */
    @Synchronized
    private fun handleFirstOutputDeadline(callerEpoch: Long) {
        // A deadline that lands while the entry is still Connecting, or after it failed, raises no
        // stall even when the epoch matches.
        if (callerEpoch != epoch.get() || state.value !is SessionEntry.State.Connected) return
        if (firstOutputWatchdog.deadlineElapsed()) {
            _shellStalled.value = true
            Log.w(
                "Terminal.Session",
                "Shell stalled — no PTY output after connect " +
                    "id:$id label:$label timeout_s:15",
            )
        }
    }

    /**
     * Called from the pump on PTY output: an epoch guard (a late pump from a
     * superseded incarnation must not touch the fresh session's watchdog),
     * then cancel the standing deadline job.
     */
    @Synchronized
    internal fun noteFirstShellOutput(callerEpoch: Long) {
        // A pump from a superseded incarnation can't cancel the fresh shell's deadline.
        if (callerEpoch != epoch.get()) return
        watchdogJob?.cancel()
        watchdogJob = null
        // Only a true result from the watchdog clears the stall flag and logs recovery. Later
        // output after the job is cancelled changes nothing here.
        if (firstOutputWatchdog.noteOutput()) {
            _shellStalled.value = false
            Log.i("Terminal.Session", "Shell recovered — first PTY output after stall id:$id label:$label")
        }
    }

    /** Stop the watchdog and clear the stall signal (terminal teardown). */
    @Synchronized
    private fun stopFirstOutputWatchdog() {
        watchdogJob?.cancel()
        watchdogJob = null
        _shellStalled.value = false
    }

    /**
     * onDead callback for the keepalive monitor. Flips state to Failed under
     * the same epoch guard as [fail], then closes the specific shell that
     * died so the blocked pump's `read()` returns and observes a real EOF.
     */
    private fun handleKeepaliveDeath(callerEpoch: Long, deadShell: SshClient.ShellSession) {
        if (callerEpoch != epoch.get()) {
            Log.i("Terminal.Session", "Stale keepalive death ignored id:$id caller_epoch:$callerEpoch current_epoch:${epoch.get()}")
            return
        }
        Log.e("Terminal.Session", "Keepalive timeout — declaring session dead id:$id label:$label")
        // fail() re-checks the epoch, so a close() that lands between the check above and this
        // call still wins.
        fail(callerEpoch, "Connection timed out")
        // Close the shell off the keepalive thread so the pump's blocked read
        // returns. Without this, the underlying socket stays open and the
        // pump never observes EOF.
        parentScope.launch { runCatching { deadShell.close() } }
    }

    /** Tear down the SSH transport from a previous incarnation, leaving
     *  the entry ready to be reused. Stops the old keepalive first so we
     *  don't fire a death against a half-torn incarnation. */
    internal suspend fun cleanupOldConnection() {
        stopKeepalive()
        stopFirstOutputWatchdog()
        // The fields are snapshotted and nulled first, so resize and probeLatencyMs stop reaching
        // the old shell while it is being closed off the caller's thread.
        val oldShell = shell
        val oldPump = pump
        shell = null
        pump = null
        withContext(Dispatchers.IO) {
            // The shell is closed before the pump is cancelled and joined, so a pump blocked in
            // read() returns and join() can finish.
            runCatching { oldShell?.close() }
            runCatching { oldPump?.cancel() }
            runCatching { oldPump?.join() }
        }
        Log.i("Terminal.Session", "Cleaned up old connection id:$id label:$label")
    }

    /**
     * Lets callers drop the work of a superseded incarnation before touching entry state.
     */
    internal fun isCurrentEpoch(callerEpoch: Long): Boolean = callerEpoch == epoch.get()

    internal fun fail(callerEpoch: Long, message: String, hostKeyChanged: HostKeyMismatchException? = null) {
        // Epoch-first guard, mirroring bind()'s: fail() checks the epoch
        // BEFORE flipping state to Failed so an old incarnation's onDead
        // callback can't declare a live NEW connection dead.
        if (callerEpoch != epoch.get()) {
            Log.i("Terminal.Session", "Stale fail ignored id:$id caller_epoch:$callerEpoch current_epoch:${epoch.get()} message:$message")
            return
        }
        val to = SessionEntry.State.Failed(message, hostKeyChanged)
        // The two compare-and-sets accept only Connecting or Connected as the source, so a Failed
        // or Disconnected entry is left as it is and the first failure message wins: fail(e, "A")
        // then fail(e, "B") keeps Failed("A").
        if (!_state.compareAndSet(SessionEntry.State.Connecting, to) &&
            !_state.compareAndSet(SessionEntry.State.Connected, to)
        ) {
            Log.i("Terminal.Session", "Later fail ignored id:$id later_message:$message")
        } else {
            // Real transition to a new Failed state — stopping the keepalive
            // is now correct (the death was valid and we are shutting down).
            stopKeepalive()
            stopFirstOutputWatchdog()
            Log.w("Terminal.Session", "Session failed id:$id message:$message")
        }
    }

    /** Live resize: forward to the emulator and to the SSH shell. */
    suspend fun resize(cols: Int, rows: Int) {
        // Sizes below 2 are raised to 2: resize(0, 40) sends 2x40 to both the emulator and the
        // shell.
        val c = cols.coerceAtLeast(2)
        val r = rows.coerceAtLeast(2)
        adapter.resize(c, r)
        // Without a shell (connecting or closed), only the emulator is resized. A failing shell
        // resize is swallowed and the emulator keeps the new size.
        val s = shell ?: return
        runCatching { s.resize(c, r) }
    }

    /** Manual close. Bumps the epoch first so any in-flight onDead/bind
     *  closures see they are stale and bail out. */
    override fun close() {
        // Bump the epoch *before* anything else. From this point on, every
        // closure captured against an older value will go inert — without
        // it, an in-flight onDead would still see a matching epoch and could
        // flip this now-Disconnected entry to Failed.
        epoch.incrementAndGet()
        stopKeepalive()
        stopFirstOutputWatchdog()
        val oldShell = shell
        val oldPump = pump
        shell = null
        pump = null
        // This is set unconditionally, so it also overwrites a Failed state. Shell and pump
        // teardown runs asynchronously, and close() returns before it finishes.
        _state.value = SessionEntry.State.Disconnected
        parentScope.launch {
            withContext(Dispatchers.IO) {
                runCatching { oldPump?.cancel() }
                runCatching { oldShell?.close() }
            }
            Log.i("Terminal.Session", "Closed session id:$id")
        }
    }
}
