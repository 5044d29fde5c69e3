package ai.mainfunc.terminal.term.pins

import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.downloadToSystemDownloadsCore
import ai.mainfunc.terminal.data.sftp.guessMime
import ai.mainfunc.terminal.data.sftp.sanitizeFileName
import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ssh.SshClient

import android.content.Context
import android.net.Uri
import android.util.Log

import java.io.File
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

private const val LOG_TAG = "Terminal.Pins"

/**
 * Fire-and-forget worker that streams a remote file straight to the system
 * Downloads folder.
 *
 * The flow:
 *
 *  1. Create an entry in [DownloadsRepository].
 *  2. Open a fresh [SftpClient] connection with the given credentials and
 *     stream via [downloadToSystemDownloadsCore]. Progress is reported
 *     through `updateProgress`; the `onLocation` callback records the
 *     destination path/URI as soon as it is known.
 *  3. On success → `markCompleted`. On failure → `markFailed` with the error
 *     message. On cancellation → `markFailed("Cancelled")` and the partially
 *     written file is removed.
 *  4. The download's [kotlinx.coroutines.Job] is registered with the
 *     repository via [DownloadsRepository.registerJob].
 *
 * Each download gets its own [SftpClient] connection.
 */
object PinDownloader {

    /**
     * SupervisorJob keeps one failed download from cancelling the others sharing this scope, and
     * IO suits the blocking network and file work.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fire-and-forget. Creates a download entry, opens a fresh SFTP
     * connection and streams bytes, then registers the download's job.
     */
    fun start(
        context: Context,
        repository: DownloadsRepository,
        credentials: SshClient.Credentials,
        hostLabel: String,
        remotePath: String,
    ) {
        // The job can outlive the caller, so it holds only the application context.
        val appContext = context.applicationContext
        val name = sanitizeFileName(remotePath.substringAfterLast('/'))
        // Size stays -1 until markCompleted records the real byte count.
        val entry = repository.create(
            sessionId = -1L,
            hostLabel = hostLabel,
            fileName = name,
            remotePath = remotePath,
            mimeType = guessMime(name),
            totalBytes = -1L,
        )

        // Destination path/URI reported by the download once known. Held so a
        // cancellation can remove the half-written file via [cleanupPlaceholder].
        var placeholder: String? = null
        // Stops a cancellation arriving after markCompleted, such as during session.close, from
        // deleting the finished file or marking it failed.
        var completed = false
        val job = scope.launch {
            try {
                val session = SftpClient().connect(credentials)
                try {
                    val result = downloadToSystemDownloadsCore(
                        context = appContext,
                        sftp = session,
                        entry = SftpClient.Entry(
                            name = name,
                            path = remotePath,
                            isDirectory = false,
                            isSymlink = false,
                            size = -1L,
                            mtimeEpochMs = 0L,
                        ),
                        onLocationKnown = { loc -> placeholder = loc; repository.setLocation(entry.id, loc) },
                        onProgress = { received, total ->
                            repository.updateProgress(entry.id, received, total)
                        },
                    )
                    repository.markCompleted(
                        taskId = entry.id,
                        finalSize = result.sizeBytes,
                        location = result.location,
                    )
                    completed = true
                    Log.i(LOG_TAG, "Pin download ok path:$remotePath bytes:${result.sizeBytes}")
                } finally {
                    // Runs on success, failure and cancellation, so the per-download connection is
                    // always closed.
                    session.close()
                }
            } catch (e: CancellationException) {
                if (!completed) {
                    placeholder?.let { cleanupPlaceholder(appContext, it) }
                    repository.markFailed(entry.id, "Cancelled")
                }
                // Rethrown so the coroutine still ends as cancelled.
                throw e
            } catch (e: Exception) {
                Log.e(LOG_TAG, "Pin download failed path:$remotePath error:$e")
                // Exceptions without a message fall back to the class name.
                repository.markFailed(entry.id, e.message ?: e.javaClass.simpleName)
            }
        }
        // Registered after launch, so the job may already be running or finished here.
        repository.registerJob(entry.id, job)
    }

    /**
     * Failures are swallowed so cleanup never masks the cancellation.
     */
    private fun cleanupPlaceholder(context: Context, location: String) {
        runCatching {
            if (location.startsWith("content:")) {
                context.contentResolver.delete(Uri.parse(location), null, null)
            } else {
                File(location).delete()
            }
        }
    }
}
