/*
 * Bundles one download's arguments and, given a session, hands them to AppUiUtils.downloadFile and
 * returns its result.
 */
package app.downloads

import android.content.Context
import app.terminal.remote.ColorSchemeHolder
import app.terminal.remote.SftpSession
import app.ui2.AppUiUtils

class TransferExecutor(
    private val context: Context,
    private val cache: ColorSchemeHolder,
    private val path: String,
    private val timeout: Long,
    private val sink: suspend (Any?) -> Any?,
    private val source: suspend (SftpSession) -> Any?,
) {
    /**
     * sink is passed before source here, the reverse of the constructor order.
     */
    suspend operator fun invoke(session: SftpSession): DownloadResult =
        AppUiUtils.downloadFile(context, session, cache, path, timeout, sink, source)
}
