/*
 * Uploads the bytes behind a content URI to a remote path from a given offset, then logs and
 * returns the count that UploadBlock reports as transferred.
 */
package app.downloads

import android.content.Context
import android.net.Uri
import android.util.Log
import app.terminal.remote.SftpSession
import app.terminal.remote.UploadBlock
import app.ui2.AppUiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StreamUploader(
    private val context: Context,
    private val uri: Uri,
    private val remotePath: String,
    private val offset: Long,
    private val size: Long,
    private val body: suspend (SftpSession) -> Any?,
) {
    suspend operator fun invoke(session: SftpSession): UploadResult {
        val stream = context.contentResolver.openInputStream(uri)
            ?: error("openInputStream returned null for $uri")
        // use closes the stream once the upload finishes, whether it returns or throws.
        val bytes = stream.use {
            // Skips the first offset bytes locally, so the stream is read from the same offset
            // passed to UploadBlock; zero skips nothing.
            if (offset > 0) AppUiUtils.skipFully(stream, offset)
            withContext(Dispatchers.IO) {
                UploadBlock(offset, session, remotePath, stream, body, size).invoke()
            }
        }
        Log.i(
            "Terminal.SftpTransfer",
            "Uploaded ${remotePath.substringAfterLast('/')} → $remotePath bytes:$bytes start_offset:$offset"
        )
        return UploadResult(remotePath, bytes)
    }
}
