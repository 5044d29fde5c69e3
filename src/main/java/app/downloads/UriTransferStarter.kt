/*
 * Uploads a content URI to the task's remote path inside the client's withLoading, then wraps the
 * byte count in a TransferOutcome with a DispatchTask follow-up.
 */
package app.downloads

import android.net.Uri
import app.tasks.DispatchTask
import app.terminal.remote.SftpSession as RemoteSftpSession
import app.terminal2.SftpSession

class UriTransferStarter(
    private val logger: DownloadRunner,
    private val client: SftpSession,
    private val uri: Uri,
    private val config: DownloadTask,
    private val offset: Long,
) {
    suspend operator fun invoke(source: suspend (RemoteSftpSession) -> Any?): TransferOutcome {
        val result = client.withLoading { session ->
            val total = config.totalBytes
            // A nonpositive totalBytes is passed as -1, so 0 becomes -1 while 500 stays 500.
            StreamUploader(
                logger.context,
                uri,
                config.remotePath,
                offset,
                if (total > 0) total else -1,
                source,
            ).invoke(session)
        }
        return TransferOutcome(result.sizeBytes, uri.toString(), DispatchTask(client, logger, 1))
    }
}
