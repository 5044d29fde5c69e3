package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.sanitizeFileName
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ssh.SshClient
import android.util.Log
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Private top-level, so this name does not clash with the same constant in sibling files.
 */
private const val LOG_TAG = "Terminal.SftpSession"

/**
 * SFTP session holding the open [SftpClient.SftpSession] and the
 * navigation/transfer state for the SFTP browser.
 *
 * State is driven by explicit transitions: [bind] (Connected, on success) and
 * [fail] (Failed, on connect error / drop). [beginReconnect] flips
 * Failed → Connecting and returns a fresh epoch. Epoch is the correctness
 * gate: any result arriving after the entry has moved on (closed/failed/
 * replaced) is dropped before it mutates any field.
 *
 * List/navigate/busy operations and session teardown run under a
 * per-connection Mutex to serialize SFTP commands on the connection.
 */
class SftpSessionEntry(
    override val id: Long,
    label: String,
    override val target: String,
    credentials: SshClient.Credentials,
    override val hostId: String? = null,
    private val downloadsRepository: DownloadsRepository,
    private val parentScope: CoroutineScope,
) : SessionEntry {

    override val kind: SessionEntry.Kind get() = SessionEntry.Kind.Sftp

    internal var credentials: SshClient.Credentials = credentials
        private set

    internal fun updateCredentials(fresh: SshClient.Credentials) {
        credentials = fresh
    }

    private val _label = MutableStateFlow(label)
    override val labelFlow: StateFlow<String> = _label.asStateFlow()

    private val _state = MutableStateFlow<SessionEntry.State>(SessionEntry.State.Connecting)
    override val state: StateFlow<SessionEntry.State> = _state.asStateFlow()

    private val _currentPath = MutableStateFlow("/")
    val currentPath: StateFlow<String> = _currentPath.asStateFlow()

    private val _listing = MutableStateFlow<List<SftpClient.Entry>>(emptyList())
    val listing: StateFlow<List<SftpClient.Entry>> = _listing.asStateFlow()

    private val _busy = MutableStateFlow(false)
    val busy: StateFlow<Boolean> = _busy.asStateFlow()

    private val _pendingDownload = MutableStateFlow<SftpClient.Entry?>(null)
    val pendingDownload: StateFlow<SftpClient.Entry?> = _pendingDownload.asStateFlow()

    private val epoch = AtomicLong(0)

    // Held by [withBusy], the navigation paths and session teardown.
    // Replaced on bind().
    @Volatile
    private var sftpLock: Mutex = Mutex()

    // Only the first successful bind sets currentPath to homePath.
    @Volatile
    private var hasBoundOnce = false

    @Volatile
    private var session: SftpClient.SftpSession? = null

    internal fun updateLabel(newLabel: String) {
        _label.value = newLabel
    }

    fun setPendingDownload(entry: SftpClient.Entry?) {
        _pendingDownload.value = entry
    }

    /**
     * Atomically claim a pending-download request, clearing the flag only
     * if the caller holds the exact instance it saw. Returns true on
     * success; the winner is responsible for executing the transfer,
     * everyone else no-ops. A newer request set in between is left alone.
     */
    fun tryConsumePendingDownload(expected: SftpClient.Entry): Boolean {
        return _pendingDownload.compareAndSet(expected, null)
    }

    /**
     * Drain the flag if a request is pending: clear it and append a failed
     * record. CAS gate ensures only one caller per request records.
     */
    private fun drainPendingDownload(reason: String) {
        val request = _pendingDownload.value ?: return
        if (!_pendingDownload.compareAndSet(request, null)) return
        downloadsRepository.recordFailedAttempt(
            id,
            label,
            sanitizeFileName(request.name),
            request.path,
            reason,
        )
    }

    /** Allocate a fresh epoch for a connection attempt. */
    internal fun newConnectionEpoch(): Long = epoch.incrementAndGet()

    /**
     * Arm the entry with a freshly-opened [session], transitioning Connecting
     * → Connected.
     *
     * Refuses to mutate any state if the entry is no longer Connecting (close
     * or fail raced ahead of us). On any stale path (epoch bump, state CAS
     * miss, post-CAS epoch recheck), closes [session] so the SSH connection
     * doesn't leak.
     */
    internal fun bind(callerEpoch: Long, session: SftpClient.SftpSession): Boolean {
        if (callerEpoch != epoch.get()) {
            Log.i(TAG, "Stale sftp bind ignored id:$id caller_epoch:$callerEpoch current_epoch:${epoch.get()}")
            tearDownAsync(session, sftpLock)
            return false
        }
        // Attach the session before flipping state so any reader observing
        // Connected also sees a non-null [session].
        this.session = session
        if (!_state.compareAndSet(SessionEntry.State.Connecting, SessionEntry.State.Connected)) {
            this.session = null
            Log.i(TAG, "Bind CAS failed id:$id state:${_state.value::class.simpleName}")
            tearDownAsync(session, sftpLock)
            return false
        }
        // Re-check the epoch after the CAS in case close() ran in between.
        if (callerEpoch != epoch.get()) {
            this.session = null
            Log.i(TAG, "Bind raced with close id:$id caller_epoch:$callerEpoch current_epoch:${epoch.get()}")
            tearDownAsync(session, sftpLock)
            return false
        }
        // Reset the navigation mutex and busy flag in case a prior bind
        // left them in a non-idle state.
        sftpLock = Mutex()
        _busy.value = false

        // Keep currentPath across reconnects; reset to home only on first bind.
        if (!hasBoundOnce) {
            _currentPath.value = session.homePath
            hasBoundOnce = true
        }
        Log.i(TAG, "Bound sftp session id:$id path:${_currentPath.value} epoch:$callerEpoch")
        return true
    }

    /**
     * Transition to Failed with [message]. Only acts if the entry is still
     * in [SessionEntry.State.Connecting] or [SessionEntry.State.Connected] —
     * a later Failed is dropped. The epoch check additionally drops Failed
     * from a stale connection attempt.
     */
    internal fun fail(callerEpoch: Long, message: String) {
        if (callerEpoch != epoch.get()) {
            Log.i(TAG, "Stale sftp fail ignored id:$id caller_epoch:$callerEpoch current_epoch:${epoch.get()} message:$message")
            return
        }
        val nextState = SessionEntry.State.Failed(message)
        val swapped = _state.compareAndSet(SessionEntry.State.Connecting, nextState) ||
            _state.compareAndSet(SessionEntry.State.Connected, nextState)
        if (!swapped) {
            Log.i(TAG, "Later fail ignored id:$id later_message:$message")
            return
        }
        drainPendingDownload(REASON_SESSION_LOST)
        val captured = session
        val lock = sftpLock
        session = null
        _listing.value = emptyList()
        _busy.value = false
        Log.w(TAG, "Sftp session failed id:$id message:$message")
        // Fire-and-forget; user-visible state already flipped.
        tearDownAsync(captured, lock)
    }

    /** Transition Failed → Connecting and hand back a fresh epoch. Returns
     * null if the entry isn't Failed. */
    internal fun beginReconnect(): Long? {
        val current = _state.value
        if (current !is SessionEntry.State.Failed) return null
        if (!_state.compareAndSet(current, SessionEntry.State.Connecting)) return null
        return epoch.incrementAndGet()
    }

    suspend fun refresh() {
        val active = session ?: return
        sftpLock.withLock {
            val listed = runCatching { active.list(_currentPath.value) }
            if (listed.isSuccess && session === active) {
                _listing.value = listed.getOrThrow().sortedWith(LISTING_ORDER)
            }
            listed.getOrElse {
                Log.w(TAG, "Refresh failed id:$id path:${_currentPath.value} error:${it.message}")
                throw it
            }
        }
    }

    suspend fun navigateTo(path: String) {
        val target = normalizePath(path)
        val active = session ?: return
        sftpLock.withLock {
            val listed = runCatching { active.list(target).sortedWith(LISTING_ORDER) }
            // commit currentPath only after a successful list, and only
            // if [session] is still the same connection we started with.
            if (listed.isSuccess && session === active) {
                _currentPath.value = target
                _listing.value = listed.getOrThrow()
            }
            listed.getOrElse {
                Log.w(TAG, "Navigate failed id:$id path:$target error:${it.message}")
                throw it
            }
        }
    }

    suspend fun navigateUp() {
        val current = _currentPath.value
        if (current == "/" || current.isEmpty()) return
        val parent = current.trimEnd('/').substringBeforeLast('/', "")
        navigateTo(parent.ifEmpty { "/" })
    }

    /** Tied to [parentScope] so the body outlives the launching sheet. */
    internal fun launchOnSession(block: suspend CoroutineScope.() -> Unit): Job =
        parentScope.launch(Dispatchers.Main.immediate, block = block)

    /**
     * Hold the navigation mutex and mark busy for the duration of [block].
     * Throws [IllegalStateException] if no live session.
     */
    suspend fun <T> withBusy(block: suspend (SftpClient.SftpSession) -> T): T {
        val active = session ?: throw IllegalStateException("SFTP session not connected")
        return sftpLock.withLock {
            _busy.value = true
            try {
                withContext(Dispatchers.IO) { block(active) }
            } finally {
                // Leave the flag alone if the session was replaced meanwhile.
                if (session === active) _busy.value = false
            }
        }
    }

    override fun close() {
        epoch.incrementAndGet()
        drainPendingDownload(REASON_TAB_CLOSED)
        val captured = session
        val lock = sftpLock
        session = null
        _state.value = SessionEntry.State.Disconnected
        // Fire-and-forget — the UI has already seen Disconnected.
        tearDownAsync(captured, lock) {
            Log.i(TAG, "Closed sftp session id:$id")
        }
    }

    private fun tearDownAsync(captured: SftpClient.SftpSession?, lock: Mutex, onDone: (() -> Unit)? = null) {
        if (captured == null) { onDone?.invoke(); return }
        parentScope.launch {
            // The close must complete even if the scope is cancelled meanwhile.
            withContext(NonCancellable) {
                lock.withLock {
                    withContext(Dispatchers.IO) { runCatching { captured.close() } }
                }
            }
            onDone?.invoke()
        }
    }

    companion object {
        private const val TAG = "Terminal.SftpSession"

        // Directories sort ahead of files; case-insensitive by name within
        // each group.
        private val LISTING_ORDER: Comparator<SftpClient.Entry> =
            compareBy<SftpClient.Entry> { !it.isDirectory }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.name }

        private fun normalizePath(path: String): String {
            if (path.isEmpty() || path == "/") return "/"
            val trimmed = path.trimEnd('/')
            return trimmed.ifEmpty { "/" }
        }

        private const val REASON_SESSION_LOST = "Session ended before download could start"
        private const val REASON_TAB_CLOSED = "Tab closed before download could start"
    }
}
