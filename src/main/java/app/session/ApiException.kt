package app.session

import ai.mainfunc.terminal.http.HttpException

/**
 * A failed API call: the HTTP status (104 for a network failure), a message, the request id the
 * call was tagged with and the response body, if any.
 */
class ApiException(
    val status: Int,
    override val message: String,
    requestId: String = "",
    val body: String = "",
) : HttpException(status, body, requestId) {
    val code: Int get() = status
}
