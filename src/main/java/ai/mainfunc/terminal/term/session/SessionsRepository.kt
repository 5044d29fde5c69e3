package ai.mainfunc.terminal.term.session

import app.terminal.remote.HostKeyMismatchException
import ai.mainfunc.terminal.data.OpenTabsState
import ai.mainfunc.terminal.data.OpenTabsStore
import ai.mainfunc.terminal.data.PersistedTab
import ai.mainfunc.terminal.data.WidgetTabEntry
import ai.mainfunc.terminal.data.WidgetTabsSnapshot
import ai.mainfunc.terminal.data.WidgetTabsStore
import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ssh.SshClient
import ai.mainfunc.terminal.term.adapter.TerminalAdapter
import ai.mainfunc.terminal.term.adapter.TerminalSnapshot
import ai.mainfunc.terminal.term.tmux.Osc9999Notification
import ai.mainfunc.terminal.term.tmux.Osc9999Scanner
import android.util.Log
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update

private const val TAG = "Terminal.Sessions"

class SessionsRepository(
    private val downloadsRepository: DownloadsRepository,
    /** Persists the open tab list; null means nothing is written. */
    private val openTabsStore: OpenTabsStore? = null,
    /** Publishes the widget tab list; null means nothing is written. */
    private val widgetTabsStore: WidgetTabsStore? = null,
    /** Diagnosis of a failed dial whose credentials carry a SOCKS endpoint;
     *  null falls back to the raw error. */
    private val meshDialDiagnosis: (suspend () -> String?)? = null,
    /** Live mesh SOCKS port, re-resolved on every dial. Null falls back to
     *  the credential's own port. */
    private val meshSocksPort: (() -> Int?)? = null,
    /** A host's current mesh address, re-resolved on every dial.
     *  Null falls back to the credential's own host. */
    private val meshHostAddress: ((String) -> String?)? = null,
    /** Resolves a Cloud VM tab's host id to fresh SSH credentials on every
     *  dial; null means Cloud VM dials run on the stored credentials. */
    private val drabeRelDialCredentials: (suspend (hostId: String) -> SshClient.Credentials)? = null,
) {

    /**
     * The SupervisorJob keeps one failed connection coroutine from cancelling the rest of the
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val nextId = AtomicLong(0)

    private val _sessions = MutableStateFlow<List<SessionEntry>>(emptyList())
    val sessions: StateFlow<List<SessionEntry>> = _sessions.asStateFlow()

    /** Selected tab id, or null when no tab is selected. */
    private val _activeId = MutableStateFlow<Long?>(null)
    val activeId: StateFlow<Long?> = _activeId.asStateFlow()

    /** User-requested keyboard hiding for the active terminal. Reset whenever
     *  a terminal tab opens — see [setKeyboardHidden]. */
    private val _keyboardHidden = MutableStateFlow(false)
    val keyboardHidden: StateFlow<Boolean> = _keyboardHidden.asStateFlow()

    /** Called when a terminal exits remotely with a status; the tab has already closed. */
    var onTerminalCleanExit: ((hostId: String?, startupCommandId: String?, exitStatus: Int) -> Unit)? = null

    /** Called when a terminal tab is opened or focused by the user. */
    var onTerminalOpened: ((hostId: String?, startupCommandId: String?) -> Unit)? = null

    /** Called when the user closes a terminal tab. */
    var onTerminalClosed: ((hostId: String?, startupCommandId: String?) -> Unit)? = null

    /** Receives OSC 9999 notifications from a terminal's output stream. */
    var onOsc9999: ((entry: TerminalSessionEntry, notification: Osc9999Notification) -> Unit)? = null

    /** Receives a terminal tab's current screen snapshot for its preview thumbnail. */
    var onCaptureThumbnail: ((hostId: String?, startupCommandId: String?, snapshot: TerminalSnapshot) -> Unit)? = null

    private fun captureThumbnail(entry: TerminalSessionEntry) {
        onCaptureThumbnail?.invoke(entry.hostId, entry.startupCommandId, entry.adapter.state.value)
    }

    /** Capture the active tab's thumbnail when it is a terminal tab. */
    fun captureActiveThumbnail() {
        (_sessions.value.firstOrNull { it.id == _activeId.value } as? TerminalSessionEntry)
            ?.let(::captureThumbnail)
    }

    /** Restored tabs parked until they are connected. */
    private val _parkedRestoreTabs = MutableStateFlow<List<ParkedRestoreTab>>(emptyList())
    val parkedRestoreTabs: StateFlow<List<ParkedRestoreTab>> = _parkedRestoreTabs.asStateFlow()

    /** Tab index requested by a deep link that had to wait for the restore.
     *  Last writer wins. */
    @Volatile var pendingTabActivationIndex: Int? = null

    /** True after the initial restore attempt. */
    @Volatile var restoreAttempted: Boolean = false

    /** Replaces the parked restore tabs. */
    fun parkRestoreTabs(tabs: List<ParkedRestoreTab>) {
        _parkedRestoreTabs.value = tabs
    }

    /** Read the persisted tab layout, or null when there is none or no store is wired. */
    fun loadPersistedTabs(): OpenTabsState? = openTabsStore?.load()

    /**
     * Index-aware activation for widget deep links: parks the index while the
     * restore is pending, drops it when it can't be resolved, or switches to
     * the resolved tab. Returns true when it switched.
     */
    fun requestTabActivation(index: Int): Boolean {
        val selectedId = _activeId.value
        // Indices are resolved against the persisted layout order, which is the order the widget
        // publishes.
        val ids = buildPersistedLayout(projectedTabs(), selectedId).sessionIds
        val parkedIndices = _parkedRestoreTabs.value.mapTo(mutableSetOf()) { it.savedIndex }
        val decision = decideTabActivation(
            index,
            restoreAttempted,
            _sessions.value.size,
            ids,
            parkedIndices,
        )
        when (decision) {
            TabActivationDecision.Park -> {
                Log.i(TAG, "Widget deep link parked for restore index:$index")
                pendingTabActivationIndex = index
            }
            TabActivationDecision.Drop -> Log.i(
                TAG,
                "Widget deep link dropped index:$index count:${_sessions.value.size} restore_attempted:$restoreAttempted",
            )
            is TabActivationDecision.Apply -> {
                Log.i(TAG, "Widget deep link switching index:$index")
                switchTo(decision.sessionId)
            }
        }
        return decision is TabActivationDecision.Apply
    }

    fun setKeyboardHidden(hidden: Boolean) {
        _keyboardHidden.value = hidden
    }

    fun open(
        label: String,
        credentials: SshClient.Credentials,
        cols: Int,
        rows: Int,
        startupCommand: String? = null,
        startupCommandName: String? = null,
        hostId: String? = null,
        startupCommandId: String? = null,
        startupCommandRaw: String? = null,
        startupCommandMissing: Boolean = false,
        keepaliveIntervalSeconds: Int? = null,
        userInitiated: Boolean = true,
        bootstrapScript: String? = null,
        commandNameAsTitle: Boolean = false,
        targetOverride: String? = null,
    ): TerminalSessionEntry {
        // The counter starts at 0 and increments before use, so the first tab id is 1.
        val id = nextId.incrementAndGet()
        val target = targetOverride ?: "${credentials.username}@${credentials.host}:${credentials.port}"
        val entry = TerminalSessionEntry(
            id,
            label,
            target,
            TerminalAdapter(cols, rows, scope),
            credentials,
            startupCommand,
            startupCommandName,
            hostId,
            startupCommandId,
            startupCommandRaw,
            startupCommandMissing,
            keepaliveIntervalSeconds,
            bootstrapScript,
            commandNameAsTitle,
            scope,
        )
        _sessions.update { it + entry }
        _activeId.value = id
        _keyboardHidden.value = false
        // The tab is persisted before the dial starts, so it survives a restart even if it never
        // connects.
        persistOpenTabs()
        Log.i(
            TAG,
            "Open id:$id label:$label target:$target tabs:${_sessions.value.size}" +
                " startup_command_present:${!startupCommand.isNullOrBlank()}",
        )
        // Tabs opened without user action, for example while restoring, do not report
        // onTerminalOpened.
        if (userInitiated) {
            onTerminalOpened?.invoke(hostId, startupCommandId)
        }
        // Each dial is tagged with a connection epoch, so results from an older attempt can be
        // rejected.
        val initialEpoch = entry.newConnectionEpoch()
        // A tab whose startup command was deleted stays listed in the Failed state without
        // dialing.
        if (startupCommandMissing) {
            Log.w(
                TAG,
                "Open held — startup command deleted id:$id host_id:$hostId startup_command_id:$startupCommandId",
            )
            entry.fail(initialEpoch, "Startup command deleted")
        } else {
            scope.launch { attemptConnection(entry, initialEpoch, cols, rows) }
        }
        return entry
    }

    fun openSftp(label: String, credentials: SshClient.Credentials, hostId: String? = null): SftpSessionEntry {
        val id = nextId.incrementAndGet()
        val target = "${credentials.username}@${credentials.host}:${credentials.port}"
        val entry = SftpSessionEntry(id, label, target, credentials, hostId, downloadsRepository, scope)
        _sessions.update { it + entry }
        _activeId.value = id
        persistOpenTabs()
        Log.i(TAG, "Open SFTP id:$id label:$label target:$target tabs:${_sessions.value.size}")
        val initialEpoch = entry.newConnectionEpoch()
        scope.launch { attemptSftpConnection(entry, initialEpoch) }
        return entry
    }

    fun reconnectSftp(id: Long) {
        val entry = _sessions.value.firstOrNull { it.id == id } as? SftpSessionEntry
        if (entry == null) {
            Log.w(TAG, "Reconnect SFTP ignored — no sftp session id:$id")
            return
        }
        // beginReconnect yields a new epoch only when a reconnect may start, and null otherwise.
        val epoch = entry.beginReconnect()
        if (epoch != null) {
            Log.i(TAG, "Reconnect SFTP started id:$id label:${entry.label} epoch:$epoch")
            scope.launch { attemptSftpConnection(entry, epoch) }
            return
        }
        Log.i(
            TAG,
            "Reconnect SFTP skipped — not in Failed or concurrent in-flight id:$id" +
                " state:${entry.state.value::class.simpleName}",
        )
    }

    private suspend fun attemptSftpConnection(entry: SftpSessionEntry, epoch: Long) {
        runCatching {
            refreshMeshDialTarget(entry.hostId, entry.credentials, entry::updateCredentials)
            val session = SftpClient().connect(entry.credentials) { reason ->
                entry.fail(epoch, reason)
            }
            if (entry.bind(epoch, session)) {
                // A failed first listing is only logged, and the bound session stays in place.
                runCatching { entry.refresh() }.onFailure {
                    Log.w(TAG, "Initial SFTP listing failed id:${entry.id} error:${it.message}")
                }
            }
        }.onFailure { e ->
            entry.fail(epoch, dialFailureReason(entry.credentials, e))
        }
    }

    /** Human-readable reason for a failed dial; SOCKS-routed dials ask the mesh diagnosis first. */
    internal suspend fun dialFailureReason(credentials: SshClient.Credentials, t: Throwable): String {
        // A throwable with no message is reported by its class name, for example
        // "SocketTimeoutException".
        val raw = t.message ?: t.javaClass.simpleName
        if (credentials.socksProxy == null) return raw
        // Only a CancellationException from the diagnosis is absorbed, and it falls back to the
        // raw message. Any other exception thrown by meshDialDiagnosis escapes to the caller.
        val diagnosis = try {
            meshDialDiagnosis?.invoke()
        } catch (e: CancellationException) {
            null
        }
        return diagnosis ?: raw
    }

    fun reconnect(id: Long, force: Boolean = false) {
        val entry = _sessions.value.firstOrNull { it.id == id } as? TerminalSessionEntry
        if (entry == null) {
            Log.w(TAG, "Reconnect ignored — no terminal session id:$id")
            return
        }
        // force also redials a live tab; ReconnectTask moves the entry back to Connecting under a
        // new epoch and tears down the old shell before dialing again.
        scope.launch { ReconnectTask(entry, force, id, this@SessionsRepository)() }
    }

    private suspend fun connectWithMeshRetry(
        entry: TerminalSessionEntry,
        epoch: Long,
        ssh: SshClient,
        cols: Int,
        rows: Int,
    ): SshClient.ShellSession {
        // SOCKS-routed dials retry after these backoffs; direct dials get a single attempt.
        val retryDelaysMs = if (entry.credentials.socksProxy != null) longArrayOf(3000L, 6000L) else LongArray(0)
        var lastError: IOException? = null
        // The loop runs retryDelaysMs.size + 1 times: a SOCKS-routed dial gets three attempts with
        // 3000 ms and then 6000 ms waits between them (9 s of waiting at most), and a direct dial
        // gets exactly one. Only IOException is retried; any other exception leaves at once.
        for (attempt in 0..retryDelaysMs.size) {
            // Only a dial that produced a session may fail the tab on disconnect.
            val dialSucceeded = AtomicBoolean(false)
            try {
                val session = ssh.connect(entry.credentials, cols, rows) { reason ->
                    if (dialSucceeded.get()) {
                        entry.fail(epoch, reason)
                    } else {
                        Log.i(TAG, "Disconnect from a failed dial attempt ignored id:${entry.id} reason:$reason")
                    }
                }
                dialSucceeded.set(true)
                return session
            } catch (e: IOException) {
                lastError = e
                if (attempt >= retryDelaysMs.size) break
                Log.i(
                    TAG,
                    "Mesh connect attempt ${attempt + 1} failed id:${entry.id}" +
                        " retry_in_ms:${retryDelaysMs[attempt]} error:${e.message}",
                )
                delay(retryDelaysMs[attempt])
            }
        }
        // The loop exits only by returning or by breaking after recording an IOException, so
        // lastError is set whenever this line runs.
        throw lastError ?: IOException("unreachable")
    }

    /** Re-resolves the mesh SOCKS port and host address for a SOCKS-routed dial,
     *  handing changed credentials to [store]. */
    private fun refreshMeshDialTarget(
        hostId: String?,
        current: SshClient.Credentials,
        store: (SshClient.Credentials) -> Unit,
    ) {
        // Direct dials have no SOCKS proxy and are left untouched.
        val currentProxy = current.socksProxy ?: return
        var next = withCurrentMeshSocksPort(current, meshSocksPort?.invoke())
        // Changes are detected by reference, so store is called only when a helper returned a
        // different instance. The host address is applied on top of the port-updated credentials,
        // and one store call carries both changes.
        if (next !== current) {
            Log.i(
                TAG,
                "Mesh socks port re-resolved for dial was:${currentProxy.port} now:${next.socksProxy?.port}",
            )
        }
        val address = if (hostId != null) meshHostAddress?.invoke(hostId) else null
        val withHost = withCurrentMeshHostAddress(next, address)
        if (withHost !== next) {
            Log.i(TAG, "Mesh host address re-resolved for dial was:${next.host} now:${withHost.host}")
            next = withHost
        }
        if (next !== current) {
            store(next)
        }
    }

    /** Replaces a Cloud VM tab's credentials with freshly resolved ones before dialing. */
    private suspend fun refreshDrabeRelDialTarget(entry: TerminalSessionEntry) {
        val hostId = entry.hostId ?: return
        if (!isDrabeRelHostId(hostId)) return
        val resolver = drabeRelDialCredentials
        if (resolver == null) {
            Log.w(TAG, "Cloud VM dial without a resolver id:${entry.id} host_id:$hostId")
            return
        }
        val credentials = resolver(hostId)
        Log.i(
            TAG,
            "Cloud VM dial target resolved id:${entry.id} host_id:$hostId endpoint:${credentials.host}:${credentials.port}",
        )
        entry.updateCredentials(credentials)
    }

    internal suspend fun attemptConnection(entry: TerminalSessionEntry, epoch: Long, cols: Int, rows: Int) {
        runCatching {
            // The Cloud VM credentials are resolved first, so that the mesh port and host
            // re-resolution is applied on top of them and not on top of the stored ones. A
            // resolver exception lands in onFailure and fails the tab.
            refreshDrabeRelDialTarget(entry)
            refreshMeshDialTarget(entry.hostId, entry.credentials, entry::updateCredentials)
            val session = connectWithMeshRetry(entry, epoch, SshClient(), cols, rows)
            // Keystroke writes are queued and sent in order by one coroutine on the IO scope. A
            // write failure fails only this epoch, so a stale sink cannot fail a newer connection.
            val writes = Channel<ByteArray>(Channel.UNLIMITED)
            scope.launch {
                for (bytes in writes) {
                    try {
                        session.write(bytes)
                    } catch (e: IOException) {
                        entry.fail(epoch, e.message ?: e.javaClass.simpleName)
                    }
                }
            }
            entry.adapter.outputSink = { bytes ->
                writes.trySend(bytes)
            }
            val osc = onOsc9999
            val scanner = if (osc != null) {
                Osc9999Scanner { notification -> osc(entry, notification) }
            } else {
                null
            }
            entry.startFirstOutputWatchdog(epoch)
            // The OSC 9999 scanner sees each chunk before the adapter renders it. At the end of
            // the shell's output the remote side has closed and the EOF is handled.
            val pump = scope.launch { ShellPump(session, entry, epoch, scanner, this@SessionsRepository)() }
            pump.invokeOnCompletion { writes.close() }
            // The pump and the output sink were started before binding. If bind refuses this epoch
            // because a newer attempt owns the tab, both the pump and the shell must be torn down
            // here or they stay open unowned.
            if (!entry.bind(epoch, session, pump)) {
                Log.w(TAG, "Bind rejected — tearing down orphan shell id:${entry.id} epoch:$epoch")
                withContext(Dispatchers.IO) {
                    pump.cancel()
                    session.close()
                }
                return@runCatching
            }
            // The grid may have changed while dialing; push the current size to the shell.
            val snapshot = entry.adapter.state.value
            val currentCols = snapshot.cols
            val currentRows = snapshot.rows
            // Zero-sized grids are not sent to the shell.
            if (currentCols > 0 && currentRows > 0) {
                runCatching { session.resize(currentCols, currentRows) }.onFailure {
                    Log.w(
                        TAG,
                        "Post-bind resize failed id:${entry.id} cols:$currentCols rows:$currentRows error:${it.message}",
                    )
                }
            }
            val script = entry.bootstrapScript?.takeIf { it.isNotBlank() }
            if (script != null) {
                // This notice is fed only into the local adapter, and nothing is sent to the
                // remote shell.
                entry.adapter.feed(
                    "\r\n\u001b[2m[GenTerminal] preparing tmux session...\u001b[0m\r\n".toByteArray(),
                )
                Log.i(TAG, "Bootstrap exec start id:${entry.id} script_bytes:${script.length}")
                val result = runCatching { session.execScript(script) }
                val exitStatus = result.getOrNull()?.exitStatus
                // Both a nonzero exit status and an exception count as failure (in the exception
                // case exitStatus is null). In either case the tab still attaches to the shell,
                // and the log keeps at most the last 300 characters of the output.
                if (exitStatus == 0) {
                    Log.i(TAG, "Bootstrap exec ok id:${entry.id}")
                } else {
                    Log.e(
                        TAG,
                        "Bootstrap exec failed id:${entry.id} exit:$exitStatus" +
                            " error:${result.exceptionOrNull()?.message}" +
                            " tail:${result.getOrNull()?.outputTail?.takeLast(300)}",
                    )
                    entry.adapter.feed(
                        "\r\n\u001b[2m[GenTerminal] session bootstrap failed - attaching anyway (details in app logs)\u001b[0m\r\n"
                            .toByteArray(),
                    )
                }
                // The bootstrap script can run for a while, and a reconnect may supersede this
                // epoch meanwhile. Returning here keeps the Ctrl-U and the startup command off a
                // shell the tab no longer owns.
                if (!entry.isCurrentEpoch(epoch)) {
                    Log.i(TAG, "Bootstrap finished on a superseded connection id:${entry.id}")
                    return@runCatching
                }
                // Ctrl-U clears anything left on the prompt line.
                runCatching { session.write(byteArrayOf(21)) }
            }
            val command = normalizeStartupCommand(entry.startupCommand)
            if (!command.isNullOrEmpty()) {
                // A newline is appended so the shell runs the command right away. A failed write
                // fails this epoch.
                val bytes = "$command\n".toByteArray()
                Log.i(TAG, "Sending startup_command id:${entry.id} length:${bytes.size}")
                try {
                    session.write(bytes)
                } catch (e: IOException) {
                    entry.fail(epoch, e.message ?: e.javaClass.simpleName)
                }
            }
        }.onFailure { e ->
            entry.fail(epoch, dialFailureReason(entry.credentials, e), e as? HostKeyMismatchException)
        }
    }

    /** The remote side closed the shell: a clean exit closes the tab, anything else fails it. */
    internal fun handleRemoteEof(entry: TerminalSessionEntry, epoch: Long, shell: SshClient.ShellSession) {
        val exitStatus = shell.exitStatus
        // A close with no exit status is treated as a dropped connection, and the tab fails
        // instead of closing.
        if (exitStatus == null) {
            entry.fail(epoch, "Connection closed")
            return
        }
        if (!entry.isCurrentEpoch(epoch)) {
            Log.i(TAG, "Stale remote exit ignored id:${entry.id} epoch:$epoch status:$exitStatus")
            return
        }
        Log.i(TAG, "Remote shell exited — auto-closing tab id:${entry.id} status:$exitStatus")
        // The tab is closed before onTerminalCleanExit fires, and isRemoteExit keeps
        // onTerminalClosed from firing for a close the user did not request.
        close(entry.id, isRemoteExit = true)
        onTerminalCleanExit?.invoke(entry.hostId, entry.startupCommandId, exitStatus)
    }

    fun close(id: Long, isRemoteExit: Boolean = false) {
        val current = _sessions.value
        val index = current.indexOfFirst { it.id == id }
        if (index < 0) return
        val entry = current[index]
        val isTerminal = entry is TerminalSessionEntry
        if (entry is TerminalSessionEntry) {
            // The snapshot is taken before entry.close() tears the session down.
            captureThumbnail(entry)
        }
        entry.close()
        // The removal is atomic, and the index comes from the list it was removed from. If a
        // concurrent close already dropped this id, removedIndex is -1 and this call stops without
        // persisting, reselecting or firing onTerminalClosed a second time.
        val before = _sessions.getAndUpdate { list -> list.filter { it.id != id } }
        val removedIndex = before.indexOfFirst { it.id == id }
        if (removedIndex < 0) return
        val remaining = before.filter { it.id != id }
        if (_activeId.value == id) {
            // When the selected tab closes, the selection moves to a neighbouring index in the
            // remaining list, or to null when adjacentTabIndexAfterClose returns none.
            _activeId.value = adjacentTabIndexAfterClose(removedIndex, remaining.size)?.let { remaining[it].id }
        }
        persistOpenTabs()
        Log.i(TAG, "Close id:$id remaining:${remaining.size}")
        if (!isRemoteExit && isTerminal) {
            val terminal = entry as TerminalSessionEntry
            onTerminalClosed?.invoke(terminal.hostId, terminal.startupCommandId)
        }
    }

    fun closeAll() {
        for (entry in _sessions.value) {
            entry.close()
        }
        _sessions.value = emptyList()
        _activeId.value = null
        // Parked tabs are cleared before persisting, so the saved layout ends up empty. No
        // thumbnails are captured and onTerminalClosed does not fire here.
        _parkedRestoreTabs.value = emptyList()
        persistOpenTabs()
        Log.i(TAG, "Closed all sessions")
    }

    fun switchTo(id: Long) {
        if (_sessions.value.none { it.id == id }) return
        // The thumbnail of the tab being left is captured only on an actual switch. An unknown id
        // is ignored above.
        if (_activeId.value != id) {
            (_sessions.value.firstOrNull { it.id == _activeId.value } as? TerminalSessionEntry)
                ?.let(::captureThumbnail)
        }
        _activeId.value = id
        persistOpenTabs()
    }

    /** Focuses a live terminal tab for the same host and command instead of opening another. */
    fun focusExistingTerminal(hostId: String, startupCommandId: String, defaultCommandId: String?): Boolean {
        // Only Connecting or Connected tabs count as existing, so a failed tab never blocks a
        // fresh open. A tab without a command id counts as running defaultCommandId.
        val existing = _sessions.value.firstOrNull { entry ->
            entry is TerminalSessionEntry &&
                entry.hostId == hostId &&
                (entry.state.value is SessionEntry.State.Connecting ||
                    entry.state.value is SessionEntry.State.Connected) &&
                (entry.startupCommandId ?: defaultCommandId) == startupCommandId
        } ?: return false
        Log.i(TAG, "Singleton gate focused tab host_id:$hostId startup_command_id:$startupCommandId")
        switchTo(existing.id)
        // Focusing an existing tab reports onTerminalOpened just like a new open.
        onTerminalOpened?.invoke(hostId, startupCommandId)
        return true
    }

    fun updateHostLabels(labelsByHostId: Map<String, String>) {
        var changed = false
        for (entry in _sessions.value) {
            val hostId = entry.hostId ?: continue
            val label = labelsByHostId[hostId]
            // Blank labels and unchanged labels are skipped, and the store is rewritten only when
            // some label changed.
            if (label.isNullOrBlank() || label == entry.label) continue
            when (entry) {
                is TerminalSessionEntry -> entry.updateLabel(label)
                is SftpSessionEntry -> entry.updateLabel(label)
            }
            Log.i(TAG, "Tab label refreshed id:${entry.id} host_id:$hostId")
            changed = true
        }
        if (changed) {
            persistOpenTabs()
        }
    }

    fun updateStartupCommandName(hostId: String, commandId: String, name: String?) {
        // A blank name is stored as null, so a blank name and a missing name compare equal.
        val normalizedName = if (name.isNullOrBlank()) null else name
        var changed = false
        for (entry in _sessions.value.filterIsInstance<TerminalSessionEntry>()) {
            if (entry.hostId == hostId &&
                entry.startupCommandId == commandId &&
                entry.startupCommandName != normalizedName
            ) {
                entry.updateStartupCommandName(normalizedName)
                changed = true
            }
        }
        if (changed) {
            persistOpenTabs()
            Log.i(TAG, "Tab command name refreshed host_id:$hostId startup_command_id:$commandId")
        }
    }

    fun updateStartupCommandBody(
        hostId: String,
        commandId: String,
        command: String?,
        matchesHostDefault: Boolean = false,
        bootstrapScript: String? = null,
    ) {
        var changed = false
        for (entry in _sessions.value.filterIsInstance<TerminalSessionEntry>()) {
            // Tabs without a command id run the host default.
            val matchesCommand = entry.startupCommandId == commandId ||
                (matchesHostDefault && entry.startupCommandId == null)
            if (entry.hostId == hostId && matchesCommand) {
                entry.applyEditedCommand(command, bootstrapScript)
                changed = true
            }
        }
        if (changed) {
            Log.i(TAG, "Tab command body refreshed host_id:$hostId startup_command_id:$commandId")
        }
    }

    /** The shell of a connected terminal tab, or null. */
    fun liveShell(id: Long): SshClient.ShellSession? =
        (_sessions.value.firstOrNull { it.id == id } as? TerminalSessionEntry)
            ?.takeIf { it.state.value is SessionEntry.State.Connected }
            ?.shell

    fun moveTab(fromIndex: Int, toIndex: Int) {
        val current = _sessions.value
        if (fromIndex == toIndex) return
        if (fromIndex in current.indices && toIndex in current.indices) {
            val reordered = current.toMutableList()
            // The element is removed before it is inserted at toIndex. For example, [A, B, C]
            // moved from 0 to 2 becomes [B, C, A]. Out-of-range indices are ignored.
            reordered.add(toIndex, reordered.removeAt(fromIndex))
            _sessions.value = reordered
            persistOpenTabs()
            Log.i(TAG, "Reorder tab from:$fromIndex to:$toIndex tabs:${reordered.size}")
        }
    }

    /** The tab list projected to persistable rows: tmux tabs (with a bootstrap
     *  script), plain terminals, and SFTP tabs. */
    private fun projectedTabs(): List<PersistableTab> =
        _sessions.value.map { entry ->
            when (entry) {
                is TerminalSessionEntry -> PersistableTab(
                    id = entry.id,
                    kind = if (entry.bootstrapScript != null) "tmux" else "terminal",
                    hostId = entry.hostId,
                    startupCommandId = entry.startupCommandId,
                    title = entry.title,
                    startupCommandName = entry.startupCommandName,
                    startupCommandText = entry.startupCommandRaw,
                )
                is SftpSessionEntry -> PersistableTab(
                    id = entry.id,
                    kind = "sftp",
                    hostId = entry.hostId,
                    startupCommandId = null,
                    title = entry.title,
                    startupCommandName = null,
                    startupCommandText = null,
                )
            }
        }

    /** Rewrite the persisted tab layout and the widget tab list from the live
     *  list + current selection. No-op when neither store is wired. */
    private fun persistOpenTabs() {
        if (openTabsStore == null && widgetTabsStore == null) return
        val layout = buildPersistedLayout(projectedTabs(), _activeId.value)
        // Parked restore tabs are merged into the saved layout so that tabs not yet reconnected
        // survive this rewrite. The widget receives only the live layout.
        openTabsStore?.save(mergeParkedIntoPersisted(layout.state, _parkedRestoreTabs.value))
        widgetTabsStore?.save(layout.widget)
    }
}

/**
 * Dim ANSI text (ESC[2m) reset by ESC[0m; CRLF on both ends keeps the note on its own lines in the
 * terminal.
 */
private const val BOOTSTRAP_PREPARING_NOTE =
    "\r\n\u001b[2m[GenTerminal] preparing tmux session...\u001b[0m\r\n"

private const val BOOTSTRAP_FAILED_NOTE =
    "\r\n\u001b[2m[GenTerminal] session bootstrap failed - attaching anyway (details in app logs)\u001b[0m\r\n"

/**
 * Returns null for a missing or blank command. A command starting with a space keeps
 * its leading whitespace and only loses trailing whitespace; otherwise both ends are trimmed.
 */
fun normalizeStartupCommand(raw: String?): String? {
    if (raw == null || raw.trim().isEmpty()) return null
    // A leading space is kept, so " ls" stays " ls" while "ls  " becomes "ls".
    return if (raw.startsWith(" ")) raw.trimEnd() else raw.trim()
}

/** Points the credentials' SOCKS proxy at [currentPort] when it is valid and differs. */
fun withCurrentMeshSocksPort(
    creds: SshClient.Credentials,
    currentPort: Int?,
): SshClient.Credentials {
    val proxy = creds.socksProxy ?: return creds
    // Zero or negative ports count as invalid and leave the credentials unchanged.
    if (currentPort == null || currentPort <= 0 || currentPort == proxy.port) return creds
    return creds.copy(socksProxy = proxy.copy(port = currentPort))
}

/** Replaces the host of proxied credentials with [currentAddress] when it is set and differs. */
fun withCurrentMeshHostAddress(
    creds: SshClient.Credentials,
    currentAddress: String?,
): SshClient.Credentials {
    if (creds.socksProxy == null) return creds
    return if (!currentAddress.isNullOrBlank() && currentAddress != creds.host) {
        creds.copy(host = currentAddress)
    } else {
        creds
    }
}

/** Index of the tab to select after closing [closedIndex], or null when no tabs remain. */
fun adjacentTabIndexAfterClose(closedIndex: Int, remainingCount: Int): Int? =
    when {
        remainingCount <= 0 -> null
        // The tab that slid into the closed slot is chosen; closing index 4 of 5 leaves 4 tabs, so
        // index 3 is selected.
        closedIndex < remainingCount -> closedIndex
        else -> remainingCount - 1
    }

/**
 * Appends the parked tabs to the persisted ones. When the persisted state has no active
 * tab, the first parked tab that was active becomes the active one.
 */
fun mergeParkedIntoPersisted(
    state: OpenTabsState,
    parked: List<ParkedRestoreTab>,
): OpenTabsState {
    if (parked.isEmpty()) return state
    val tabs =
        state.tabs +
            parked.map {
                PersistedTab(
                    it.kind,
                    it.hostId,
                    it.startupCommandId,
                    it.startupCommandName,
                    it.startupCommandText,
                    null,
                )
            }
    val activeIndex =
        if (state.activeIndex < 0) {
            val parkedActive = parked.indexOfFirst { it.wasActive }
            // Parked tabs sit after the persisted ones, so with 3 persisted tabs, parked index 1
            // becomes index 4.
            if (parkedActive >= 0) state.tabs.size + parkedActive else -1
        } else {
            state.activeIndex
        }
    return OpenTabsState(activeIndex, ArrayList(tabs))
}

/** Builds the persisted and widget layouts from the tabs that have a host; others are skipped. */
fun buildPersistedLayout(
    tabs: List<PersistableTab>,
    activeId: Long?,
): PersistedLayout {
    val persistedTabs = mutableListOf<PersistedTab>()
    val widgetTabs = mutableListOf<WidgetTabEntry>()
    val tabIds = mutableListOf<Long>()
    var activeIndex = -1
    for (tab in tabs) {
        val hostId = tab.hostId ?: continue
        if (activeId != null && tab.id == activeId) {
            // The index counts only tabs with a host, so it addresses persistedTabs, not the input
            // list: [no host, active] gives 0.
            activeIndex = persistedTabs.size
        }
        persistedTabs.add(
            PersistedTab(
                tab.kind,
                hostId,
                tab.startupCommandId,
                tab.startupCommandName,
                tab.startupCommandText,
                null,
            ),
        )
        widgetTabs.add(WidgetTabEntry(tab.title, tab.kind))
        tabIds.add(tab.id)
    }
    return PersistedLayout(
        OpenTabsState(activeIndex, ArrayList(persistedTabs)),
        WidgetTabsSnapshot(activeIndex, widgetTabs),
        tabIds,
    )
}

/** Decides how a saved active tab index should be applied to the current sessions. */
fun decideTabActivation(
    index: Int,
    restoreAttempted: Boolean,
    liveSessionCount: Int,
    addressableSessionIds: List<Long>,
    parkedSavedIndexes: Set<Int>,
): TabActivationDecision {
    if (index < 0) return TabActivationDecision.Drop
    if (!restoreAttempted) {
        // Before any restore, a saved index is kept only when no sessions are live, so it never
        // retargets tabs already open.
        return if (liveSessionCount == 0) TabActivationDecision.Park else TabActivationDecision.Drop
    }
    // An index past the end gives null here and falls through to the parked check.
    val sessionId = addressableSessionIds.getOrNull(index)
    if (sessionId != null) return TabActivationDecision.Apply(sessionId)
    return if (index in parkedSavedIndexes) TabActivationDecision.Park else TabActivationDecision.Drop
}
