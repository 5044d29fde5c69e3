/*
 * A tab that holds at most one SFTP client at a time and publishes the current path, sorted
 * entries, a loading flag and the pending download as state flows. An epoch counter guards bind
 * and fail. close increments it, so a caller still holding an older id is turned away, and any
 * client it hands over is quit in the background. navigateTo, refresh and withLoading each capture
 * the bound client and work under the mutex. They publish results only if that same client is
 * still bound when they finish. fail and close detach the client, record a failure for any pending
 * download, and quit the client under the lock captured with it.
 */
package app.terminal2

import android.util.Log
import app.downloads.TransferTracker
import app.flow2.tryTransition
import app.terminal.remote.DownloadRequest
import app.terminal.remote.HostKeyMismatch
import app.terminal.remote.SftpClient
import app.terminal.remote.SshCredentials
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/** SFTP-only tab; close cleans up the connected session asynchronously. */
class SftpSession internal constructor(
   override val sessionId: Long,
   label: String,
   private val target: String,
   credentials: SshCredentials,
   private val profileName: String? = null,
   private val downloads: TransferTracker,
   private val scope: CoroutineScope,
) : Tab {
   override val protocol get() = SessionKind.Sftp
   private val labelState = MutableStateFlow(label)
   override val label: String get() = labelFlow.value
   override val labelFlow = labelState.asStateFlow()
   override fun getProfileName(): String? = profileName

   /**
    * bind proceeds only from TabEventOpened, moving it to TabEventClosed by compare-and-set. close
    * sets TabEventEnded.
    */
   private val connectionState = MutableStateFlow<MachineEvent>(TabEventOpened)
   override val connectionStateFlow: StateFlow<MachineEvent> = connectionState.asStateFlow()
   /**
    * Incremented only by close. bind and fail compare their caller's id against it.
    */
   private val epoch = AtomicLong(0)
   /**
    * Read without locking by navigateTo, refresh and withLoading. They compare it by identity with
    * their captured copy to drop stale results.
    */
   @Volatile private var sftpSession: SftpClient? = null
   private var directoryReader = credentials

   private val pathState = MutableStateFlow("/")
   val path: StateFlow<String> = pathState.asStateFlow()
   private val entriesState = MutableStateFlow(emptyList<SftpFileEntry>())
   val entries: StateFlow<List<SftpFileEntry>> = entriesState.asStateFlow()
   private val loadingState = MutableStateFlow(false)
   val isLoading: StateFlow<Boolean> = loadingState.asStateFlow()
   @Volatile
   private var mutex = Mutex()
   @Volatile
   private var pathInitialized = false
   private val pendingDownloadState = MutableStateFlow<DownloadRequest?>(null)
   val pendingDownload: StateFlow<DownloadRequest?> = pendingDownloadState.asStateFlow()

   /** Binds SFTP only for the current epoch and selects the initial entry path. */
   fun bind(id: Long, session: SftpClient): Boolean {
      if (id != epoch.get()) {
         Log.i("Terminal.SftpSession", "Stale sftp bind ignored id:$sessionId caller_epoch:$id current_epoch:${epoch.get()}")
         // The rejected client is still quit asynchronously, without a callback.
         SftpTeardownAction(null, mutex, session).launchIn(scope)
         return false
      }
      sftpSession = session
      // Succeeds only from TabEventOpened. A second bind, or one arriving after fail or close,
      // finds another state and releases the client.
      if (!connectionState.compareAndSet(TabEventOpened, TabEventClosed)) {
         sftpSession = null
         Log.i("Terminal.SftpSession", "Bind CAS failed id:$sessionId state:${connectionState.value::class.simpleName}")
         SftpTeardownAction(null, mutex, session).launchIn(scope)
         return false
      }
      // Rechecked because bind is not synchronized: close may have incremented the epoch between
      // the first check and the compare-and-set.
      if (id != epoch.get()) {
         sftpSession = null
         Log.i("Terminal.SftpSession", "Bind raced with close id:$sessionId caller_epoch:$id current_epoch:${epoch.get()}")
         SftpTeardownAction(null, mutex, session).launchIn(scope)
         return false
      }
      // A fresh lock means operations on this client do not queue behind a teardown of an earlier
      // client.
      mutex = Mutex()
      loadingState.value = false
      // On the first bind, a homeDir of "/home/u" becomes the path.
      if (!pathInitialized) { pathState.value = session.homeDir; pathInitialized = true }
      Log.i("Terminal.SftpSession", "Bound sftp session id:$sessionId path:${pathState.value} epoch:$id")
      return true
   }

   /** Records a failure for the pending download, if one is still pending. */
   private fun failPendingDownload(message: String) {
      val request = pendingDownloadState.value ?: return
      // The compare-and-set lets only one caller record the failure for a given request.
      if (pendingDownloadState.compareAndSet(request, null))
         downloads.recordFailure(sessionId, label, x4.a_2.o0(request.source), request.destination, message)
   }

   /** Marks the tab failed unless the call comes from a stale epoch or the tab already left its state. */
   @Synchronized fun fail(id: Long, message: String, hostKeyMismatch: HostKeyMismatch? = null) {
      if (id != epoch.get()) { Log.i("Terminal.SftpSession", "Stale sftp fail ignored id:$sessionId caller_epoch:$id current_epoch:${epoch.get()} message:$message"); return }
      // If tryTransition reports no change, the earlier state stands and this message is only
      // logged.
      if (!connectionState.tryTransition(FailedResult(message, hostKeyMismatch))) { Log.i("Terminal.SftpSession", "Later fail ignored id:$sessionId later_message:$message"); return }
      failPendingDownload("Session ended before download could start")
      // The client and lock are captured before clearing, so the teardown quits the failing client
      // under its own lock.
      val session = sftpSession; val lock = mutex; sftpSession = null
      entriesState.value = emptyList(); loadingState.value = false
      Log.w("Terminal.SftpSession", "Sftp session failed id:$sessionId message:$message")
      if (session != null) SftpTeardownAction(null, lock, session).launchIn(scope)
   }

   /** Lists the normalized path and shows it if the same session is still connected. */
   suspend fun navigateTo(rawPath: String) {
      // Examples: "" and "/" give "/", "/a/b/" gives "/a/b", and "//" trims to empty, which
      // becomes "/".
      val target = rawPath.takeIf(String::isNotEmpty)?.takeUnless { it == "/" }?.trimEnd('/')?.ifEmpty { "/" } ?: "/"
      val session = sftpSession ?: return
      mutex.withLock {
         val loaded = try {
            session.listDirectory(target).sortedWith(sortedFiles)
         } catch (error: Throwable) {
            // The error is logged and rethrown, and path and entries stay unchanged.
            Log.w("Terminal.SftpSession", "Navigate failed id:$sessionId path:$target error:${error.message}"); throw error
         }
         // Results are discarded if fail, close or a rebind replaced the client during the
         // listing.
         if (sftpSession === session) { pathState.value = target; entriesState.value = loaded }
      }
   }

   /** Refreshes the path shown by the captured session. */
   suspend fun refresh() {
      val session = sftpSession ?: return
      mutex.withLock {
         val loaded = try {
            // Lists the path current at the time the lock is taken.
            session.listDirectory(pathState.value)
         } catch (error: Throwable) {
            Log.w("Terminal.SftpSession", "Refresh failed id:$sessionId path:${pathState.value} error:${error.message}"); throw error
         }
         if (sftpSession === session) entriesState.value = loaded.sortedWith(sortedFiles)
      }
   }
   /** Runs block on the IO dispatcher while flagging loading; throws if no session is connected. */
   suspend fun <T> withLoading(block: suspend (SftpClient) -> T): T {
      // error() throws IllegalStateException when no client is bound.
      val session = sftpSession ?: error("SFTP session not connected")
      return mutex.withLock {
         loadingState.value = true
         try {
            withContext(Dispatchers.IO) { block(session) }
         } finally { if (sftpSession === session) loadingState.value = false }
      }
   }

   /** Invalidates the current epoch and closes the connected session, if any. */
   @Synchronized override fun close() {
      // The epoch is incremented first, so a concurrent bind or fail carrying the old id is
      // rejected.
      epoch.incrementAndGet(); failPendingDownload("Tab closed before download could start")
      val session = sftpSession; val lock = mutex; sftpSession = null; connectionState.value = TabEventEnded
      val onClosed: () -> Unit = { Log.i("Terminal.Sftp", "Closed channel") }
      // With no client bound, the callback runs synchronously. Otherwise it runs after the
      // asynchronous quit.
      if (session == null) onClosed() else SftpTeardownAction(onClosed, lock, session).launchIn(scope)
   }

   companion object {
      /**
       * Directories sort before files, because descending order puts true first. Names then sort
       * case-insensitively, so "a.txt" precedes "B.txt".
       */
      private val sortedFiles = compareByDescending<SftpFileEntry> { it.isDirectory }.thenBy(String.CASE_INSENSITIVE_ORDER) { it.shortName }
   }
}
/** Quits the SFTP session under its lock, then runs the optional callback. */
private class SftpTeardownAction(private val onClosed: (() -> Unit)?, private val mutex: Mutex, private val sftp: SftpClient) {
   /**
    * runCatching swallows failures from the lock or quit, so the callback still runs.
    */
   suspend operator fun invoke() { runCatching { mutex.withLock { sftp.quit() } }; onClosed?.invoke() }
   /**
    * Fire-and-forget: the caller does not wait for the quit to finish.
    */
   fun launchIn(scope: CoroutineScope) { scope.launch { invoke() } }
}
