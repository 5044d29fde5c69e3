/*
 * Creates a remote directory while the entry is marked busy, then shows a toast for the result and
 * reloads the listing. A failed reload gets its own toast, separate from a failed mkdir.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import android.content.Context
import androidx.compose.runtime.State

internal suspend fun mkdirEntry(
    entry: SftpSessionEntry,
    name: String,
    currentPathState: State<String>,
    context: Context,
) {
    runCatching {
        // Any exception from withBusy or from mkdir reaches onFailure below and shows the
        // mkdir-failed toast.
        entry.withBusy { mkdirEntryOn(it, name, currentPathState) }
    }.onSuccess {
        toast(context, R.string.sftp_toast_mkdir_ok)
        runCatching { entry.refresh() }
            .onFailure {
                toast(context, R.string.sftp_toast_list_failed, it.message.orEmpty())
            }
    }.onFailure {
        toast(context, R.string.sftp_toast_mkdir_failed, it.message.orEmpty())
    }
}
