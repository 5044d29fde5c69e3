/*
 * Runs a GET with the given token and tag and decodes the body, returning null for a blank body.
 */
package app.session

import kotlinx.serialization.KSerializer

suspend fun <T> ApiClient.getBodySuspend(
    url: String,
    authToken: String,
    requestTag: String,
    serializer: KSerializer<T>
): T? {
    val body = fetchRaw("GET", url, null, false, authToken = authToken, requestTag = requestTag).body
    // A body of only whitespace counts as blank and yields null.
    return if (body.isBlank()) null else decode(serializer, body)
}
