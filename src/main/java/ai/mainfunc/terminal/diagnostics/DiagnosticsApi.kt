package ai.mainfunc.terminal.diagnostics

import ai.mainfunc.terminal.http.Http
import java.io.IOException

/**
 * Feedback API client.
 *
 * Wraps [Http] and exposes the two endpoints used by the upload flow.
 */
class DiagnosticsApi(private val http: Http) {

    suspend fun getUploadUrl(): UploadUrlData {
        val resp = http.getJson(PATH_GET_URL, UploadUrlEnvelope.serializer(), requireAuth = true)
        // Missing data throws IOException carrying the server error, which the upload reports as failed.
        return resp.data ?: throw IOException("get-upload-url returned no data: error=${resp.error}")
    }

    /** Upload the prepared zip bytes directly to the signed Azure URL. */
    suspend fun putBlob(uploadUrl: String, body: ByteArray) {
        // The signed URL is used as a full URL, not a path. Azure Blob Put Blob requires the
        // x-ms-blob-type header.
        http.putBytes(
            url = uploadUrl,
            body = body,
            contentType = "application/zip",
            headers = mapOf("x-ms-blob-type" to "BlockBlob"),
        )
    }

    suspend fun submitFeedback(request: SubmitFeedbackRequest): SubmitFeedbackResponse =
        http.postJson(
            path = PATH_SUBMIT,
            body = request,
            serializer = SubmitFeedbackRequest.serializer(),
            responseSerializer = SubmitFeedbackResponse.serializer(),
            requireAuth = true,
        )

    companion object {
        // The file_type query is part of the constant path.
        private const val PATH_GET_URL = "/api/voice-realtime/feedback/get-upload-url?file_type=log"
        private const val PATH_SUBMIT = "/api/voice-realtime/feedback/submit"
    }
}
