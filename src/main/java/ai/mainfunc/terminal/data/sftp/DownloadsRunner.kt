package ai.mainfunc.terminal.data.sftp

import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.SftpSessionEntry
import android.content.Context
import android.net.Uri
import android.util.Log
import java.util.concurrent.CancellationException

/**
 * Drives the actual SFTP byte transfer tied to a [DownloadTask]: persistence and
 * progress emission only, no UI affordances here.
 *
 * The runner spawns a coroutine on the [SftpSessionEntry]'s scope and registers the
 * resulting job with the [DownloadsRepository]; the runner pumps bytes and persists
 * lifecycle transitions.
 */
class DownloadsRunner(
    private val downloadsRepository: DownloadsRepository,
    private val appContext: Context,
) {

    /**
     * Download [target] from [session] into a new task and return the task id.
     * The remote name is passed through [sanitizeFileName] before use.
     */
    fun start(session: SftpSessionEntry, target: SftpClient.Entry): Long {
        val sanitizedName = sanitizeFileName(target.name)
        val mime = guessMime(sanitizedName)
        // A size of zero or below is stored as -1, marking the total as unknown.
        val task = downloadsRepository.create(
            sessionId = session.id,
            hostLabel = session.label,
            fileName = sanitizedName,
            remotePath = target.path,
            mimeType = mime,
            totalBytes = if (target.size > 0) target.size else -1L,
        )
        launchTransfer(session, target, task, startOffset = 0L, existingLocation = null)
        return task.id
    }

    /**
     * Resume a paused or failed task. Claims a Running slot through
     * [DownloadsRepository.tryStartRunning] and ignores the request if that fails,
     * then continues in the task's direction.
     */
    fun resume(session: SftpSessionEntry, task: DownloadTask) {
        // A false result covers both a task in the wrong state and one already running, so two
        // resumes never launch two transfers for the same task.
        if (!downloadsRepository.tryStartRunning(task.id)) {
            Log.i(TAG, "Resume ignored — task not Paused/Failed or already in flight id:${task.id}")
            return
        }
        when (task.direction) {
            DownloadTask.Direction.Download -> resumeDownload(session, task)
            DownloadTask.Direction.Upload -> resumeUpload(session, task)
        }
    }

    private fun resumeDownload(session: SftpSessionEntry, task: DownloadTask) {
        // Rebuilt from the stored task, since only name, path and size survive. Size may be -1,
        // and the other fields are placeholders.
        val target = SftpClient.Entry(
            name = task.fileName,
            path = task.remotePath,
            isDirectory = false,
            isSymlink = false,
            size = task.totalBytes,
            mtimeEpochMs = 0L,
        )
        // Without a known local location the download restarts from 0.
        val offset = if (task.location != null) task.bytesTransferred else 0L
        Log.i(TAG, "Resume download task id:${task.id} offset:$offset location:${task.location}")
        launchTransfer(session, target, task, startOffset = offset, existingLocation = task.location)
    }

    /**
     * Upload [sourceUri] into [remoteDirectory] under its sanitized display name.
     *
     * Returns the newly-created task id.
     */
    fun startUpload(session: SftpSessionEntry, sourceUri: Uri, remoteDirectory: String): Long {
        val info = querySafInfoSync(appContext, sourceUri)
        val sanitizedName = sanitizeFileName(info.displayName)
        val remotePath = joinRemote(remoteDirectory, sanitizedName)
        val mime = guessMime(sanitizedName)
        val task = downloadsRepository.create(
            sessionId = session.id,
            hostLabel = session.label,
            fileName = sanitizedName,
            remotePath = remotePath,
            mimeType = mime,
            totalBytes = info.size,
            direction = DownloadTask.Direction.Upload,
            location = sourceUri.toString(),
        )
        launchUploadTransfer(session, sourceUri, task, startOffset = 0L)
        return task.id
    }

    private fun resumeUpload(session: SftpSessionEntry, task: DownloadTask) {
        val sourceUri = task.location ?: run {
            // Without the source URI we cannot resume the upload; surface as Failed
            // so the user re-picks the file. Honest
            // error rather than a silent no-op.
            downloadsRepository.markFailed(
                task.id,
                "Upload source unavailable; re-pick the file",
            )
            return
        }
        val uri = Uri.parse(sourceUri)
        // bytesTransferred is persisted on every failure path, so it is the offset reached before
        // the stop.
        val offset = task.bytesTransferred
        Log.i(TAG, "Resume upload task id:${task.id} offset:$offset source:$sourceUri")
        launchUploadTransfer(session, uri, task, startOffset = offset)
    }

    private fun launchTransfer(
        session: SftpSessionEntry,
        target: SftpClient.Entry,
        task: DownloadTask,
        startOffset: Long,
        existingLocation: String?,
    ) {
        launchTransferCore(session, task, startOffset) { onProg, onLoc ->
            val result = downloadToSystemDownloads(
                context = appContext,
                session = session,
                entry = target,
                existingLocation = existingLocation,
                startOffset = startOffset,
                onLocationKnown = onLoc,
                onProgress = onProg,
            )
            TransferOutcome(result.sizeBytes, result.location)
        }
    }

    /**
     * Stream an upload through the shared transfer loop. Progress/stop/persistence
     * are identical to downloads; on success the session's listing is refreshed
     * if the session is still connected.
     */
    private fun launchUploadTransfer(
        session: SftpSessionEntry,
        sourceUri: Uri,
        task: DownloadTask,
        startOffset: Long,
    ) {
        // The location callback is ignored: an upload's location is its source URI, fixed when the
        // task is created.
        launchTransferCore(session, task, startOffset) { onProg, _ ->
            val result = uploadFromContentUri(
                context = appContext,
                session = session,
                sourceUri = sourceUri,
                remotePath = task.remotePath,
                startOffset = startOffset,
                totalSize = if (task.totalBytes > 0) task.totalBytes else -1L,
                onProgress = onProg,
            )
            TransferOutcome(
                sizeBytes = result.sizeBytes,
                location = sourceUri.toString(),
                afterSuccess = {
                    // Best-effort refresh: skip if not connected and ignore
                    // failures — the upload itself already succeeded.
                    if (session.state.value is SessionEntry.State.Connected) {
                        runCatching { session.refresh() }
                    }
                },
            )
        }
    }

    /** Result of a transfer's core IO, whatever its direction. */
    private data class TransferOutcome(
        val sizeBytes: Long,
        val location: String,
        val afterSuccess: (suspend () -> Unit)? = null,
    )

    /**
     * Shared launch/persist/stop plumbing. The first progress update is emitted
     * immediately, subsequent emits are throttled to >= 150 ms OR >= 1 MiB
     * progress, then:
     *   - on success → mark Completed and run the optional after-success hook,
     *   - on a cooperative stop → persist the latest progress snapshot via
     *     [DownloadsRepository.updateProgress] and mark Paused,
     *   - on cancellation → persist progress, mark Paused and rethrow,
     *   - on any other exception → persist progress and mark Failed with the
     *     throwable's message, or its simple name if it has none.
     */
    private fun launchTransferCore(
        session: SftpSessionEntry,
        task: DownloadTask,
        startOffset: Long,
        transfer: suspend (
            onProgress: (bytesTransferred: Long, totalBytes: Long) -> Unit,
            onLocation: (String) -> Unit,
        ) -> TransferOutcome,
    ) {
        val job = session.launchOnSession {
            // Zero makes the first progress callback always pass the time check, so the first
            // update is persisted at once.
            var lastEmitMs = 0L
            // Starting at startOffset makes the 1 MiB threshold count only bytes moved in this
            // run: a resume at 5 MiB next emits by size at 6 MiB.
            var lastEmitBytes = startOffset
            var latestBytes = startOffset
            var latestTotal = task.totalBytes
            val result = runCatching {
                transfer(
                    { bytes, total ->
                        latestBytes = bytes
                        latestTotal = total
                        val now = System.currentTimeMillis()
                        val deltaBytes = bytes - lastEmitBytes
                        // Either condition suffices: a slow link emits every 150 ms, while a fast
                        // one emits at least every 1 MiB even if 150 ms have not passed.
                        if (now - lastEmitMs >= PROGRESS_EMIT_INTERVAL_MS ||
                            deltaBytes >= PROGRESS_EMIT_BYTES
                        ) {
                            downloadsRepository.updateProgress(task.id, bytes, total)
                            lastEmitMs = now
                            lastEmitBytes = bytes
                        }
                    },
                    { loc ->
                        downloadsRepository.setLocation(task.id, loc)
                    },
                )
            }
            result
                .onSuccess { outcome ->
                    downloadsRepository.markCompleted(task.id, outcome.sizeBytes, outcome.location)
                    // Runs only after the task is already Completed and outside runCatching, so
                    // nothing the hook does can move the task to Paused or Failed.
                    outcome.afterSuccess?.invoke()
                }
                .onFailure { exc ->
                    downloadsRepository.updateProgress(task.id, latestBytes, latestTotal)
                    when (exc) {
                        is StopRequested -> {
                            downloadsRepository.markPaused(task.id, "Stopped by user")
                        }
                        is CancellationException -> {
                            // Coroutine cancel — mark Paused so the task can be
                            // resumed later, rethrow so the scope
                            // propagates cancellation honestly.
                            downloadsRepository.markPaused(task.id, exc.message ?: "Cancelled")
                            // Rethrown after persisting so the session scope still sees the
                            // cancellation; swallowing it would end the job as if it had finished
                            // normally.
                            throw exc
                        }
                        else -> {
                            downloadsRepository.markFailed(
                                task.id,
                                exc.message ?: exc.javaClass.simpleName,
                            )
                        }
                    }
                }
        }
        downloadsRepository.registerJob(task.id, job)
    }

    companion object {
        private const val TAG = "Terminal.Downloads.Runner"
        private const val PROGRESS_EMIT_INTERVAL_MS = 150L
        /**
         * 1024 × 1024 bytes, that is 1 MiB.
         */
        private const val PROGRESS_EMIT_BYTES = 1_048_576L
    }
}
