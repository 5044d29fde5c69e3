/*
 * A raw HTTP result together with its Set-Cookie headers and request id.
 */
package ai.mainfunc.terminal.http

data class RawResponse(
    val statusCode: Int,
    val body: String,
    val setCookies: List<String>,
    val requestId: String,
) {
    /**
     * Takes the first cookie named session_id, so "session_id=abc; Path=/" yields "abc", while
     * "session_id=; Path=/" yields null without checking later cookies.
     */
    fun sessionIdFromCookies(): String? {
        for (cookie in setCookies) {
            val nameValue = cookie.substringBefore(';').trim()
            if (nameValue.startsWith("session_id=")) {
                val v = nameValue.substringAfter("session_id=")
                return v.ifBlank { null }
            }
        }
        return null
    }
}
