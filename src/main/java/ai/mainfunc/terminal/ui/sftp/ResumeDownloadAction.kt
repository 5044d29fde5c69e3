/*
 * A callback that resumes a download on its SFTP session. When the session is missing or not
 * Connected, it shows sessionGoneMessage as a short toast instead.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.term.session.SessionEntry
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State

internal class ResumeDownloadAction(
    private val task: DownloadTask,
    private val downloadsRunner: DownloadsRunner,
    private val context: Context,
    private val sessionGoneMessage: String,
    private val sessionsState: State<List<SessionEntry>>,
) : () -> Unit {

    override fun invoke() {
        // sessionsState.value is read when the callback runs, so the lookup uses the current
        // session list rather than the list at construction.
        val entry = findSftpSession(sessionsState.value, task.sessionId)
        if (entry != null && entry.state.value is SessionEntry.State.Connected) {
            downloadsRunner.resume(entry, task)
        } else {
            Toast.makeText(context, sessionGoneMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
