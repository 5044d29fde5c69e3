/*
 * Queries a content Uri's provider for its name and size. Fallback values survive if the query
 * throws, returns no row or lacks a column.
 */
@file:JvmName("DownloadsRunnerKt")

package ai.mainfunc.terminal.data.sftp

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

private const val LOG_TAG = "Terminal.Downloads.Runner"

// Reads display name and size for a SAF Uri, falling back to the last path segment and -1.
internal fun querySafInfoSync(context: Context, uri: Uri): SafInfo {
    // Only text after the final slash is kept, and an empty or null segment becomes "upload"; for
    // example, segment "docs/a.txt" yields "a.txt".
    var displayName: String = uri.lastPathSegment?.substringAfterLast('/').orEmpty().ifEmpty { "upload" }
    var size = -1L
    runCatching {
        context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE),
            null,
            null,
            null,
        )?.use { c ->
            if (c.moveToFirst()) {
                val nameIdx = c.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIdx = c.getColumnIndex(OpenableColumns.SIZE)
                if (nameIdx >= 0) c.getString(nameIdx)?.let { displayName = it }
                // A null SIZE value leaves size at -1 instead of being read as 0.
                if (sizeIdx >= 0 && !c.isNull(sizeIdx)) size = c.getLong(sizeIdx)
            }
        }
    }
    return SafInfo(displayName, size)
}
