/*
 * A callback that opens the saved location of a finished download through openLocation. It passes
 * along a NoViewerToastAction built from the captured message.
 */
package ai.mainfunc.terminal.ui.sftp

import ai.mainfunc.terminal.data.sftp.DownloadTask
import android.content.Context

internal class OpenLocationAction(
    private val task: DownloadTask,
    private val context: Context,
    private val noViewerMessage: String,
) : () -> Unit {

    override fun invoke() {
        // Only completed downloads with a saved location can be opened
        if (task.direction != DownloadTask.Direction.Download) return
        if (task.state !is DownloadTask.State.Completed) return
        // location only decides whether the call happens; openLocation receives the whole task,
        // not the location value.
        task.location?.let {
            openLocation(context, task, NoViewerToastAction(context = context, noViewerMessage = noViewerMessage))
        }
    }
}
