/*
 * Moves the SFTP entry to its parent directory, and shows the listing-failed toast with the error
 * message if that fails.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import android.content.Context

internal suspend fun navigateUpEntry(
    entry: SftpSessionEntry,
    context: Context,
) {
    runCatching { entry.navigateUp() }
        .onFailure {
            toast(context, R.string.sftp_toast_list_failed, it.message.orEmpty())
        }
}
