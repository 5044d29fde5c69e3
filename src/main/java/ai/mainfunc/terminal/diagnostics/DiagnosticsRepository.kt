/*
 * Builds a diagnostics bundle, uploads it and files a feedback record, publishing each step
 * through a StateFlow for observers. upload launches uploadSuspending in the given scope, where a
 * mutex lets only one run at a time. runUpload then builds the bundle on IO, fetches an upload
 * URL, sends the file bytes, submits feedback pointing at the stored file and marks the bundled
 * crashes as uploaded. The pending crash count is a separate flow, refreshed on request and after
 * each successful upload. Callers return a finished Done or Failed state to Idle with
 * acknowledgeResult.
 */
package ai.mainfunc.terminal.diagnostics

import ai.mainfunc.terminal.http.HttpException
import ai.mainfunc.terminal.http.SessionStore
import android.util.Log
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.SerializationException

private const val LOG_TAG = "Terminal.Diag"

private const val TAG = "Terminal.Diag"

class DiagnosticsRepository(
    private val diagnostics: Diagnostics,
    private val api: DiagnosticsApi,
    private val sessionStore: SessionStore,
    private val clientId: String,
    private val scope: CoroutineScope,
) {
    private val _state = MutableStateFlow<UploadState>(UploadState.Idle)
    val state: StateFlow<UploadState> = _state.asStateFlow()

    private val _pendingCrashes = MutableStateFlow(0)
    val pendingCrashes: StateFlow<Int> = _pendingCrashes.asStateFlow()

    /**
     * Held for the whole of runUpload so that two uploads never share state or bundle files.
     */
    private val uploadMutex = Mutex()

    fun refreshPendingCount() {
        // Fire-and-forget: the count is read on IO and written to the flow whenever it completes,
        // so callers see it change later rather than on return.
        scope.launch(Dispatchers.IO) {
            _pendingCrashes.value = diagnostics.pendingCrashCount()
        }
    }

    fun upload(description: String? = null) {
        scope.launch { uploadSuspending(description) }
    }

    suspend fun uploadSuspending(description: String?) {
        // tryLock does not wait, so a second request made while one is running is dropped, not
        // queued.
        if (!uploadMutex.tryLock()) {
            Log.w(TAG, "Diagnostics upload already in progress")
            return
        }

        try {
            runUpload(description)
        } finally {
            uploadMutex.unlock()
        }
    }

    private suspend fun runUpload(description: String?) {
        _state.value = UploadState.Preparing

        // Nullable and declared outside the try so the finally block deletes the file only when a
        // bundle was actually built.
        var bundleResult: Diagnostics.BundleResult? = null

        try {
            bundleResult =
                withContext(Dispatchers.IO) {
                    _state.value = UploadState.Compressing
                    diagnostics.buildBundle(description)
                }

            _state.value = UploadState.Uploading
            val upload = api.getUploadUrl()

            val bytes = withContext(Dispatchers.IO) {
                // The whole bundle is read into memory before sending.
                bundleResult.file.readBytes()
            }
            api.putBlob(upload.uploadUrl, bytes)

            _state.value = UploadState.Submitting
            // A blank or missing description falls back to the fixed message, and ts is whole
            // seconds, so 1700000000123 ms becomes 1700000000.
            val submitResponse = api.submitFeedback(
                SubmitFeedbackRequest(
                    eventId = UUID.randomUUID().toString(),
                    message = description?.takeIf { it.isNotBlank() } ?: "Terminal diagnostics upload",
                    logUrl = upload.privateStorageUrl,
                    deviceId = clientId,
                    ts = System.currentTimeMillis() / 1000L,
                    crashCount = bundleResult.crashCount,
                    logFileCount = bundleResult.logFileCount,
                    sessionId = sessionStore.sessionId,
                ),
            )

            // Prefers feedbackId and falls back to ticket; both are null when the response has no
            // data.
            val ticket = submitResponse.data?.feedbackId ?: submitResponse.data?.ticket

            withContext(Dispatchers.IO) {
                // Runs only after submission succeeds, so a failure at any earlier step leaves
                // those crashes counted as pending for the next upload.
                diagnostics.markCrashesUploaded(bundleResult.crashFiles)
            }
            refreshPendingCount()

            _state.value = UploadState.Done(ticket)
            Log.i(TAG, "Diagnostics upload done ticket:$ticket bytes:${bytes.size}")
        } catch (error: IOException) {
            Log.w(TAG, "Diagnostics upload IO error:${error.message}")
            _state.value = UploadState.Failed(error.message ?: "network error")
        } catch (error: HttpException) {
            Log.w(TAG, "Diagnostics upload HTTP error status:${error.statusCode} request_id:${error.requestId}")
            _state.value = UploadState.Failed("HTTP ${error.statusCode}")
        } catch (error: SerializationException) {
            Log.w(TAG, "Diagnostics upload serialization error:${error.message}")
            _state.value = UploadState.Failed(error.message ?: "serialization error")
        } finally {
            // The bundle file is temporary and is removed whatever the outcome.
            bundleResult?.file?.let { file ->
                withContext(NonCancellable + Dispatchers.IO) {
                    // NonCancellable lets deletion finish even when the coroutine is cancelled,
                    // and runCatching keeps a deletion error from replacing the outcome.
                    runCatching { file.delete() }
                }
            }
        }
    }

    /**
     * Only the finished states are reset, so dismissing a result cannot overwrite an upload that
     * is still running.
     */
    fun acknowledgeResult() {
        _state.update { current ->
            when (current) {
                is UploadState.Done, is UploadState.Failed -> UploadState.Idle
                else -> current
            }
        }
    }
}
