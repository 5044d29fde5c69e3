/*
 * Reloads the SFTP entry's listing; any failure becomes a listing-failed toast, and a null message
 * becomes an empty string.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import android.content.Context

internal suspend fun refreshEntry(
    entry: SftpSessionEntry,
    context: Context,
) {
    runCatching { entry.refresh() }
        .onFailure {
            toast(context, R.string.sftp_toast_list_failed, it.message.orEmpty())
        }
}
