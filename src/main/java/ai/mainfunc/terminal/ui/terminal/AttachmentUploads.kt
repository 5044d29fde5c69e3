package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sftp.DownloadsRepository
import ai.mainfunc.terminal.data.sftp.TmpUploadCoordinator
import ai.mainfunc.terminal.term.session.TerminalSessionEntry
import android.content.Context
import android.util.Log
import android.widget.Toast
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Upload each snapshot attachment sequentially and flip send-file mode off only after every file
 * has been uploaded.
 */
internal suspend fun uploadAttachments(
    batchSnapshot: List<TmpUploadCoordinator.PlannedUpload>,
    lineState: LineInputSessionState,
    flushLineBuffer: (Boolean) -> Unit,
    withNewline: Boolean,
    context: Context,
    attachmentFailedToast: String,
    tmpUploadCoordinator: TmpUploadCoordinator,
    session: TerminalSessionEntry,
    downloadsRepository: DownloadsRepository,
) {
    // Sequential; stop on the first failure.
    val failure = try {
        var firstFailure: String? = null
        for (upload in batchSnapshot) {
            // Suspends until onComplete resumes it with the upload's Result, so only one upload is
            // in flight at a time.
            val result = suspendCancellableCoroutine<Result<String>> { cont ->
                val taskId = tmpUploadCoordinator.upload(
                    credentials = session.credentials,
                    sessionId = session.id,
                    hostLabel = session.label,
                    sourceUri = upload.sourceUri,
                    remoteDir = upload.dir,
                    onResult = { r -> cont.resume(r) },
                )
                // Track the id so a user-initiated Stop can cancel just this upload.
                lineState.activeBatchTaskIds.add(taskId)
                // Cancelling this coroutine also cancels the repository task, so a Stop doesn't
                // leave the transfer running.
                cont.invokeOnCancellation { downloadsRepository.stop(taskId) }
            }
            // Later files in the snapshot are never started; the failed file's displayName becomes
            // the failure.
            if (result.isFailure) {
                firstFailure = upload.displayName
                break
            }
        }
        firstFailure
    } catch (e: RuntimeException) {
        // A user Stop arrives as a CancellationException and is rethrown; anything else is a failure.
        if (e is CancellationException) {
            Log.i("Terminal.UI", "Attachment upload cancelled by user")
            throw e
        }
        Log.e("Terminal.UI", "Attachment upload threw error:" + e.message, e)
        // An exception without a message still needs a non-null failure, hence "error".
        e.message ?: "error"
    } finally {
        // Runs on success, failure and cancellation, so these flags are cleared even when a Stop
        // is rethrown.
        lineState.uploadingAttachments = false
        lineState.uploadJob = null
    }
    if (failure == null) {
        // Snapshot exactly what we uploaded — anything attached after this point belongs to the
        // next batch the user is composing and must NOT be silently cleared.
        lineState.attachments.removeAll(batchSnapshot)
        // Reached only on success; on failure the attachments stay in place and send-file mode
        // stays on.
        flushLineBuffer(withNewline)
        lineState.modeEnabled = false
    } else {
        Log.w("Terminal.UI", "Attachment upload failed before send file:" + failure)
        Toast.makeText(context, attachmentFailedToast, Toast.LENGTH_SHORT).show()
    }
}
