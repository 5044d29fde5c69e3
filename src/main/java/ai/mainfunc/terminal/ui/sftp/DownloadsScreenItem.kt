package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import java.io.File

/**
 * Per-item content of [DownloadsScreen]'s task list: renders one [DownloadTask]
 * as a [TerminalTaskRow] with its viewer, reconnect (failed rows only) and
 * repository callbacks.
 */
class DownloadsScreenItem(
    val items: List<DownloadTask>,
    val context: Context,
    val noViewerMessage: String,
    val sessionsDelegate: State<List<SessionInfo>>,
    val downloadsRunner: DownloadsRunner,
    val sessionGoneMessage: String,
    val downloadsRepository: DownloadsRepository,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val task = items[index]
        val sessions by sessionsDelegate
        val sessionConnected = isSessionConnected(sessions, task.sessionId)
        TerminalTaskRow(
            task,
            sessionConnected,
            remember(task, context, noViewerMessage) { ViewerAction(task) },
            if (task.state is DownloadTask.State.Failed) {
                remember(sessionsDelegate, task, downloadsRunner, context, sessionGoneMessage) {
                    ReconnectAction(task)
                }
            } else {
                null
            },
            remember(context, task, downloadsRepository) { RepositoryAction(task) },
        )
    }

    /** Open a completed download in a viewer; shows a toast when none is available. */
    inner class ViewerAction(private val task: DownloadTask) : () -> Unit {
        override fun invoke() {
            // Tasks that have not completed have no local path, so tapping does nothing.
            val p = (task.state as? DownloadTask.State.Completed)?.localPath ?: return
            if (!openSharedFile(context, File(p))) {
                android.widget.Toast
                    .makeText(context, noViewerMessage, android.widget.Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /** Re-queue a failed row against the live SFTP channel of the originating
     *  session; surfaces a toast when that session is gone. */
    inner class ReconnectAction(private val task: DownloadTask) : () -> Unit {
        override fun invoke() {
            // Read at click time rather than the value captured during composition, so a session
            // that dropped after the row was drawn is still detected.
            val sessions = sessionsDelegate.value
            // Only SSH sessions can supply an SFTP channel; the first one whose id matches the
            // task's originating session is used.
            val ssh = sessions.firstNotNullOfOrNull { info ->
                (info as? SessionInfo.SshSession)?.takeIf { it.id == task.sessionId }
            }
            val sftp = ssh?.sftp()
            if (sftp == null) {
                android.widget.Toast
                    .makeText(
                        context,
                        sessionGoneMessage,
                        android.widget.Toast.LENGTH_LONG,
                    )
                    .show()
                return
            }
            // Re-queues the task's original descriptor over the live channel.
            downloadsRunner.enqueue(task.descriptor, sftp)
        }
    }

    /** Removes the row's task from the repository. */
    inner class RepositoryAction(private val task: DownloadTask) : () -> Unit {
        override fun invoke() {
            downloadsRepository.remove(task.id)
        }
    }
}
