/*
 * Runs a GET through fetchText and decodes the text with the given serializer.
 */
package app.session

import kotlinx.serialization.KSerializer

suspend fun <T> ApiClient.getTextSuspend(
    url: String,
    allowRetry: Boolean,
    serializer: KSerializer<T>
): T {
    return decode(serializer, fetchText("GET", url, allowRetry))
}
