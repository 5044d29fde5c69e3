/*
 * Renders one row of the active downloads list. It takes the task at the given index and checks
 * whether that task's session is connected. It then builds stop, resume and delete callbacks and
 * passes them, with the task, to ActiveTaskRow. Because it reads sessionsState.value during
 * composition, the row recomposes when the session list changes.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.term.session.SessionEntry
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

class ActiveTaskItemContent(
    private val items: List<DownloadTask>,
    private val downloadsRepository: DownloadsRepository,
    private val sessionsState: State<List<SessionEntry>>,
    private val downloadsRunner: DownloadsRunner,
    private val context: Context,
    private val sessionGoneMessage: String,
) {
    @Composable
    operator fun invoke(p1: LazyItemScope, p2: Int) {
        val task = items[p2]
        val activeSessions = sessionsState.value
        val connected = isSessionConnected(activeSessions, task.sessionId)
        // remember is keyed on the task, so a changed task gets a new action rather than one that
        // still holds the old task.
        val onStop = remember(downloadsRepository, task) {
            StopDownloadAction(downloadsRepository = downloadsRepository, task = task)
        }
        val onResume = remember(sessionsState, task, downloadsRunner, context, sessionGoneMessage) {
            ResumeDownloadAction2(
                task = task,
                downloadsRunner = downloadsRunner,
                context = context,
                sessionGoneMessage = sessionGoneMessage,
                sessionsState = sessionsState,
            )
        }
        val onDelete = remember(context, task, downloadsRepository) {
            DeleteDownloadAction2(
                context = context,
                task = task,
                downloadsRepository = downloadsRepository,
            )
        }
        ActiveTaskRow(
            task,
            connected,
            onStop,
            onResume,
            onDelete,
        )
    }
}
