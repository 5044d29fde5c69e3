package ai.mainfunc.terminal.data.sftp

import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ssh.SshClient
import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TmpUploadCoordinator(
    private val downloadsRepository: DownloadsRepository,
    private val appContext: Context,
) {
    /**
     * SupervisorJob keeps one failed upload from cancelling the other uploads launched in this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    data class PlannedUpload(
        val sourceUri: Uri,
        val displayName: String,
        val mimeType: String?,
        val dir: String,
        val remotePath: String,
    )

    /**
     * Plan — but don't start — a /tmp upload. Reads the SAF display
     * name and generates a fresh /tmp/genterminal-<short-uuid>/<name>
     * path.
     */
    fun plan(sourceUri: Uri): PlannedUpload {
        val info = querySafInfoSync(appContext, sourceUri)
        val displayName = sanitizeFileName(info.displayName)
        val dir = freshRemoteDir()
        return PlannedUpload(
            sourceUri = sourceUri,
            displayName = displayName,
            mimeType = guessMime(displayName),
            dir = dir,
            remotePath = joinRemote(dir, displayName),
        )
    }

    /**
     * take(8) keeps the first 8 hex digits of the UUID, for example "/tmp/genterminal-1a2b3c4d".
     */
    private fun freshRemoteDir(): String = "/tmp/genterminal-${UUID.randomUUID().toString().take(8)}"

    /**
     * Upload a file to <dir>/<filename>, where dir is [remoteDir] or a fresh
     * /tmp/genterminal-<short-uuid>. [onResult] is invoked on the main thread
     * with the remote path, shell-quoted if needed, on success, or with the
     * failure.
     */
    fun upload(
        credentials: SshClient.Credentials,
        sessionId: Long,
        hostLabel: String,
        sourceUri: Uri,
        // Optional pre-generated /tmp dir from `plan()`. When null, one is
        // generated here.
        remoteDir: String? = null,
        onResult: (Result<String>) -> Unit,
    ): Long {
        val info = querySafInfoSync(appContext, sourceUri)
        val fileName = sanitizeFileName(info.displayName)
        // Passing the dir from plan() keeps the path shown to the user the same as the one
        // uploaded to; plan() makes a new dir on each call.
        val dir = remoteDir ?: freshRemoteDir()
        val remotePath = joinRemote(dir, fileName)
        // A size of 0 or less is treated as unknown and passed to the SFTP upload as -1.
        val totalBytes = if (info.size > 0) info.size else -1L
        val task = downloadsRepository.create(
            sessionId = sessionId,
            hostLabel = hostLabel,
            fileName = fileName,
            remotePath = remotePath,
            mimeType = guessMime(fileName),
            totalBytes = info.size,
            direction = DownloadTask.Direction.Upload,
            location = sourceUri.toString(),
        )
        val job = scope.launch {
            // Throttle progress writes to the repository by time and bytes.
            var lastEmitMs = 0L
            var lastEmitBytes = 0L
            // Last bytes-so-far, re-emitted by the failure path below.
            var bytesAtFailure: Long = 0L
            // Runs on every chunk. bytesAtFailure always records the latest count, but a
            // repository write happens only after 150 ms or 1 MiB since the last write. The first
            // call always writes because lastEmitMs starts at 0.
            val onProgress: (Long, Long) -> Unit = { sent, total ->
                bytesAtFailure = sent
                val now = System.currentTimeMillis()
                val shouldEmit = now - lastEmitMs >= PROGRESS_EMIT_INTERVAL_MS ||
                    sent - lastEmitBytes >= PROGRESS_EMIT_BYTES
                if (shouldEmit) {
                    downloadsRepository.updateProgress(task.id, sent, total)
                    lastEmitMs = now
                    lastEmitBytes = sent
                }
            }
            val result = runCatching {
                // Open a dedicated SFTP session for this upload.
                val sftp = SftpClient().connect(credentials)
                try {
                    // Make sure the target dir exists before streaming.
                    ensureRemoteDir(
                        mkdir = { sftp.mkdir(dir) },
                        probe = { sftp.list(dir) },
                    )
                    appContext.contentResolver.openInputStream(sourceUri)?.use { input ->
                        sftp.upload(input, remotePath, totalSize = totalBytes, onProgress = onProgress)
                    } ?: throw IllegalStateException("openInputStream returned null for $sourceUri")
                } finally {
                    // Runs even when mkdir or the upload throws, so the session is always closed
                    // before runCatching records the failure.
                    sftp.close()
                }
            }
            result.onSuccess { bytes ->
                downloadsRepository.markCompleted(task.id, bytes, sourceUri.toString())
                Log.i(
                    "Terminal.TmpUpload",
                    "Tmp upload ok host:${credentials.host} " +
                        "remote_path:$remotePath bytes:$bytes",
                )
                val quoted = shellQuoteIfNeeded(remotePath)
                withContext(Dispatchers.Main) { onResult(Result.success(quoted)) }
            }
            result.onFailure { throwable ->
                // Emit a final progress update at the bytes reached before
                // the failure.
                downloadsRepository.updateProgress(task.id, bytesAtFailure, totalBytes)
                // Cancellation must propagate: re-throw so the launch
                // coroutine actually cancels.
                if (throwable is CancellationException) {
                    downloadsRepository.markFailed(task.id, "Cancelled")
                    // The task is marked failed before rethrowing, and onResult is never called
                    // for a cancelled upload.
                    throw throwable
                }
                // Some exceptions have no message, so the class name is used instead.
                val msg = throwable.message ?: throwable.javaClass.simpleName
                downloadsRepository.markFailed(task.id, msg)
                Log.e(
                    "Terminal.TmpUpload",
                    "Tmp upload failed host:${credentials.host} error:${throwable.message}",
                    throwable,
                )
                withContext(Dispatchers.Main) { onResult(Result.failure(throwable)) }
            }
        }
        // The task id is returned at once, while the upload keeps running in the background.
        downloadsRepository.registerJob(task.id, job)
        return task.id
    }

    private companion object {
        const val PROGRESS_EMIT_INTERVAL_MS: Long = 150
        /**
         * 1L shl 20 = 1,048,576 bytes.
         */
        const val PROGRESS_EMIT_BYTES: Long = 1L shl 20
    }
}

/**
 * SFTP upload helpers: the tmp-dir "ensure" step and the Enter-paste shell
 * quoting.
 */

private const val REMOTE_TMP_DIR = "/tmp"

private const val LOG_TAG = "Terminal.TmpUpload"

/**
 * Makes sure the remote upload directory is usable without needing shell/exec
 * access: try to create it (SFTP mkdir); if creation is refused, fall back to
 * a probe. Only when BOTH the create attempt AND the probe fail is the
 * directory treated as unusable, and the create attempt's IOException is
 * what gets rethrown.
 */
internal suspend fun ensureRemoteDir(
    mkdir: suspend () -> Unit,
    probe: suspend () -> Unit,
) {
    // If the create attempt succeeds, the probe never runs.
    try {
        mkdir()
    } catch (createCause: IOException) {
        try {
            probe()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (probeFailure: IOException) {
            // The probe's own failure is discarded. Callers see why creation failed. A successful
            // probe means mkdir's error is ignored.
            throw createCause
        }
    }
}

/**
 * The `+` already rejects empty input. Quoting example: `it's` becomes `'it'\''s'`.
 */
private val SHELL_SAFE = Regex("^[A-Za-z0-9_@%+=:,./-]+$")

/**
 * Enter-paste quoting rule: POSIX single-quote the path iff it is empty or
 * contains anything outside the POSIX-portable safe set (letters, digits,
 * `_ @ % + = : , . / -`); otherwise paste bare. The pasted line is
 * interpreted by the SSH peer's POSIX shell, so the rule is POSIX.
 */
fun shellQuoteIfNeeded(path: String): String =
    if (path.isNotEmpty() && SHELL_SAFE.matches(path)) path
    else "'" + path.replace("'", "'\\''") + "'"
