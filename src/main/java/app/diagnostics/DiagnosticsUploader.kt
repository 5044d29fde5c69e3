/*
 * Uploads a diagnostics bundle in stages and publishes each stage through a state flow. upload
 * lets only one run proceed at a time. performUpload then builds the bundle on the IO dispatcher,
 * gets an upload URL, sends the file bytes and submits a feedback request that points at the
 * stored blob. It ends in a done or failed state. After each stage the captured generation is
 * compared with the current one, and a mismatch ends the run with no further state change.
 */
package app.diagnostics

import ai.mainfunc.terminal.diagnostics.CrashReporter
import ai.mainfunc.terminal.diagnostics.FeedbackApi
import ai.mainfunc.terminal.diagnostics.SubmitFeedbackRequest
import android.util.Log
import app.session.ApiException
import app.session.VaultSessionStore
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class DiagnosticsUploader(
  @JvmField val diagnostics: CrashReporter,
  private val client: FeedbackApi,
  private val sessionStore: VaultSessionStore,
  private val clientId: String,
  @JvmField val scope: CoroutineScope,
) {
  /**
   * Each run reads this once at its start; if it differs at a later check, that run returns early
   * and uploadState keeps whatever stage it last showed.
   */
  @Volatile private var generation = 0

  @JvmField val uploadState = MutableStateFlow<DiagnosticsResult>(
    IdleState
  )
  public val uploadStateFlow: StateFlow<DiagnosticsResult> = uploadState.asStateFlow()

  @JvmField val pendingCount = MutableStateFlow(
    0
  )
  public val pendingCountFlow: StateFlow<Int> = pendingCount.asStateFlow()

  private val uploadLock = Mutex()

  suspend fun upload(description: String?) {
    // tryLock does not suspend, so a call made while another run holds the lock returns at once
    // instead of waiting its turn.
    if (!uploadLock.tryLock()) {
      Log.w(TAG, "Diagnostics upload already in progress")
      return
    }
    try {
      performUpload(description)
    } finally {
      uploadLock.unlock()
    }
  }

  suspend fun performUpload(description: String?) {
    val gen = generation
    uploadState.value = PreparingState
    var bundle: BundleResult? = null
    try {
      // The bundle must exist before any network call, because its file supplies the uploaded
      // bytes and its crashCount goes into the submit request.
      bundle = withContext(Dispatchers.IO, BuildBundleJob(this, description, null) as suspend CoroutineScope.() -> BundleResult)
      if (gen != generation) return

      uploadState.value = UploadingState
      val urlResp = client.getUploadUrl()
      if (gen != generation) return

      val bytes = withContext(Dispatchers.IO) { bundle.file.readBytes() }
      if (gen != generation) return

      client.uploadBlob(urlResp.uploadUrl, bytes)
      if (gen != generation) return

      uploadState.value = SubmittingState
      val feedbackId = UUID.randomUUID().toString()
      // A null, empty or whitespace-only description falls back to the fixed text.
      val safeDescription = description?.takeIf { !it.isBlank() } ?: "Terminal diagnostics upload"
      // Whole seconds since the epoch, for example 1,700,000,123,456 ms becomes 1,700,000,123.
      val clientEpoch = System.currentTimeMillis() / 1000L
      val sessionId = sessionStore.sessionId()
      val resp = client.submitFeedback(
        SubmitFeedbackRequest(
          feedbackId,
          safeDescription,
          urlResp.privateStorageUrl,
          clientId,
          clientEpoch,
          bundle.crashCount,
          1,
          sessionId,
        )
      )
      if (gen != generation) return

      // feedbackId is preferred over ticket; if data is null or both fields are null, DoneResult
      // carries null.
      val ticket = resp.data?.feedbackId ?: resp.data?.ticket

      // ArchiveCrashesJob is awaited here, but CountCrashFilesJob is only launched in scope, so it
      // may still be running when DoneResult is published.
      withContext(Dispatchers.IO, ArchiveCrashesJob(this, Ref.ObjectRef<BundleResult>().apply { element = bundle }, null) as suspend CoroutineScope.() -> Unit)
      scope.launch(Dispatchers.IO, block = CountCrashFilesJob(this, null) as suspend CoroutineScope.() -> Unit)

      if (gen != generation) return
      uploadState.value = DoneResult(ticket)
      Log.i(TAG, "Diagnostics upload done ticket:$ticket bytes:${bytes.size}")
    } catch (e: IOException) {
      if (gen != generation) return
      Log.w(TAG, "Diagnostics upload IO error:${e.message}")
      uploadState.value = FailedResult(e.message ?: "network error")
    } catch (e: ApiException) {
      if (gen != generation) return
      Log.w(TAG, "Diagnostics upload HTTP error status:${e.status} request_id:${e.requestId}")
      uploadState.value = FailedResult("HTTP ${e.status}")
    } catch (e: SerializationException) {
      if (gen != generation) return
      Log.w(TAG, "Diagnostics upload serialization error:${e.message}")
      uploadState.value = FailedResult(e.message ?: "serialization error")
    } finally {
      // The bundle file is always removed, whatever the outcome.
      bundle?.file?.let { withContext(NonCancellable + Dispatchers.IO) { runCatching { it.delete() } } }
    }
  }

  private companion object {
    private const val TAG = "Terminal.Diag"
  }
}
