package ai.mainfunc.terminal.http

/** HTTP error carrying the status code, the response body and the server's request_id. */
open class HttpException(
    val statusCode: Int,
    val responseBody: String,
    val requestId: String,
    cause: Throwable? = null,
) : RuntimeException("HTTP $statusCode (request_id=$requestId): $responseBody", cause)
