package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import android.content.Context

// "Delete": directories go through deleteRecursive, files through
// delete(path, false). A failed delete toasts the error; on success the
// listing is refreshed, and a failed refresh toasts separately.
internal class SftpDeleteAction(
    private val session: SftpSessionEntry,
    private val dialog: Dialog,
    private val context: Context,
) {
    suspend fun invoke() {
        // Callers must pass a Dialog.Delete; any other dialog throws ClassCastException here.
        val entry = (dialog as Dialog.Delete).entry
        runCatching {
            session.withBusy { client ->
                if (entry.isDirectory) client.deleteRecursive(entry.path)
                else client.delete(entry.path, false)
            }
        }.onFailure {
            toast(context, R.string.sftp_toast_delete_failed, it.message.orEmpty())
            // After a failed delete, skip both the success toast and the refresh.
            return
        }
        toast(context, R.string.sftp_toast_delete_ok, entry.name)
        // The delete has already succeeded, so a refresh failure gets its own toast.
        runCatching { session.refresh() }.onFailure {
            toast(context, R.string.sftp_toast_list_failed, it.message.orEmpty())
        }
    }
}
