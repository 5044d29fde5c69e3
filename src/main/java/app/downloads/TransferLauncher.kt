/*
 * Runs one download inside the client's withLoading, building a TransferExecutor with the session
 * it supplies, and converts the result to a TransferOutcome.
 */
package app.downloads

import app.terminal.remote.ColorSchemeHolder
import app.terminal.remote.SftpSession as RemoteSftpSession
import app.terminal2.SftpSession

class TransferLauncher(
    private val host: DownloadRunner,
    private val client: SftpSession,
    private val cache: ColorSchemeHolder,
    private val path: String,
    private val timeout: Long,
) {
    suspend operator fun invoke(
        source: suspend (RemoteSftpSession) -> Any?,
        sink: suspend (Any?) -> Any?,
    ): TransferOutcome {
        val result = client.withLoading { session ->
            TransferExecutor(host.context, cache, path, timeout, sink, source).invoke(session)
        }
        // Only size and location carry over; no after-success action is attached.
        return TransferOutcome(result.sizeBytes, result.location, null)
    }
}
