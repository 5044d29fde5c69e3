package ai.mainfunc.terminal.diagnostics

import app.session.ApiClient
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Feedback endpoints: the upload-URL lookup, the blob PUT and the feedback submission.
 * Transport goes through [ApiClient].
 */
class FeedbackApi(private val http: ApiClient) {

    /** Throws if the envelope carried no data. */
    suspend fun getUploadUrl(): UploadUrlData {
        // The lookup is served with useCache = false and runs on the IO dispatcher.
        val env = withContext(Dispatchers.IO) {
            http.getText(
                "/api/voice-realtime/feedback/get-upload-url?file_type=log",
                serializer = UploadUrlEnvelope.serializer(),
                useCache = false,
            )
        }
        // A missing data field throws an IOException (the upload then shows Failed), with the
        // envelope's error text in the message, rather than returning null.
        return env.data
            ?: throw IOException("get-upload-url returned no data: error=${env.error}")
    }

    /** PUTs the bytes as a block blob to the given absolute upload URL. */
    suspend fun uploadBlob(absoluteSasUrl: String, blobBytes: ByteArray) {
        withContext(Dispatchers.IO) {
            // The x-ms-blob-type header is required by Azure Blob Storage on a Put Blob request.
            // The upload is given 120 seconds.
            http.putBlob(
                absoluteSasUrl,
                blobBytes,
                headers = mapOf("x-ms-blob-type" to "BlockBlob"),
                timeoutSeconds = 120L,
            )
        }
    }

    suspend fun submitFeedback(payload: SubmitFeedbackRequest): SubmitFeedbackResponse =
        http.postJson(
            "/api/voice-realtime/feedback/submit",
            payload,
            SubmitFeedbackRequest.serializer(),
            SubmitFeedbackResponse.serializer(),
        )
}
