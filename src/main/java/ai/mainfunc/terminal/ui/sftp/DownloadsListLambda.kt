/*
 * Captures everything the downloads list needs in one (LazyListScope) -> Unit, so it can be passed
 * wherever lazy list content is expected. Invoking it hands the captured values and the scope to
 * buildDownloadsList.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.DownloadsRunner
import ai.mainfunc.terminal.term.session.SessionEntry
import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

class DownloadsListLambda(
    private val tasks: List<DownloadTask>,
    private val finishedTasks: List<DownloadTask>,
    private val repository: DownloadsRepository,
    private val sessionsState: State<List<SessionEntry>>,
    private val runner: DownloadsRunner,
    private val context: Context,
    private val sessionGoneMessage: String,
    private val noViewerMessage: String,
) : (LazyListScope) -> Unit {
    /**
     * The scope comes last, after the task lists, repository, session state, runner, context and
     * both messages.
     */
    override fun invoke(p1: LazyListScope) = buildDownloadsList(
        tasks,
        finishedTasks,
        repository,
        sessionsState,
        runner,
        context,
        sessionGoneMessage,
        noViewerMessage,
        p1,
    )
}
