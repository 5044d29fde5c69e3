/*
 * A callback that deletes a download. It first cleans up the task's artifact with
 * cleanupDownloadArtifact, then removes the task record from the repository by its id.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.cleanupDownloadArtifact
import android.content.Context

internal class DeleteDownloadAction(
    private val context: Context,
    private val task: DownloadTask,
    private val downloadsRepository: DownloadsRepository,
) : () -> Unit {
    override fun invoke() {
        cleanupDownloadArtifact(context, task)
        downloadsRepository.delete(task.id)
    }
}
