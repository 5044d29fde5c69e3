@file:JvmName("DownloadsRepositoryKt")

package ai.mainfunc.terminal.data.sftp

import android.content.Context
import android.net.Uri
import android.util.Log
import java.io.File

/**
 * Log lines from cleanup share the repository's tag.
 */
private const val LOG_TAG = "Terminal.Downloads"

/**
 * Best-effort cleanup of the on-disk artifact associated with a download task whose row is being
 * removed. Only fires for [DownloadTask.Direction.Download] tasks. A null `task.location` means
 * there is nothing to delete. Failures are logged but do not propagate.
 */
internal fun cleanupDownloadArtifact(context: Context, task: DownloadTask) {
    if (task.direction != DownloadTask.Direction.Download) return
    val location = task.location ?: return
    // Errors such as a provider's SecurityException are logged and swallowed, so removing the row
    // never fails because of cleanup.
    runCatching {
        if (location.startsWith("content://")) {
            context.contentResolver.delete(Uri.parse(location), null, null)
        } else {
            File(location).delete()
        }
    }.onFailure { error ->
        Log.w(LOG_TAG, "Cleanup artifact failed id:${task.id} location:$location error:${error.message}")
    }
}
