/*
 * A delete callback for a download row. It runs cleanupDownloadArtifact for the task, then deletes
 * the task's entry from the repository by id, in that order.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.cleanupDownloadArtifact
import android.content.Context

internal class DeleteDownloadAction2(
    private val context: Context,
    private val task: DownloadTask,
    private val downloadsRepository: DownloadsRepository,
) : () -> Unit {
    override fun invoke() {
        cleanupDownloadArtifact(context, task)
        downloadsRepository.delete(task.id)
    }
}
