/*
 * Uploads attachments one at a time, suspending on each uploader callback and stopping at the
 * first failed result. Whatever happens, enabled and lastError are reset; then full success
 * removes the attachments from dismissEvents and calls onFinished, while failure only logs and
 * shows a toast.
 */
package app.terminal.ui

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.downloads.PlannedUpload
import app.downloads.TransferTracker
import app.downloads.UploadStarter
import app.terminal2.TerminalSession
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume

private suspend fun uploadAttachments(
	attachments: List<PlannedUpload>,
	viewModel: ScreenState,
	onFinished: (Boolean) -> Unit,
	sendAfterUpload: Boolean,
	context: Context,
	toastText: String,
	uploader: UploadStarter,
	session: TerminalSession,
	tracker: TransferTracker,
) {
	// Holds the failing file name or the exception message; stays null only if every upload
	// succeeded.
	var error: String? = null
	try {
		for (attachment in attachments) {
			// Waits for the upload's result; cancelling the coroutine cancels the upload job.
			val result = suspendCancellableCoroutine<Result<Unit>> { continuation ->
				val jobId = uploader.startUpload(
					session.target,
					session.id,
					session.label,
					attachment.sourceUri,
					attachment.directory
				) { outcome -> continuation.resume(outcome) }
				viewModel.uploadJobIds.add(jobId)
				continuation.invokeOnCancellation { tracker.cancel(jobId) }
			}
			if (result.isFailure) {
				error = attachment.fileName
				// Later attachments are never started.
				break
			}
		}
	} catch (cancelled: CancellationException) {
		Log.i("Terminal.UI", "Attachment upload cancelled by user")
		// Caught before RuntimeException, which it extends, so it is rethrown rather than
		// swallowed; the code after the try then never runs.
		throw cancelled
	} catch (runtimeError: RuntimeException) {
		Log.e("Terminal.UI", "Attachment upload threw error:" + runtimeError.message, runtimeError)
		error = runtimeError.message ?: "error"
	} finally {
		viewModel.enabled.value = false
		viewModel.lastError = null
	}

	if (error == null) {
		viewModel.dismissEvents.removeAll(attachments)
		onFinished(sendAfterUpload)
		viewModel.setLoading(false)
	} else {
		Log.w("Terminal.UI", "Attachment upload failed before send file:" + error)
		Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
	}
}
