/*
 * A callback that asks the repository to stop the download whose id matches the task captured when
 * the callback was built.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import ai.mainfunc.terminal.data.sftp.DownloadsRepository

internal class StopDownloadAction(
    private val downloadsRepository: DownloadsRepository,
    private val task: DownloadTask,
) : () -> Unit {
    override fun invoke() {
        downloadsRepository.stop(task.id)
    }
}
