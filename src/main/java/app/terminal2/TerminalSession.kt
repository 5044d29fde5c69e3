/*
 * Holds one terminal tab's state and the lifecycle of its shell connection. An epoch counter tags
 * each connection: bind, fail and onRecovered act only when the caller's epoch matches, and close
 * increments it. stateFlow starts at TabEventOpened, becomes TabEventClosed on a successful bind,
 * and then becomes a failure result or TabEventEnded. Each bind starts a keepalive scheduler, and
 * startStallWatchdog runs a 15-second stall timer; fail, cleanupOldConnection and close stop both.
 * Label, output, state and stall status are published as StateFlows.
 */
package app.terminal2

import android.util.Log
import app.flow2.trySetState
import app.terminal.TerminalAdapter
import app.terminal.remote.ConnectionFlags
import app.terminal.remote.HostKeyMismatchException
import app.terminal.remote.KeepAliveConfig
import app.terminal.remote.KeepAliveScheduler
import app.terminal.remote.ShellSession
import app.terminal.remote.SshCredentials
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class TerminalSession(
    override val id: Long,
    label: String,
    val target: String,
    /** Terminal transport adapter for this session. */
    val transport: TerminalAdapter,
    var resizeState: SshCredentials,
    lastOutputInit: String,
    outputInit: String,
    override val description: String,
    val endpoint: String,
    val labelSource: String,
    val sticky: Boolean?,
    connectedInit: Boolean,
    /** Keepalive interval in seconds; null means 30, zero or less disables the keepalive. */
    val keepaliveSeconds: Int?,
    statusTextInit: String,
    val autoReconnect: Boolean,
    private val parentScope: CoroutineScope,
) : Session2 {
    override val type: SessionKind
        get() = SessionKind.Terminal

    private val labelFlowSource = MutableStateFlow(label)
    override val labelFlow: StateFlow<String> = labelFlowSource.asStateFlow()
    private val outputFlowSource = MutableStateFlow(outputInit)
    val outputFlow = outputFlowSource.asStateFlow()

    override val label: String
        get() = labelFlow.value

    val latestOutput: String
        get() = outputFlowSource.value

    @Volatile
    var lastOutput: String = lastOutputInit

    @Volatile
    var connected: Boolean = connectedInit

    @Volatile
    var statusText: String = statusTextInit
        private set

    /**
     * bind changes this by compare-and-set from TabEventOpened only, so at most one bind per
     * session succeeds.
     */
    private val stateFlowSource = MutableStateFlow<TabEvent2>(TabEventOpened)
    override val stateFlow: StateFlow<TabEvent2> = stateFlowSource.asStateFlow()

    // Set when no PTY output arrived within 15 seconds after binding a shell.
    private val stalledFlowSource = MutableStateFlow(false)
    val stalledFlow = stalledFlowSource.asStateFlow()

    /**
     * Read and replaced only under connectLock, and its job is cancelled while holding the
     * scheduler's own monitor.
     */
    var keepaliveTask: KeepAliveScheduler? = null

    /**
     * Bumps the epoch so late callbacks of the current connection are ignored, stops the
     * keepalive and stall watchdog, marks the session ended and disposes the old shell
     * and channel in the parent scope.
     */
    @Synchronized
    override fun close() {
        epochCounter.incrementAndGet()
        cancelKeepalive()
        resetStall()
        // The references are captured and cleared before the launch, so the disposal coroutine
        // acts only on the shell and channel that were active at close.
        val shell = this.activeShell
        val channel = this.activeChannel
        this.activeShell = null
        this.activeChannel = null
        this.stateFlowSource.value = TabEventEnded
        // Disposal runs asynchronously, so close returns without waiting for it, and failures of
        // the cancel or initShell are swallowed.
        parentScope.launch {
            runCatching { channel?.cancel() }
            runCatching { shell?.initShell() }
        }
    }

    @Volatile
    private var activeShell: ShellSession? = null

    /**
     * Attach a connected shell to this session for the given epoch. Returns false if the
     * epoch is stale or the session has already left its initial state.
     */
    fun bind(epoch: Long, shell: ShellSession, channel: Job?): Boolean {
        // Rejects a bind from a connection that started before the last close.
        if (epoch != epochCounter.get()) {
            Log.i("Terminal.Session", "Stale bind ignored id:$id caller_epoch:$epoch current_epoch:${epochCounter.get()}")
            return false
        }
        // The shell and channel are set before the state change and cleared again on either
        // failure path below.
        activeShell = shell
        this.activeChannel = channel
        if (!stateFlowSource.compareAndSet(TabEventOpened, TabEventClosed)) {
            activeShell = null
            this.activeChannel = null
            Log.i("Terminal.Session", "Bind CAS failed id:$id current_state:${stateFlowSource.value::class.simpleName}")
            return false
        }
        // Checked again because bind isn't synchronized, so close can increment the epoch between
        // the first check and the compare-and-set.
        if (epoch != epochCounter.get()) {
            activeShell = null
            this.activeChannel = null
            Log.i("Terminal.Session", "Bind raced with close id:$id caller_epoch:$epoch current_epoch:${epochCounter.get()}")
            return false
        }
        Log.i("Terminal.Session", "Bound session id:$id label:$label epoch:$epoch")
        // Any earlier scheduler is stopped under connectLock, the same lock cancelKeepalive uses,
        // before a new one is installed.
        synchronized(connectLock) {
            val previous = keepaliveTask
            if (previous != null) {
                synchronized(previous) {
                    previous.job?.cancel()
                    previous.job = null
                }
            }
            keepaliveTask = null
            // If close ran after the checks above, keepaliveTask stays null and no scheduler
            // starts for the old epoch.
            if (epoch == epochCounter.get()) {
                // Example: keepaliveSeconds null gives a 30 s interval with count 3, while 0 or -5
                // gives no config, so no scheduler is started.
                val seconds = keepaliveSeconds ?: 30
                val config = if (seconds > 0) {
                    KeepAliveConfig(
                        count = 3,
                        interval = seconds.toDuration(DurationUnit.SECONDS),
                    )
                } else {
                    null
                }
                if (config == null) {
                    Log.i("Terminal.Session", "Keepalive disabled id:$id label:$label")
                } else {
                    val task = KeepAliveScheduler(
                        config,
                        parentScope,
                        { shell.sendKeepAlive() },
                        { fail(epoch, "Connection lost", null) },
                    )
                    keepaliveTask = task
                    task.start()
                }
            }
        }
        return true
    }

    /**
     * Drops the current shell binding and disposes the old shell and channel on the
     * IO dispatcher.
     */
    suspend fun cleanupOldConnection() {
        // Unlike close, this leaves the epoch and stateFlow unchanged, and it suspends until
        // disposal on the IO dispatcher finishes.
        cancelKeepalive()
        resetStall()
        val shell = this.activeShell
        val channel = this.activeChannel
        this.activeShell = null
        this.activeChannel = null
        withContext(Dispatchers.IO) {
            runCatching { channel?.cancel() }
            runCatching { shell?.initShell() }
        }
        Log.i("Terminal.Session", "Cleaned up old connection id:$id label:$label")
    }

    /** Mark the session failed unless the epoch is stale or another state already won. */
    @Synchronized
    fun fail(epoch: Long, message: String, cause: HostKeyMismatchException?) {
        if (epoch != epochCounter.get()) {
            Log.i("Terminal.Session", "Stale fail ignored id:$id caller_epoch:$epoch current_epoch:${epochCounter.get()} message:$message")
            return
        }
        // Teardown runs only when trySetState returns true; otherwise the attempt is only logged.
        if (trySetState(stateFlowSource, FailedResult(message, cause))) {
            cancelKeepalive()
            resetStall()
            Log.w("Terminal.Session", "Session failed id:$id message:$message")
        } else {
            Log.i("Terminal.Session", "Later fail ignored id:$id later_message:$message")
        }
    }

    /**
     * Called on the first PTY output of a connection: stops the stall watchdog and clears
     * the stalled flag.
     */
    @Synchronized
    fun onRecovered(epoch: Long) {
        if (epoch != epochCounter.get()) return
        // keepaliveJob holds the stall watchdog here, so output before 15 s prevents the stalled
        // flag from being raised.
        keepaliveJob?.cancel()
        keepaliveJob = null
        val gate = stallGate
        // strict records that output was seen, so a watchdog already past its delay won't raise
        // the flag; enabled records that the flag was raised, and it is cleared here.
        gate.strict = true
        if (gate.enabled) {
            gate.enabled = false
            stalledFlowSource.value = false
            Log.i("Terminal.Session", "Shell recovered — first PTY output after stall id:$id label:$label")
        }
    }

    /** Starts a 15-second watchdog that flags the shell as stalled if no PTY output arrives. */
    @Synchronized
    fun startStallWatchdog(epoch: Long) {
        // Each watchdog gets a fresh ConnectionFlags, so flags from an earlier connection don't
        // carry over.
        stallGate = ConnectionFlags()
        stalledFlowSource.value = false
        // Starting again cancels and replaces any earlier watchdog.
        keepaliveJob?.cancel()
        keepaliveJob = parentScope.launch {
            delay(15000L)
            synchronized(this@TerminalSession) {
                // Runs under the session monitor, so it can't interleave with onRecovered. It
                // raises the flag only while bound in the current epoch. Example: bind at t=0 with
                // no output, then at 15 s stalledFlow becomes true, and output at 20 s makes
                // onRecovered clear it.
                if (epoch == epochCounter.get() && stateFlowSource.value is TabEventClosed) {
                    val gate = stallGate
                    if (!gate.strict && !gate.enabled) {
                        gate.enabled = true
                        stalledFlowSource.value = true
                        Log.w(
                            "Terminal.Session",
                            "Shell stalled — no PTY output after connect id:$id label:$label timeout_s:15",
                        )
                    }
                }
            }
        }
    }

    @Synchronized
    fun resetStall() {
        // Leaves stallGate as it is; the next startStallWatchdog supplies fresh flags.
        keepaliveJob?.cancel()
        keepaliveJob = null
        val flow = stalledFlowSource
        flow.value = false
    }

    /**
     * fail and close take connectLock while holding the session monitor, and bind takes it before
     * the scheduler's monitor, so the locks always nest in the same order.
     */
    fun cancelKeepalive() {
        synchronized(connectLock) {
            val task = keepaliveTask
            if (task != null) {
                synchronized(task) {
                    task.job?.cancel()
                    task.job = null
                }
            }
            keepaliveTask = null
        }
    }

    suspend fun resize(cols: Int, rows: Int) {
        // Sizes below 2 become 2; for example, resize(0, 40) becomes 2 columns and 40 rows.
        val newCols = if (cols < 2) 2 else cols
        val newRows = if (rows < 2) 2 else rows
        val adapter = this.transport
        // The adapter clamps again before applying the size.
        val adapterCols = if (newCols < 2) 2 else newCols
        val adapterRows = if (newRows < 2) 2 else newRows
        if (adapterCols != newCols || adapterRows != newRows) {
            Log.w("Terminal.Adapter", "Clamping resize cols:$newCols->$adapterCols rows:$newRows->$adapterRows")
        }
        Log.i("Terminal.Adapter", "Adapter resize cols:$adapterCols rows:$adapterRows")
        // The adapter is resized on its own dispatcher first; with no bound shell, only the
        // adapter changes.
        withContext(adapter.dispatcher) { adapter.updateScreenSize(adapterCols, adapterRows) }
        val shell = this.activeShell ?: return
        // A failure resizing the remote shell is swallowed, and the adapter keeps its new size.
        runCatching {
            withContext(Dispatchers.IO) { shell.updateScreenSize(newCols, newRows) }
        }
    }

    /**
     * Starts at 0 and is incremented only by close.
     */
    private val epochCounter = AtomicLong(0L)

    /**
     * Guards reading and replacing keepaliveTask in bind and cancelKeepalive.
     */
    private val connectLock = Any()

    @Volatile
    private var activeChannel: Job? = null

    /**
     * Holds the stall watchdog coroutine and is accessed only inside methods or blocks
     * synchronized on the session.
     */
    private var keepaliveJob: Job? = null

    /**
     * Replaced by each startStallWatchdog, and read by onRecovered and the watchdog under the
     * session monitor.
     */
    private var stallGate = ConnectionFlags()

}
