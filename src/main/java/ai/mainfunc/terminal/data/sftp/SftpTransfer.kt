package ai.mainfunc.terminal.data.sftp

import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.CancellationException

/**
 * Download / upload plumbing between the open SFTP session and the system
 * surfaces (MediaStore.Downloads for downloads, a content Uri for uploads).
 */

/**
 * Streams [entry] off the remote and writes it into the system Downloads
 * collection via MediaStore. Files appear under Downloads/ ; the OS Files
 * app lets the user move them out wherever they want.
 *
 * The MediaStore row is created `is_pending=1` so the user can't see an
 * empty placeholder if the download crashes; we flip it to 0 only after
 * the stream completes successfully. On a thrown exception we delete the
 * pending row so we don't leak disk-counted entries.
 *
 * [onProgress] receives `(bytesTransferredSoFar, totalBytes)` — see
 * SftpClient.download for the semantics of `totalBytes` on partial downloads.
 */
suspend fun downloadToSystemDownloads(
    context: Context,
    session: SftpSessionEntry,
    entry: SftpClient.Entry,
    existingLocation: String? = null,
    startOffset: Long = 0,
    onLocationKnown: (String) -> Unit = {},
    onProgress: (Long, Long) -> Unit = { _, _ -> },
): DownloadResult = session.withBusy { sftp ->
    downloadToSystemDownloadsCore(
        context = context,
        sftp = sftp,
        entry = entry,
        existingLocation = existingLocation,
        startOffset = startOffset,
        onLocationKnown = onLocationKnown,
        onProgress = onProgress,
    )
}

/**
 * Inner suspending worker for [downloadToSystemDownloads]. Takes an explicit
 * [sftp] handle so callers that are already inside `withBusy` can use it
 * without re-entering the busy lock.
 */
suspend fun downloadToSystemDownloadsCore(
    context: Context,
    sftp: SftpClient.SftpSession,
    entry: SftpClient.Entry,
    existingLocation: String? = null,
    startOffset: Long = 0,
    onLocationKnown: (String) -> Unit = {},
    onProgress: (Long, Long) -> Unit = { _, _ -> },
): DownloadResult {
    val resolver = context.contentResolver
    val filename = sanitizeFileName(entry.name)
    val mime = guessMime(filename)

    // Pre-Q: MediaStore.Downloads.EXTERNAL_CONTENT_URI and IS_PENDING were
    // both introduced in API 29. Below that we stream directly into the
    // public Downloads folder via Environment.getExternalStoragePublicDirectory
    // + FileOutputStream.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val downloadsDir = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS,
        )
        if (!downloadsDir.exists()) downloadsDir.mkdirs()
        // On a resume the path is reused as given, without nextAvailable or the Downloads check.
        val file = if (existingLocation != null) {
            File(existingLocation)
        } else {
            val picked = nextAvailable(File(downloadsDir, filename))
            // Path-traversal guard: the target must stay inside Downloads.
            val canonicalDir = downloadsDir.canonicalPath + File.separator
            val canonicalTarget = picked.canonicalPath
            // The trailing separator on canonicalDir keeps a sibling such as "Downloads2" from
            // passing this prefix check.
            if (!canonicalTarget.startsWith(canonicalDir)) {
                throw SecurityException(
                    "Refusing to write outside Downloads: $canonicalTarget",
                )
            }
            // The path is reported before any bytes move, so the caller can save it for a resume
            // even if the stream fails.
            onLocationKnown(picked.canonicalPath)
            picked
        }
        // Append so a resume continues after the bytes already on disk.
        val newBytes = try {
            FileOutputStream(file, /* append = */ true).use { out ->
                sftp.download(
                    remotePath = entry.path,
                    sink = out,
                    startOffset = startOffset,
                    onProgress = onProgress,
                )
            }
        } catch (ce: CancellationException) {
            // Cancellation is rethrown before the generic handler, so a cancelled download keeps
            // its partial file and a later resume can append to it.
            throw ce
        } catch (t: Throwable) {
            // No MediaStore row to delete on pre-Q; just remove the partial
            // file so the user doesn't see a half-written entry.
            runCatching { file.delete() }
            throw t
        }
        Log.i(LOG_TAG, "Downloaded $filename → ${file.canonicalPath} " +
            "bytes:$newBytes start_offset:$startOffset")
        // fileName can differ from filename when nextAvailable added a " (1)" style suffix.
        return DownloadResult(
            fileName = file.name,
            location = file.canonicalPath,
            mimeType = mime,
            sizeBytes = newBytes,
        )
    }

    val insertedUri: Uri = if (existingLocation != null) {
        // Resuming: reuse the existing row/file.
        Uri.parse(existingLocation)
    } else {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, filename)
            put(MediaStore.Downloads.MIME_TYPE, mime)
            put(MediaStore.Downloads.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: error("MediaStore.Downloads insert returned null")
        // The Uri is reported before streaming starts, so a resume can reopen this same pending
        // row.
        onLocationKnown(uri.toString())
        uri
    }
    // A null output stream throws inside runCatching, so the newly inserted row is deleted as
    // well.
    val newBytes = runCatching {
        // Open in "wa" (write append) mode so resume appends after the existing
        // bytes already on disk.
        val written = resolver.openOutputStream(insertedUri, "wa")
            ?.use { out ->
                sftp.download(
                    remotePath = entry.path,
                    sink = out,
                    startOffset = startOffset,
                    onProgress = onProgress,
                )
            }
            ?: error("openOutputStream returned null for $insertedUri")
        val finish = ContentValues().apply {
            put(MediaStore.Downloads.IS_PENDING, 0)
        }
        // This runs only after use has closed the stream, and a failing update also lands in
        // getOrElse, which deletes the row.
        resolver.update(insertedUri, finish, null, null)
        written
    }.getOrElse { t ->
        if (t is CancellationException) throw t
        // Stream blew up — drop the half-declared row from MediaStore so the
        // user doesn't see a stranded file.
        runCatching { resolver.delete(insertedUri, null, null) }
        // A cancelled download skips the delete above, so the pending row and its bytes stay for a
        // resume through existingLocation.
        throw t
    }
    Log.i(LOG_TAG, "Downloaded $filename → $insertedUri " +
        "bytes:$newBytes start_offset:$startOffset")
    return DownloadResult(
        fileName = filename,
        location = insertedUri.toString(),
        mimeType = mime,
        sizeBytes = newBytes,
    )
}

/**
 * Open [sourceUri] and stream its bytes up to [remotePath] via SFTP.
 *
 * [startOffset] / [totalSize] enable resume — see [SftpClient.upload]. When
 * [startOffset] > 0 we skip the first [startOffset] bytes from the source
 * InputStream before handing it to the SFTP writer.
 *
 * [onProgress] receives `(bytesTransferredSoFar, totalBytes)`.
 */
suspend fun uploadFromContentUri(
    context: Context,
    session: SftpSessionEntry,
    sourceUri: Uri,
    remotePath: String,
    startOffset: Long = 0,
    totalSize: Long = -1,
    onProgress: (Long, Long) -> Unit = { _, _ -> },
): UploadResult = session.withBusy { sftp ->
    val input = context.contentResolver.openInputStream(sourceUri)
        ?: error("openInputStream returned null for $sourceUri")
    val bytes = input.use { ins ->
        // Skip the bytes already on the remote so the upload picks up where
        // the previous attempt left off. Still O(startOffset) in I/O but only on resume.
        if (startOffset > 0) skipBytes(ins, startOffset)
        // startOffset is passed on as well, so the remote write starts at the same position the
        // source was skipped to.
        sftp.upload(
            source = ins,
            remotePath = remotePath,
            startOffset = startOffset,
            totalSize = totalSize,
            onProgress = onProgress,
        )
    }
    // A path with no '/' logs the whole path as the file name.
    Log.i(LOG_TAG, "Uploaded ${remotePath.substringAfterLast('/')} → " +
        "$remotePath bytes:$bytes start_offset:$startOffset")
    UploadResult(remotePath = remotePath, sizeBytes = bytes)
}

/**
 * Discard exactly [count] bytes from [input], using skip and falling back to
 * reading into a small scratch buffer. Throws if the stream ends before
 * [count] bytes are consumed. Only called on resume — see [uploadFromContentUri].
 */
private fun skipBytes(input: InputStream, count: Long) {
    // First try the stream's own skip; if it makes no progress we fall
    // through to a read-and-discard step.
    var remaining = count
    val scratch = ByteArray(32 * 1024)
    while (remaining > 0) {
        // skip may return 0 without the stream having ended, so a read decides whether the source
        // is really exhausted.
        val skipped = input.skip(remaining)
        if (skipped > 0) {
            remaining -= skipped
            continue
        }
        // The length is capped at the 32 KiB buffer, so toInt cannot overflow even for very large
        // offsets.
        val read = input.read(scratch, 0, minOf(scratch.size.toLong(), remaining).toInt())
        if (read <= 0) {
            error("Source stream ended before reaching offset $count (short by $remaining)")
        }
        remaining -= read.toLong()
    }
}

/**
 * Join a POSIX parent path with a single child name. `parent="/"` →
 * `/name`; `parent="/srv"` → `/srv/name`; trailing slashes on [parent]
 * never double up. Guards against path injection: [name] must be a single
 * segment with no `/` or `\` — callers that need nested paths should call
 * this once per segment.
 */
fun joinRemote(parent: String, name: String): String {
    // A name with a separator throws IllegalArgumentException rather than being joined.
    require('/' !in name && '\\' !in name) {
        "joinRemote name must be a single path segment: $name"
    }
    // Trailing slashes are stripped first: "/" becomes "" and gives "/name", while "/srv/" gives
    // "/srv/name".
    val base = parent.trimEnd('/')
    return "$base/$name"
}

/**
 * True for a non-empty file/folder name with no path-separator characters
 * and not the `.` / `..` traversal entries. Used to sanity-check rename
 * targets before they ever reach the SFTP layer.
 */
fun isValidRemoteName(name: String): Boolean =
    name.isNotEmpty() && '/' !in name && '\\' !in name && name != "." && name != ".."

// ---- Internal helpers -------------------------------------------------------

/**
 * Replace path separators with `_` and drop control characters. We could be
 * more aggressive, but the user expects "the file is named exactly what I
 * see on the server". Blank, `.` and `..` results become `file`.
 */
fun sanitizeFileName(raw: String): String {
    val cleaned = buildString(raw.length) {
        for (c in raw) {
            when (c) {
                '/', '\\' -> append('_')
                else -> if (c.code >= 0x20 && c.code != 0x7F) append(c) else continue
            }
        }
    }.trim()
    // The check runs after trim, so " .. " or a name made only of control characters becomes
    // "file".
    return if (cleaned.isEmpty() || cleaned == "." || cleaned == "..") {
        "file"
    } else cleaned
}

/** Best-effort MIME guess from extension. Falls back to octet-stream. */
fun guessMime(name: String): String {
    // With no dot the extension is "", and ".bashrc" gives "bashrc". It is lowercased so "PDF" and
    // "pdf" look up the same type.
    val ext = name.substringAfterLast('.', "")
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.lowercase())
        ?: "application/octet-stream"
}

/**
 * Pick a file next to [target] that doesn't already exist. Used by the
 * pre-Q fallback path in [downloadToSystemDownloadsCore] so a second
 * download of `foo.txt` lands at `foo (1).txt` instead of appending to the
 * first one.
 */
private fun nextAvailable(target: File): File {
    if (!target.exists()) return target
    val parent = target.parentFile
    val base = target.nameWithoutExtension
    // Only the last extension moves after the counter: "archive.tar.gz" gives "archive.tar
    // (1).gz", and "README" gives "README (1)".
    val ext = target.extension.let { if (it.isEmpty()) "" else ".$it" }
    var i = 1
    // The counter rises until a free name is found, with no upper bound.
    while (true) {
        val candidate = File(parent, "$base ($i)$ext")
        if (!candidate.exists()) return candidate
        i += 1
    }
}

private const val LOG_TAG = "Terminal.SftpTransfer"
