/*
 * Renames a remote entry while the entry is marked busy, then shows a toast and reloads the
 * listing, with separate toasts for rename and reload errors.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import android.content.Context

internal suspend fun renameEntry(
    entry: SftpSessionEntry,
    dialog: Dialog.Rename,
    newName: String,
    context: Context,
) {
    runCatching {
        entry.withBusy { renameEntryOn(it, dialog, newName) }
    }.onSuccess {
        toast(context, R.string.sftp_toast_rename_ok)
        // The reload runs only after a successful rename; if it fails, the success toast is
        // already shown.
        runCatching { entry.refresh() }
            .onFailure {
                toast(context, R.string.sftp_toast_list_failed, it.message.orEmpty())
            }
    }.onFailure {
        toast(context, R.string.sftp_toast_rename_failed, it.message.orEmpty())
    }
}
