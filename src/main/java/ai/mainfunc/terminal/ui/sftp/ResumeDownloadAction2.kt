/*
 * A resume callback for a download row. It finds the task's session by sessionId in the current
 * session list. If that session is Connected, it calls downloadsRunner.resume; otherwise it shows
 * a short toast.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.term.session.SessionEntry
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State

internal class ResumeDownloadAction2(
    private val task: DownloadTask,
    private val downloadsRunner: DownloadsRunner,
    private val context: Context,
    private val sessionGoneMessage: String,
    private val sessionsState: State<List<SessionEntry>>,
) : () -> Unit {

    override fun invoke() {
        val connected = findSftpSession(sessionsState.value, task.sessionId)
        // A session that is found but is no longer Connected gets the same toast as a session that
        // is missing.
        if (connected != null && connected.state.value is SessionEntry.State.Connected) {
            downloadsRunner.resume(connected, task)
        } else {
            Toast.makeText(context, sessionGoneMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
