/*
 * Callback that deletes the given download task from the repository, whatever the cause, including
 * null.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sftp.DownloadsRepository

internal class DeleteTaskOnCancel(
    private val repository: DownloadsRepository,
    private val taskId: Long,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        repository.delete(taskId)
    }
}
