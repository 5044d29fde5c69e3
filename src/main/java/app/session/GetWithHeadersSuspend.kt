/*
 * Runs a GET with optional query parameters, content type and extra headers, returning the raw
 * response undecoded.
 */
package app.session

suspend fun ApiClient.getWithHeadersSuspend(
    url: String,
    allowRetry: Boolean,
    queryParams: Map<String, String>?,
    contentType: String?,
    headers: Map<String, String>?,
    requestTag: String
): RawResponse {
    // No request body is sent.
    return fetchRaw("GET", url, null, allowRetry, queryParams, contentType, headers = headers, requestTag = requestTag)
}
