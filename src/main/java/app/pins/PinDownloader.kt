/*
 * Downloads a remote file over SFTP to a local destination and reports the outcome to a transfer
 * tracker. The session opens on the IO dispatcher, the transfer reports through progress and
 * location callbacks, and the session is closed whether or not the copy succeeds. pathHolder goes
 * to the progress callback and is read on cancellation as the location of the created output.
 * doneFlag records success, so a cancellation that arrives after the download finishes leaves the
 * result alone.
 */
package app.pins

import android.content.Context
import android.net.Uri
import android.util.Log
import app.draberel.DrabeRelLambda
import app.downloads.TransferTask
import app.downloads.TransferTracker
import app.terminal.remote.ColorSchemeHolder
import app.terminal.remote.SftpConnector
import app.terminal.remote.SshCredentials
import app.terminal.ui.CommandDispatcher
import app.ui.ActionLambda
import app.ui2.AppUiUtils
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PinDownloader(
    private val client: SshCredentials,
    private val context: Context,
    private val remotePath: String,
    private val localPath: String,
    private val listener: TransferTracker,
    private val request: TransferTask,
    private val doneFlag: Ref.BooleanRef,
    private val pathHolder: Ref.ObjectRef<String?>,
) {
    suspend operator fun invoke() {
        val downloadId = request.id
        try {
            val opened = withContext(Dispatchers.IO) { SftpConnector(client, DrabeRelLambda(28))() }
            try {
                val r = AppUiUtils.downloadFile(
                    context = context,
                    session = opened,
                    request = ColorSchemeHolder(remotePath, localPath, false, false, -1L, 0L),
                    shouldCancel = null,
                    progressEveryBytes = 0,
                    onProgress = ActionLambda(pathHolder, listener, request, 19),
                    onLocation = CommandDispatcher(listener, 2, request),
                )
                listener.markCompleted(r.location, downloadId, r.sizeBytes)
                // This is set only after markCompleted, so a later cancellation neither deletes
                // the finished output nor marks it failed.
                doneFlag.element = true
                Log.i("Terminal.Pins", "Pin download ok path:$localPath bytes:${r.sizeBytes}")
            } finally {
                // This runs on success, failure and cancellation alike, so the session is released
                // before either catch handler runs.
                opened.close()
            }
        } catch (err: CancellationException) {
            // Remove the partially written output unless the download already completed.
            if (!doneFlag.element) {
                val created = pathHolder.element
                if (created != null) {
                    try {
                        // A content: URI is deleted through the content resolver, and any other
                        // value is treated as a file system path.
                        if (created.startsWith("content:")) {
                            context.contentResolver.delete(Uri.parse(created), null, null)
                        } else {
                            File(created).delete()
                        }
                    } catch (ignored: Throwable) {
                    }
                }
                listener.markFailed("Cancelled", downloadId)
            }
            // The exception is rethrown so cancellation keeps propagating instead of being
            // swallowed like an ordinary failure.
            throw err
        } catch (err: Exception) {
            Log.e("Terminal.Pins", "Pin download failed path:$localPath error:$err")
            // Other errors are recorded and not rethrown, and the exception's simple class name is
            // the reason when it has no message.
            listener.markFailed(err.message ?: err.javaClass.simpleName, downloadId)
        }
    }
}
