/*
 * Uploads one content URI to a remote path over SFTP and reports the result through the repository
 * and a callback. run connects on the IO dispatcher, creates the directory with a shell fallback,
 * streams the content with progress updates, and closes the session in every case. Success then
 * leads to markCompleted and a shell-quoted path for the callback; failure leads to markFailed and
 * the throwable itself, both delivered on the main dispatcher.
 */
package app.downloads

import android.net.Uri
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.terminal.remote.SftpConnector
import app.terminal.remote.SshCredentials
import java.util.concurrent.CancellationException

private class TmpUploadRunner(
    private val context: TmpUploadStarter,
    private val task: DownloadTask,
    private val credentials: SshCredentials,
    private val uri: Uri,
    private val fileName: String,
    private val remotePath: String,
    private val totalBytes: Long,
    private val onSuccess: Function1<Any?, Unit>,
) {
    suspend fun run() {
        var bytesUploaded = 0L
        // Each progress report is kept in bytesUploaded so the failure branch can record the last
        // position reached.
        val onProgress: (Long, Long) -> Unit = { transferred, total ->
            bytesUploaded = transferred
            context.downloadsRepository.updateProgress(task.id, transferred, total)
        }
        val result = runCatching {
            val session = withContext(Dispatchers.IO) { SftpConnector.connect(credentials) }
            // The session is closed whether the upload succeeds or fails.
            try {
                runWithRetry(
                    { session.createDirectory(fileName) },
                    { session.createDirectoryViaShell(fileName) },
                )

                // A null stream is turned into an exception so it takes the same failure branch as
                // connection errors.
                val inputStream = context.context.contentResolver.openInputStream(uri)
                    ?: throw IllegalStateException("openInputStream returned null for $uri")

                inputStream.use { stream ->
                    withContext(Dispatchers.IO) {
                        session.upload(remotePath, stream, onProgress, totalBytes)
                    }
                }
            } finally {
                session.close()
            }
        }

        result.onSuccess { bytesUploaded ->
            context.downloadsRepository.markCompleted(uri.toString(), task.id, bytesUploaded)

            Log.i("Terminal.TmpUpload", "Tmp upload ok host:${credentials.host} remote_path:$remotePath bytes:$bytesUploaded")

            // Paths made only of the allowed characters pass unchanged; anything else is wrapped
            // in single quotes with each inner quote written as '\'', so a b's becomes 'a b'\''s'.
            val shellSafePath = if (remotePath.isNotEmpty() && SAFE_PATH_REGEX.matches(remotePath)) {
                remotePath
            } else {
                "'${remotePath.replace("'", "'\\''")}'"
            }

            withContext(Dispatchers.Main) {
                onSuccess(shellSafePath)
            }
        }.onFailure { e ->
            context.downloadsRepository.updateProgress(task.id, bytesUploaded, totalBytes)

            // runCatching also catches cancellation, so it is recorded as Cancelled and rethrown
            // to keep the coroutine cancelling, and the callback is skipped.
            if (e is CancellationException) {
                context.downloadsRepository.markFailed("Cancelled", task.id)
                throw e
            }
            context.downloadsRepository.markFailed(e.message ?: e.javaClass.simpleName, task.id)
            Log.e("Terminal.TmpUpload", "Tmp upload failed host:${credentials.host} error:${e.message}", e)

            withContext(Dispatchers.Main) {
                onSuccess(e)
            }
        }
    }
}
