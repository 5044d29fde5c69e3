/*
 * Keeps the open SSH terminal and SFTP tabs as an ordered list in state flows, along with the
 * active tab id and a list of parked tabs, and drives each tab's connection on a background
 * coroutine scope. Opening a tab appends it, focuses it and saves, then takes a fresh epoch from
 * the tab's counter and launches the connect. The connect, bootstrap and exit paths carry that
 * epoch, so results from a superseded connection are dropped. A terminal connect resolves the dial
 * target, applies mesh overrides, retries, binds the shell, runs an optional bootstrap script with
 * its config placeholders filled, and then types the startup command. Opening, closing,
 * reordering, focusing and renaming commands call persist, which writes the open-tabs state (live
 * tabs, then parked tabs) and the widget snapshot.
 */
package app.terminal2

import ai.mainfunc.terminal.data.OpenTabsState
import ai.mainfunc.terminal.data.PersistedTab
import ai.mainfunc.terminal.data.WidgetTabsJson
import ai.mainfunc.terminal.data.WidgetTabsSnapshot
import ai.mainfunc.terminal.data.parseOpenTabsState
import android.util.Log
import app.agent.PiConfigBundle
import app.agent.PiConfigJson
import app.cloud.drabeRelHost
import app.commands.StartupCommandSpec
import app.downloads.ConnectCallback
import app.downloads.TransferTracker
import app.terminal.TerminalAdapter
import app.scanner.OutputScanner
import app.sftp.SftpConnectCallback
import app.tabs.TabSummary
import app.tabs.buildSnapshots
import app.terminal.remote.ExecRequest
import app.terminal.remote.HostKeyMismatchException
import app.terminal.remote.ShellSession
import app.terminal.remote.SocksProxy
import app.terminal.remote.SshCredentials
import app.terminal.remote.openSftpConnection
import app.terminal.storage.OpenTabsStore
import app.terminal.storage.WidgetTabsStore
import app.terminal.ui.AppProvider
import app.terminal.ui.CommandDispatcher
import app.terminal.ui.MultiActionHandler
import app.terminal.ui.SyncActionFunction
import app.tasks.AppHostLookup
import app.tasks.AppServiceFactory
import app.tasks.FetchByKey
import app.tasks.FetchEligibility
import app.tasks.OpenCodeRequest
import app.tasks.SessionResolver
import app.tasks.StartupTask
import app.tasks.SyncTriggerAction
import app.widget.WidgetUpdater
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import net.schmizz.sshj.connection.channel.direct.Session

/**
 * Owns the lifecycle of concurrent SSH terminal and SFTP tabs, held as an
 * immutable [List] in a [MutableStateFlow], and persists them.
 */
class TerminalSessionManager(
    private val downloadsRepository: TransferTracker,
    private val openTabsStore: OpenTabsStore?,
    private val widgetTabsStore: WidgetTabsStore?,
    private val startupTask: StartupTask,
    private val socksPortProvider: AppProvider,
    private val hostLookup: AppHostLookup,
    private val drabeRelResolver: FetchByKey,
    private val gskConfigFetcher: OpenCodeRequest,
    private val piConfigFetcher: FetchEligibility,
    private val meshFlag: AppServiceFactory,
) {
    /**
     * The SupervisorJob keeps one tab's failing coroutine from cancelling the others. stopAll
     * cancels and joins this scope's children but never cancels the scope itself, so new launches
     * still work afterwards.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Terminal and SFTP tabs share this counter, so ids are unique across both kinds.
     * incrementAndGet makes the first id 1.
     */
    private val idCounter = AtomicLong(0L)
    /** Starts false and flips to true once via [markReady]. */
    private val _readyFlow = MutableStateFlow(false)
    val readyFlow: StateFlow<Boolean> = _readyFlow.asStateFlow()
    /**
     * Nothing in this class sets the flag back to false; closeAll and stopAll leave it as it is.
     */
    fun markReady() { _readyFlow.value = true }
    fun isReady(): Boolean = _readyFlow.value

    @Volatile private var parkedCache: List<ParkedRestoreTab> = emptyList()
    /** Invoked at the start of every persist; cleared by closeAll. */
    @Volatile var pendingSave: (() -> Unit)? = null

    /**
     * Read once per bootstrap: when set, the PTY pump of that connection feeds an OutputScanner
     * built from it. Setting it later affects only later connects.
     */
    var syncTrigger: SyncTriggerAction? = null
    /**
     * Called with the host id and startup command id when openTab runs with markLaunched, and when
     * focusExistingTab finds a match.
     */
    var commandHandler: MultiActionHandler? = null
    /**
     * Called after a remote exit with a status has auto-closed the tab, with host id, command id
     * and exit status.
     */
    var exitListener: SessionResolver? = null
    /**
     * Given a terminal tab's current render snapshot just before that tab is closed, or before it
     * loses focus to another tab.
     */
    var stateListener: SessionResolver? = null
    /**
     * Called by closeTab after persisting, but only for terminal tabs and only when keepAlive is
     * false; the auto-close on remote exit passes true and so skips it.
     */
    var closeListener: CommandDispatcher? = null

    @Volatile private var closed = false

    /** Startup command id of a restored tmux tab to focus once it is live.
     * Cleared on closeAll. */
    private val _pendingFocusId = MutableStateFlow<String?>(null)
    /**
     * restoreTab sets this value. pruneTabs clears it once the matching tab is focused, or when
     * the id is no longer in both id sets.
     */
    val pendingFocusFlow: StateFlow<String?> = _pendingFocusId.asStateFlow()
    @Volatile private var _pendingIndex: Int? = null

    // Parked tabs, persisted after the live tabs.
    private val _parkedTabs = MutableStateFlow<List<ParkedRestoreTab>>(emptyList())
    /**
     * Replaced wholesale by setParkedTabs and emptied by closeAll. persist appends these entries
     * after the live tabs without creating sessions for them.
     */
    val parkedTabsFlow: StateFlow<List<ParkedRestoreTab>> = _parkedTabs.asStateFlow()

    /**
     * An immutable list that is replaced on every change; its order is the display order and the
     * saved order. Appends and removals use getAndUpdate, so concurrent updates do not drop
     * entries.
     */
    private val _tabs = MutableStateFlow<List<Tab>>(emptyList())
    val tabsFlow: StateFlow<List<Tab>> = _tabs.asStateFlow()
    /** ID of the currently focused tab, or null if no tabs exist. */
    private val _activeTabId = MutableStateFlow<Long?>(null)
    val activeTabIdFlow: StateFlow<Long?> = _activeTabId.asStateFlow()
    private val _busy = MutableStateFlow(false)
    val busyFlow: StateFlow<Boolean> = _busy.asStateFlow()

    /** Refreshes the startup command (and, when given, the bootstrap script) of the
     * open terminal tabs of [hostId] bound to [commandId]; with [arrayCommand] tabs
     * without a command id match as well. */
    fun updateStartupCommand(hostId: String, commandId: String, command: String?, arrayCommand: Boolean = false, tabName: String? = null) {
        // Neither persists nor reconnects. bootstrapTab reads statusText and bootstrapScript when
        // it runs, so the new values take effect on the tab's next connect.
        var changed = false
        for (t in _tabs.value.filterIsInstance<TerminalSession>()) {
            // With arrayCommand, a tab that has no command id matches whatever commandId is given;
            // otherwise the ids must be equal.
            val endpointMatch = t.endpoint == commandId || (arrayCommand && t.endpoint == null)
            if (t.description == hostId && endpointMatch) {
                // statusText holds the startup command body that bootstrapTab sends. The tabName
                // argument is stored as the bootstrap script.
                t.statusText = command; if (tabName != null) t.bootstrapScript = tabName; changed = true
            }
        }
        if (changed) Log.i(TAG, "Tab command body refreshed host_id:$hostId startup_command_id:$commandId")
    }

    /** Connects the tab, binds the shell, runs the optional bootstrap script and sends
     * the startup command. Any failure fails the tab for [initialEpoch]. */
    suspend fun bootstrapTab(tab: TerminalSession, initialEpoch: Long, cols: Int, rows: Int) {
        // Any exception thrown inside, including the cast in resolveDialTarget or the IOException
        // from the last connect attempt, becomes the outcome that fails the tab below.
        val outcome = runCatching {
            // The order matters: resolveDialTarget may replace resizeState, applyDialOverrides
            // then adjusts that value, and connectWithRetry dials whatever resizeState holds at
            // that point.
            resolveDialTarget(tab)
            applyDialOverrides(tab.description, tab.resizeState, tab::updateCredentials)
            val request = ExecRequest()
            val shell = connectWithRetry(tab, initialEpoch, request, cols, rows)
            // Installs a new channel on the tab's transport for this shell and epoch before the
            // read pump starts.
            tab.transport.channel = BytesWriter(Any(), Ref.IntRef(), this, shell, tab, initialEpoch)
            val scanner = syncTrigger?.let { OutputScanner(SyncActionFunction(it, 25, tab)) }
            tab.startStallWatch(initialEpoch)
            // The read pump is launched before bind and handed to it, so a rejected bind can
            // dispose of the job together with the shell.
            val readJob = scope.launch(block = PtyPumpCoroutine(shell, tab, initialEpoch, scanner, this))
            // When the tab refuses the bind, the shell and its read job are disposed here so
            // nothing keeps reading from an orphan connection. This returns a success outcome, so
            // the tab is not failed.
            if (!tab.bind(initialEpoch, shell, readJob)) {
                Log.w(TAG, "Bind rejected — tearing down orphan shell id:${tab.id} epoch:$initialEpoch")
                withContext(Dispatchers.IO, ShellDisposeCoroutine(readJob, null, shell))
                return@runCatching
            }
            // Replay the current grid size once after binding.
            val currentSnapshot = tab.transport.renderFlow.value
            val currentCols = currentSnapshot.cols
            val currentRows = currentSnapshot.rows
            if (currentCols > 0 && currentRows > 0) {
                runCatching { shell.resize(currentCols, currentRows) }
                    .onFailure { error -> Log.w(TAG, "Post-bind resize failed id:${tab.id} cols:$currentCols rows:$currentRows error:${error.message}") }
            }
            // A blank script counts as no script. Placeholder substitution may run reads on this
            // same shell before the script executes.
            val script = tab.bootstrapScript?.takeUnless { it.isBlank() }?.let { substituteGskConfig(tab, shell, it) }
            if (script != null) {
                tab.transport.writeLocal("\r\n\u001b[2m[GenTerminal] preparing tmux session...\u001b[0m\r\n".toByteArray(Charsets.UTF_8))
                Log.i(TAG, "Bootstrap exec start id:${tab.id} script_bytes:${script.length}")
                // The script runs with a timeout of 240,000 ms. An exception, a missing result or
                // a non-zero exit all take the failure branch; the tab still attaches, and the
                // user sees only a dimmed note.
                val execution = runCatching { shell.execScript(240_000L, script) }
                val result = execution.getOrNull()
                val exitStatus = result?.exitStatus
                if (exitStatus == 0) {
                    Log.i(TAG, "Bootstrap exec ok id:${tab.id}")
                } else {
                    val cause = execution.exceptionOrNull()
                    // Only the last 300 characters of the script output go to the log.
                    Log.e(TAG, "Bootstrap exec failed id:${tab.id} exit:$exitStatus error:${cause?.message} tail:${result?.output?.takeLast(300)}")
                    val note = "\r\n\u001b[2m[GenTerminal] session bootstrap failed - attaching anyway (details in app logs)\u001b[0m\r\n"
                    tab.transport.writeLocal(note.toByteArray(Charsets.UTF_8))
                }
                // The script can run for minutes, and a reconnect in that time increments the
                // epoch counter. In that case the startup command is not sent to this old shell.
                if (initialEpoch != tab.epochCounter.get()) {
                    Log.i(TAG, "Bootstrap finished on a superseded connection id:${tab.id}")
                    return@runCatching
                }
                // Ctrl-U clears any partial input line before the startup command.
                runCatching { shell.write(byteArrayOf(21)) }
            }
            val body = tab.statusText
            // A placeholder or blank body yields no command. A body starting with a space keeps
            // its leading whitespace and loses only trailing whitespace, so " ls  " becomes " ls";
            // otherwise both ends are trimmed, so "  ls " becomes "ls".
            val command = if (body != null && body.trim().isNotEmpty()) {
                if (!StartupCommandSpec.isPlaceholder(body)) {
                    if (body.startsWith(" ")) body.trimEnd() else body.trim()
                } else null
            } else null
            if (command == null || command.isEmpty()) return@runCatching
            // The appended newline makes the remote shell run the line.
            val bytes = (command + "\n").toByteArray(Charsets.UTF_8)
            Log.i(TAG, "Sending startup_command id:${tab.id} length:${bytes.size}")
            try {
                shell.write(bytes)
            } catch (e: IOException) {
                // A failed write fails the tab right away with this connection's epoch; exceptions
                // other than IOException reach the outer handler instead.
                tab.fail(initialEpoch, e.message ?: e.javaClass.simpleName, null)
            }
        }
        // Success returns here. On failure the message is built from the credentials the dial
        // used, and a host-key mismatch is passed along as its own argument.
        val failure = outcome.exceptionOrNull() ?: return
        val msg = this.errorMessageOf(tab.resizeState, failure); tab.fail(initialEpoch, msg, failure as? HostKeyMismatchException)
    }

    /** Connects the SFTP tab, binds the connection and loads the first listing. */
    suspend fun loadSftpListing(sftp: SftpSession, initialEpoch: Long) {
        // Same flow as the terminal connect but without a dial-target lookup or retries. A failed
        // first listing is only logged and does not fail the connection.
        val outcome = runCatching {
            applyDialOverrides(sftp.hostId, sftp.credentials, sftp::updateCredentials)
            val connection = openSftpConnection(sftp.credentials, SftpConnectCallback(1, initialEpoch, sftp))
            if (sftp.bind(initialEpoch, connection)) {
                runCatching { sftp.refresh() }
                    .onFailure { t -> Log.w(TAG, "Initial SFTP listing failed id:${sftp.id} error:${t.message}") }
            }
        }
        val failure = outcome.exceptionOrNull() ?: return
        val msg = errorMessageOf(sftp.credentials, failure)
        sftp.fail(initialEpoch, msg, failure as? HostKeyMismatchException)
    }

    /** The remote shell ended. Without an exit status the tab fails; with one, the tab
     * auto-closes only if [initialEpoch] is still its current connection. */
    fun onShellExited(tab: TerminalSession, initialEpoch: Long, shell: ShellSession) {
        // An exit status exists only when the shell is a Session.Command. Without one, the tab
        // fails with "Connection closed" for this epoch.
        val exitStatus = (shell.shell as? Session.Command)?.exitStatus
        if (exitStatus == null) {
            tab.fail(initialEpoch, "Connection closed", null)
            return
        }
        // An exit from a connection that a reconnect has superseded must not close the tab now
        // running the newer connection.
        val h = initialEpoch == tab.epochCounter.get()
        val f = tab.id
        if (!h) {
            Log.i(TAG, "Stale remote exit ignored id:$f epoch:$initialEpoch status:$exitStatus")
            return
        }
        Log.i(TAG, "Remote shell exited — auto-closing tab id:$f status:$exitStatus")
        // keepAlive is true here, so closeListener is skipped; exitListener receives the exit
        // status instead.
        this.closeTab(true, f)
        exitListener?.invoke(tab.description, tab.endpoint, exitStatus)
    }

    /**
     * Appends, focuses and persists the tab before any connect starts, so it is saved even if the
     * connect later fails. With blockOnServerIssue the tab fails at once without dialing.
     */
    fun openTab(
        label: String,
        credentials: SshCredentials,
        cols: Int,
        rows: Int,
        statusText: String?,
        commandName: String?,
        description: String?,
        endpoint: String?,
        startupCommandText: String? = null,
        collapsedArrayScript: Boolean? = null,
        blockOnServerIssue: Boolean = false,
        windowIndex: Int? = null,
        markLaunched: Boolean = true,
        bootstrapScript: String? = null,
        useCommandNameAsTitle: Boolean = false,
        deferRuntime: String? = null,
    ): TerminalSession {
        val id = idCounter.incrementAndGet()
        // The target label is deferRuntime when given; otherwise it reads like "user@host:22".
        val target = deferRuntime ?: "${credentials.username}@${credentials.host}:${credentials.port}"
        val session = TerminalSession(
            id, label, target, TerminalAdapter(cols, rows, scope), credentials, statusText, commandName,
            description, endpoint, startupCommandText, collapsedArrayScript, blockOnServerIssue, windowIndex,
            bootstrapScript, useCommandNameAsTitle, scope,
        )
        _tabs.getAndUpdate { it + session }
        // The new tab always becomes the active one, and the busy flag is cleared.
        _activeTabId.value = id; _busy.value = false
        persist()
        Log.i(TAG, "Open id:$id label:$label target:$target tabs:${_tabs.value.size} startup_command_present:${!statusText.isNullOrBlank()}")
        if (markLaunched) commandHandler?.invoke(description, endpoint)
        // Taking the epoch under the session's lock gives this connect a number; later connects
        // get higher numbers, and work carrying a lower one is discarded.
        val g0 = synchronized(session) { session.epochCounter.incrementAndGet() }
        if (blockOnServerIssue) {
            Log.w(TAG, "Open held — startup command deleted id:$id host_id:$description startup_command_id:$endpoint")
            session.fail(g0, "Startup command deleted", null)
        } else scope.launch { bootstrapTab(session, g0, cols, rows) }
        return session
    }

    fun reconnect(invalidateHostCache: Boolean, id: Long) {
        // Only terminal tabs can reconnect this way. The reconnect work itself runs in
        // ReconnectCoroutine, which receives the cache flag.
        val session = _tabs.value.firstOrNull { it.id == id } as? TerminalSession
        val gateStatus = session
        if (gateStatus == null) {
            Log.w(TAG, "Reconnect ignored — no terminal session id:$id")
            return
        }
        scope.launch(block = ReconnectCoroutine(gateStatus, invalidateHostCache, id, this))
    }

    fun reconnectSftp(id: Long) {
        val session = _tabs.value.firstOrNull { it.id == id } as? SftpSession
        val tab = session
        if (tab == null) {
            Log.w(TAG, "Reconnect SFTP ignored — no sftp session id:$id")
            return
        }
        // A reconnect starts only from FailedResult. The compareAndSet to TabEventOpened happens
        // under the tab's lock, so of two concurrent calls only one gets a new epoch and launches
        // a load.
        var nextGen: Long? = null
        synchronized(tab) {
            val prev = tab.connectionState.value
            if (prev is FailedResult && tab.connectionState.compareAndSet(prev, TabEventOpened)) {
                nextGen = tab.epoch.incrementAndGet()
            }
        }
        val epoch = nextGen
        if (epoch != null) {
            Log.i(TAG, "Reconnect SFTP started id:$id label:${tab.label} epoch:$epoch")
            scope.launch { loadSftpListing(tab, epoch) }
        } else Log.i(TAG, "Reconnect SFTP skipped — not in Failed or concurrent in-flight id:$id state:${tab.state.value::class.simpleName}")
    }

    suspend fun resolveDialTarget(tab: TerminalSession) {
        // Runs only for host ids that drabeRelHost accepts. The resolver result is cast to
        // SshCredentials, so any other type throws, and bootstrapTab turns that into a tab
        // failure. The result replaces resizeState entirely.
        val hostId = tab.description ?: return
        if (!drabeRelHost(hostId)) return
        val result = drabeRelResolver(hostId) as SshCredentials
        Log.i(TAG, "Cloud VM dial target resolved id:${tab.id} host_id:$hostId endpoint:${result.host}:${result.port}")
        tab.resizeState = result
    }

    /** Mesh connects re-resolve the SOCKS port from the local listener and the host
     * address by host id before dialing; direct connects are left unchanged. */
    fun applyDialOverrides(description: String?, resizeState: SshCredentials, storeStockValue: (SshCredentials) -> Unit) {
        // Direct connects (no SOCKS proxy) return unchanged. The proxy check also gates the host
        // re-resolution below.
        if (resizeState.socksProxy == null) return
        val freshPort = socksPortProvider() as Int?
        val previousProxy = resizeState.socksProxy
        // The old proxy is kept when the fresh port is missing, not positive, or unchanged. For
        // example, an old port of 1080 and a fresh port of 1081 produce a copy with
        // SocksProxy(1081).
        var updated = if (previousProxy == null || freshPort == null || freshPort <= 0 || freshPort == previousProxy.port) {
            resizeState
        } else {
            resizeState.copy(socksProxy = SocksProxy(freshPort))
        }
        val proxy = updated.socksProxy
        if (updated !== resizeState) {
            Log.i(TAG, "Mesh socks port re-resolved for dial was:${previousProxy?.port} now:${proxy?.port}")
        }
        val freshHost = if (description != null) hostLookup(description) as String? else null
        val currentHost = updated.host
        // The host is replaced only when the lookup gives a non-blank address that differs from
        // the current one.
        val rehosted = if (proxy == null || freshHost == null || freshHost.isBlank() || freshHost == currentHost) {
            updated
        } else {
            updated.copy(host = freshHost)
        }
        if (rehosted !== updated) {
            Log.i(TAG, "Mesh host address re-resolved for dial was:$currentHost now:${rehosted.host}")
            updated = rehosted
        }
        // The identity comparisons work because each unchanged branch returns the same instance.
        // The callback runs at most once, and only when the port or the host changed.
        if (updated !== resizeState) storeStockValue(updated)
    }

    /**
     * Only a full permutation of the current ids, given as strings, is applied. With tabs 1, 2, 3,
     * the list ["3","1","2"] reorders them, while ["1","2"] or ["1","1","2"] fail the size or set
     * check and are ignored. The active tab id is left unchanged.
     */
    fun reorderTabs(tabIds: ArrayList<String>) {
        val map = _tabs.value.associateBy { it.id.toString() }
        if (tabIds.size == map.size && tabIds.toSet() == map.keys) {
            val currentIds = _tabs.value.map { it.id.toString() }
            if (tabIds != currentIds) {
                val reordered = tabIds.mapNotNull { id -> map[id] }
                this._tabs.value = reordered
                persist()
            }
        }
    }

    /**
     * A pending focus id that is not in both sets is dropped. If no tmux tab carries that command
     * id yet, the id stays pending so a later call can focus the tab.
     */
    fun pruneTabs(liveDirectIds: Set<String>, keptSplitIds: Set<String>) {
        val intersected = liveDirectIds.intersect(keptSplitIds)
        val id = this._pendingFocusId.value ?: return
        if (id !in intersected) {
            this._pendingFocusId.value = null
            return
        }
        val tabRef = this.buildTabSummaries().firstOrNull { it.commandId == id }
        val tabName = tabRef?.id ?: return
        // Summary ids are Long values turned into strings, so parsing them back gives the tab id
        // for focusTab.
        tabName.toLongOrNull()?.let { value ->
            this._pendingFocusId.value = null
            this.focusTab(value)
        }
    }

    /**
     * Returns true and records a pending focus only when meshFlag yields true and the saved entry
     * at index exists, is of kind "tmux" and has a startup command id. In every other case it
     * returns false and changes nothing.
     */
    fun restoreTab(index: Int, restore: OpenTabsState?): Boolean {
        if (!(meshFlag() as Boolean)) return false
        val tabRef = restore?.tabs?.getOrNull(index) ?: return false
        if (tabRef.kind != "tmux") return false
        val name = tabRef.startupCommandId ?: return false
        _pendingIndex = null
        _pendingFocusId.value = name
        return true
    }

    /** Closes the tab with [id]. Unless [keepAlive], the close listener is told which
     * host and command the closed terminal tab belonged to. */
    fun closeTab(keepAlive: Boolean, id: Long) {
        // The lookup uses a snapshot only to find the tab. The state listener gets its last render
        // before close() tears the tab down.
        val tabs = _tabs.value
        val idx = tabs.indexOfFirst { it.id == id }
        if (idx < 0) return

        val tab = tabs[idx]
        if (tab is TerminalSession) {
            notifyStateListener(tab)
        }

        tab.close()
        // previous is the list that was actually replaced, so removedIndex is the position at the
        // moment of removal. If another caller removed the tab first, this returns without
        // persisting or notifying.
        val previous = _tabs.getAndUpdate { current -> current.filter { it.id != id } }
        val removedIndex = previous.indexOfFirst { it.id == id }
        if (removedIndex < 0) return
        val updated = previous.filter { it.id != id }
        val aid = _activeTabId.value
        if (aid != null && aid == id) {
            val size = updated.size
            // Focus moves to the tab that slides into the closed tab's position, or to the new
            // last tab. With [A,B,C] and B active, closing B focuses C; closing C while it is
            // active focuses B; closing the only tab leaves no active tab.
            val newIdx = if (size <= 0) null else if (removedIndex < size) removedIndex else size - 1
            _activeTabId.value = newIdx?.let { updated[it].id }
        }
        persist()
        Log.i(TAG, "Close id:$id remaining:${updated.size}")
        if (!keepAlive && tab is TerminalSession) closeListener?.invoke(tab.description, tab.endpoint)
    }

    /**
     * Clearing pendingSave first keeps persist from invoking the hook. The saved state becomes
     * empty, and the parked entries are cleared as well.
     */
    fun closeAll() {
        _pendingFocusId.value = null
        pendingSave = null
        for (tab in _tabs.value) tab.close()
        _tabs.value = emptyList()
        _activeTabId.value = null
        _parkedTabs.value = emptyList()
        persist()
        Log.i(TAG, "Closed all sessions")
    }

    /** Cancels the running child jobs, closes all tabs, then waits for every child job. */
    suspend fun stopAll() {
        // Children are captured and cancelled before the tabs close, and then joined. A second
        // pass joins any children started in the meantime, for example during a tab's close.
        val snapshot = scope.coroutineContext[Job]?.children?.toList() ?: emptyList()
        for (child in snapshot) child.cancel()
        closeAll()
        for (child in snapshot) child.join()
        val job = scope.coroutineContext[Job] ?: return
        for (child in job.children.toList()) child.join()
    }

    /** Opens the shell; mesh connects are retried after 3 s and 6 s on I/O failure. */
    suspend fun connectWithRetry(description: TerminalSession, epoch: Long, remoteExec: ExecRequest, cols: Int, rows: Int): ShellSession {
        // Mesh connects get three attempts with waits of 3 s and 6 s between them; direct connects
        // get one. Only IOException is retried; any other exception leaves at once.
        val retryDelays = if (description.resizeState.socksProxy != null) longArrayOf(3000L, 6000L) else LongArray(0)
        var lastFailure: IOException? = null
        for (attempt in 0..retryDelays.size) {
            // A new flag for each attempt is handed to the connect callback and set once connect
            // returns a shell.
            val opened = AtomicBoolean(false)
            try {
                val shell = remoteExec.connect(description.resizeState, cols, rows, ConnectCallback(opened, description, epoch))
                opened.set(true)
                return shell
            } catch (failure: IOException) {
                lastFailure = failure
                if (attempt >= retryDelays.size) break
                Log.i(TAG, "Mesh connect attempt ${attempt + 1} failed id:${description.id} retry_in_ms:${retryDelays[attempt]} error:${failure.message}")
                delay(retryDelays[attempt])
            }
        }
        // After a failed attempt lastFailure is set, so the fallback exception is only a guard for
        // the compiler.
        throw lastFailure ?: IOException("unreachable")
    }

    /** Message shown for a failed connect; mesh connects prefer the diagnosis from [startupTask]. */
    suspend fun errorMessageOf(credentials: SshCredentials, t: Throwable): String {
        // The message falls back to the exception's class name. For mesh connects a non-null
        // diagnosis from startupTask replaces it. Cancellation is rethrown so a stop is not
        // swallowed; any other error in the diagnosis keeps the plain message.
        val message = t.message ?: t.javaClass.simpleName
        if (credentials.socksProxy == null) return message
        val diagnosis = try {
            startupTask() as String?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        return diagnosis ?: message
    }

    /**
     * Matches the first terminal tab of the host that is opening or connected and whose command
     * id, or fallbackCommandId when the tab has none, equals startupCommandId. A false result
     * tells the caller that no such tab exists.
     */
    fun focusExistingTab(hostId: String, startupCommandId: String, fallbackCommandId: String?): Boolean {
        val tab = _tabs.value.firstOrNull {
            it is TerminalSession &&
                it.description == hostId &&
                (it.state.value is TabEventOpened || it.state.value is TabEventConnected) &&
                (it.endpoint ?: fallbackCommandId) == startupCommandId
        } ?: return false
        Log.i(TAG, "Singleton gate focused tab host_id:$hostId startup_command_id:$startupCommandId")
        focusTab(tab.id)
        commandHandler?.invoke(hostId, startupCommandId)
        return true
    }

    /**
     * Unknown ids are ignored. The outgoing terminal tab's render is reported only when focus
     * really changes, yet persist runs even when the same tab is focused again.
     */
    fun focusTab(id: Long) {
        if (_tabs.value.none { it.id == id }) return
        val active = _activeTabId.value
        if (active == null || id != active) {
            val current = _tabs.value.firstOrNull { it.id == _activeTabId.value } as? TerminalSession
            if (current != null) notifyStateListener(current)
        }
        _activeTabId.value = id
        persist()
    }

    fun updateCommandName(hostId: String, commandId: String, name: String?) {
        // A blank name counts as no name. The change is persisted because the command name is part
        // of the saved tab title.
        val newName = if (name == null || name.isBlank()) null else name
        var changed = false
        for (tab in _tabs.value.filterIsInstance<TerminalSession>()) {
            if (tab.description == hostId && tab.endpoint == commandId && tab.commandName != newName) {
                tab.commandNameFlow.value = if (newName != null && !newName.isBlank()) newName else null
                changed = true
            }
        }
        if (changed) {
            persist()
            Log.i(TAG, "Tab command name refreshed host_id:$hostId startup_command_id:$commandId")
        }
    }

    /**
     * A shell is returned only while the tab is in TabEventConnected; it is null for SFTP tabs,
     * unknown ids and tabs in other states.
     */
    fun connectedShell(id: Long): ShellSession? {
        val tab = _tabs.value.firstOrNull { it.id == id } as? TerminalSession ?: return null
        return if (tab.state.value is TabEventConnected) tab.activeShell else null
    }

    /** Reads the saved tabs, migrating a state found only in the legacy preferences. */
    fun loadOpenTabs(): OpenTabsState? {
        // If the current preferences hold the key, their parse result is returned even when it is
        // null. The legacy preferences are read only when the key is absent, and a state found
        // there is copied into the store.
        val store = openTabsStore ?: return null
        val json = store.prefs.getString("state_json", null)
        if (json != null) return parseOpenTabsState(json)
        val legacy = parseOpenTabsState(store.legacyPrefs.getString("state_json", null)) ?: return null
        store.save(legacy)
        return legacy
    }

    /**
     * Same order as openTab: append, focus, persist, then take an epoch under the session's lock
     * and load. There is no launch notification and no change to the busy flag.
     */
    fun openSftpTab(label: String, credentials: SshCredentials, hostId: String?): SftpSession {
        val id = idCounter.incrementAndGet()
        val target = "${credentials.username}@${credentials.host}:${credentials.port}"
        val session = SftpSession(id, label, target, credentials, hostId, downloadsRepository, scope)
        _tabs.getAndUpdate { it + session }
        _activeTabId.value = id
        persist()
        Log.i(TAG, "Open SFTP id:$id label:$label target:$target tabs:${_tabs.value.size}")
        val epoch = synchronized(session) { session.epoch.incrementAndGet() }
        scope.launch { loadSftpListing(session, epoch) }
        return session
    }

    /**
     * Only terminal tabs with a bootstrap script report a command id; all other tabs report null.
     * pruneTabs relies on this to find restored tmux tabs.
     */
    fun buildTabSummaries(): ArrayList<TabSummary> = _tabs.value.mapTo(ArrayList()) { tab ->
        val session = (tab as? TerminalSession)?.takeIf { it.bootstrapScript != null }
        TabSummary(tab.id.toString(), session?.endpoint)
    }

    fun setParkedTabs(parked: ArrayList<ParkedRestoreTab>) {
        _parkedTabs.value = parked
    }

    /**
     * pendingSave runs on every call, even when no store exists. The live tabs and the active id
     * are turned into both the open-tabs state and the widget snapshot.
     */
    private fun persist() {
        pendingSave?.invoke()
        if (openTabsStore == null && widgetTabsStore == null) return
        val snapshots = buildSnapshots(buildTabRecords(), _activeTabId.value)
        openTabsStore?.let { store ->
            var state = snapshots.tabsState
            val withDeferredArg = _parkedTabs.value
            if (withDeferredArg.isNotEmpty()) {
                val entries = withDeferredArg.map { entry ->
                    PersistedTab(entry.kind, entry.hostId, entry.startupCommandId, entry.startupCommandName, entry.startupCommandText, entry.startupCommandArraySource)
                }
                // Parked entries follow the live tabs. If no live tab is active, the first parked
                // entry marked wasActive becomes active: with 2 live tabs and that entry at parked
                // index 1, the saved active index is 3.
                val activeName = state.tabs + entries
                var activeResolved = state.activeIndex
                if (activeResolved < 0) {
                    val idx = withDeferredArg.indexOfFirst { it.wasActive }
                    activeResolved = if (idx < 0) -1 else state.tabs.size + idx
                }
                state = OpenTabsState(activeResolved, activeName)
            }
            store.save(state)
        }
        widgetTabsStore?.let {
            val tabs = snapshots.widgetSnapshot
            // apply() writes the widget snapshot asynchronously; a widget refresh is then
            // requested.
            it.prefs.edit().putString("snapshot_json", WidgetTabsJson.json.encodeToString(WidgetTabsSnapshot.serializer(), tabs)).apply()
            Log.d("Terminal.WidgetTabs", "Saved widget tabs count:${tabs.tabs.size} active_index:${tabs.activeIndex}")
            WidgetUpdater.requestUpdate(it.appContext)
        }
    }

    /**
     * A terminal tab with a bootstrap script is saved as kind "tmux", otherwise as "terminal"; an
     * SFTP tab is saved as "sftp" with no command fields.
     */
    fun buildTabRecords(): ArrayList<TabRecord> = _tabs.value.mapTo(ArrayList()) { tab ->
        when (tab) {
            is TerminalSession -> {
                val kind = if (tab.bootstrapScript != null) "tmux" else "terminal"
                val commandName = tab.commandName
                val name = tab.commandName
                // With label "prod" and command name "build", the title is "prod · build", or just
                // "build" when useCommandNameAsTitle is set; a blank name leaves only the label.
                val title = if (name != null && !name.isBlank()) {
                    if (tab.useCommandNameAsTitle) name else tab.label + " \u00b7 " + name
                } else {
                    tab.label
                }
                TabRecord(tab.id, kind, tab.description, tab.endpoint, title, commandName, tab.startupCommandText, tab.collapsedArrayScript)
            }
            is SftpSession -> TabRecord(tab.id, "sftp", tab.hostId, null, tab.label, null, null, null)
        }
    }

    /** Fills the GSK config placeholders of a bootstrap script. */
    suspend fun substituteGskConfig(tab: TerminalSession, shell: ShellSession, script: String): String {
        // The config placeholder becomes "{}" when the tab has no command id or the fetch returns
        // null. The remote pi files are read only when one of the pi placeholders is present.
        var resolved = script
        if (resolved.contains("__GENTERM_GSK_CONFIG__")) {
            val commandId = tab.endpoint
            val config = if (commandId == null) null else gskConfigFetcher(commandId) as String?
            resolved = resolved.replace("__GENTERM_GSK_CONFIG__", config ?: "{}")
        }
        if (!resolved.contains("__GENTERM_GSK_PI_MODELS__") && !resolved.contains("__GENTERM_GSK_PI_SETTINGS__")) {
            return resolved
        }
        return mergePiConfig(tab, shell, resolved)
    }

    /** Merges the bundled pi models/settings into the remote files and substitutes the
     * result; any placeholder left unresolved becomes an empty JSON object. */
    suspend fun mergePiConfig(tab: TerminalSession, shell: ShellSession, script: String): String {
        val commandId = tab.endpoint
        // Without a bundle, no remote files are read and both placeholders become empty JSON
        // objects.
        val bundle = if (commandId == null) null else piConfigFetcher(commandId) as PiConfigBundle?
        if (bundle == null) {
            return script.replace("__GENTERM_GSK_PI_MODELS__", "{}").replace("__GENTERM_GSK_PI_SETTINGS__", "{}")
        }
        val models = readPiFile(shell, "f=\"\$HOME/.pi/agent/models.json\"; [ -e \"\$f\" ] || exit 3; cat \"\$f\" 2>/dev/null")
        val settings = readPiFile(shell, "f=\"\$HOME/.pi/agent/settings.json\"; [ -e \"\$f\" ] || exit 3; cat \"\$f\" 2>/dev/null")
        // The bundled providers are copied over the remote file's providers key by key, and the
        // file's other top-level keys are kept. For example, existing providers a and b merged
        // with bundled b and c give a, the bundled b, and c.
        val mergedModels = if (models.ok) {
            val bundleModelsJson = bundle.modelsJson
            val existing = PiConfigJson.parseObject(models.content)
            if (existing != null) {
                val element = try {
                    PiConfigJson.json.parseToJsonElement(bundleModelsJson)
                } catch (e: IllegalArgumentException) {
                    null
                }
                // A JSON array passes the takeIf but fails the cast, so only a bundled object is
                // merged.
                val incoming = element?.takeIf { it is JsonObject || it is JsonArray } as? JsonObject
                if (incoming != null) {
                    val providers: MutableMap<String, JsonElement> =
                        (existing["providers"] as? JsonObject)?.toMutableMap() ?: LinkedHashMap()
                    (incoming["providers"] as? JsonObject)?.let { bundled ->
                        for ((key, value) in bundled) providers[key] = value
                    }
                    // existing is modified in place and then normalized before it is written into
                    // the script.
                    existing["providers"] = JsonObject(providers)
                    PiConfigJson.normalize(JsonObject(existing)).toString()
                } else null
            } else null
        } else null
        // Settings are merged shallowly: each top-level key from the bundle replaces the remote
        // file's value for the same key.
        val mergedSettings = if (settings.ok) {
            val bundleSettingsJson = bundle.settingsJson
            val existing = PiConfigJson.parseObject(settings.content)
            if (existing != null) {
                val element = try {
                    PiConfigJson.json.parseToJsonElement(bundleSettingsJson)
                } catch (e: IllegalArgumentException) {
                    null
                }
                val incoming = element?.takeIf { it is JsonObject || it is JsonArray } as? JsonObject
                if (incoming != null) {
                    for ((key, value) in incoming) existing[key] = value
                    PiConfigJson.normalize(JsonObject(existing)).toString()
                } else null
            } else null
        } else null
        // Both merges must succeed. If either one fails, both placeholders become "{}", even the
        // one that merged.
        if (mergedModels != null && mergedSettings != null) {
            Log.i(TAG, "GSK pi config substituted id:${tab.id}")
            return script.replace("__GENTERM_GSK_PI_MODELS__", mergedModels).replace("__GENTERM_GSK_PI_SETTINGS__", mergedSettings)
        }
        Log.w(TAG, "GSK pi config merge skipped id:${tab.id} models_read:${models.ok} settings_read:${settings.ok}")
        return script.replace("__GENTERM_GSK_PI_MODELS__", "{}").replace("__GENTERM_GSK_PI_SETTINGS__", "{}")
    }

    /** Reads a remote pi config file; exit status 3 means the file does not exist. */
    suspend fun readPiFile(shell: ShellSession, script: String): PiRead {
        // Output is capped at 1,048,576 bytes, with a timeout of 240,000 ms. Cancellation is
        // rethrown; any other error, or output over the cap, counts as a failed read.
        val capped = try {
            shell.execCapture(1_048_576, 240_000L, script)
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            Log.w(TAG, "GSK pi config read failed error:${t.message}")
            return PiRead(false, null)
        }
        if (capped.overflow) {
            Log.w(TAG, "GSK pi config read overflow bytes:${capped.stdout.length}")
            return PiRead(false, null)
        }
        // The reading script exits with 3 when the file is missing; that counts as a successful
        // read with no content, like a file that is empty after trimming. Any other non-zero
        // status is a failed read.
        return when (capped.exitStatus) {
            3 -> PiRead(true, null)
            0 -> PiRead(true, capped.stdout.trim().takeIf { it.isNotEmpty() })
            else -> PiRead(false, null)
        }
    }

    /**
     * Does nothing when no listener is set; otherwise it passes the tab's host id, command id and
     * latest render snapshot.
     */
    private fun notifyStateListener(tab: TerminalSession) {
        val target = stateListener ?: return
        target(tab.description, tab.endpoint, tab.transport.renderFlow.value)
    }

    companion object {
        private const val TAG = "Terminal.Sessions"
    }
}
