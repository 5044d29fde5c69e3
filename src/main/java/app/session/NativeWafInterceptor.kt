/*
 * Attaches a short-lived pass token to outgoing API requests whose Cookie header holds exactly one
 * session_id value. intercept first checks that the feature is enabled, that the URL is allowed
 * and that the cookie has that shape. It then, under a mutex, reuses the cached token or calls
 * fetchToken again. fetchToken posts an empty body to the pass path on the same host and accepts
 * only a small JSON reply holding a token of a fixed pattern. Every intercepted request has any
 * existing pass header removed, and it gets a new one only when a token is at hand.
 */
package app.session

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class NativeWafInterceptor(
    private val enabled: Boolean
) {
    companion object {
        fun fetchToken(request: Request, client: OkHttpClient, cookie: String): String? {
            // Keeps the original scheme, host and port, replaces the path and drops the query.
            val tokenUrl = request.url.newBuilder().encodedPath(PASS_PATH).encodedQuery(null).build()
            val tokenRequest = Request.Builder()
                .url(tokenUrl)
                .post(ByteArray(0).toRequestBody())
                .header("Cookie", cookie)

            // Only the client identity and routing headers are forwarded to the pass endpoint.
            for (name in request.headers.names()) {
                if (!name.equals("User-Agent", ignoreCase = true) &&
                    !name.equals("x-route-identifier", ignoreCase = true) &&
                    !name.startsWith("GS-", ignoreCase = true)
                ) continue
                // header() replaces rather than appends, and request.header returns the last
                // value, so each forwarded name carries a single value.
                tokenRequest.header(name, request.header(name) ?: "")
            }

            return try {
                // Redirects are not followed, so a 3xx reply falls outside 200..299 and yields
                // null.
                client.newBuilder()
                    .followRedirects(false)
                    .followSslRedirects(false)
                    .callTimeout(WAF_PASS_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build()
                    .newCall(tokenRequest.build()).execute().use { response ->
                        if (response.code !in 200..299) return null
                        val body = response.body ?: return null
                        val source = body.source()
                        // Oversized responses are rejected without reading them fully.
                        source.request(MAX_TOKEN_RESPONSE_BYTES + 1L)
                        // request() buffers at most 4097 bytes: a 5000-byte body leaves 4097 bytes
                        // in the buffer and is rejected, while a 300-byte body leaves 300 and is
                        // parsed.
                        if (source.buffer.size > MAX_TOKEN_RESPONSE_BYTES) return null
                        // The token must be 10 digits, a hyphen, then 43 letters, digits,
                        // underscores or hyphens; a missing or mismatched value gives null.
                        JSONObject(source.readUtf8()).optJSONObject("data")?.optString("token")
                            ?.takeIf { it.matches(Regex("[0-9]{10}-[A-Za-z0-9_-]{43}")) }
                    }
            } catch (_: IOException) {
                null
            } catch (_: JSONException) {
                null
            }
        }

        private const val PASS_PATH = "/api/native-waf/pass"
        private const val WAF_PASS_TIMEOUT_SECONDS = 5L
        private const val MAX_TOKEN_RESPONSE_BYTES = 4096L
        private const val WAF_HEADER = "X-Genspark-Native-Pass"
    }

    private val mutex = Mutex()
    private var token: String? = null
    /**
     * Measured on the System.nanoTime clock, so it is only compared against later nanoTime
     * readings.
     */
    private var tokenExpiresAt = 0L
    /**
     * The host-and-cookie pair that the cached token belongs to.
     */
    private var sessionKey = ""
    private val generation = AtomicLong()
    private var lastGeneration = -1L

    suspend fun intercept(request: Request, client: OkHttpClient): Request {
        if (!enabled || !ApiUrlGuard.isAllowedApiUrl(request.url)) return request
        val cookie = request.header("Cookie") ?: return request
        // Any extra cookie alongside session_id makes the whole string fail this match, and the
        // request passes through untouched.
        if (!cookie.matches(Regex("session_id=[A-Za-z0-9_.:-]+"))) return request

        // Switching host or session changes the key and forces a new fetch.
        val key = request.url.host + "|" + cookie
        val gen = generation.get()
        // The fetch runs inside the lock, so concurrent callers wait for one fetch rather than
        // each making their own.
        val cachedToken = mutex.withLock {
            val now = System.nanoTime()
            // Example: a token fetched at time t is reused for a request with the same key at
            // t+100 s, and is fetched again at t+240 s.
            if (lastGeneration != gen || sessionKey != key || now >= tokenExpiresAt) {
                sessionKey = key
                lastGeneration = gen
                token = fetchToken(request, client, cookie)
                // A token is reused for 240 s; a failed fetch is retried after 15 s.
                tokenExpiresAt = System.nanoTime() + TimeUnit.SECONDS.toNanos(if (token != null) 240L else 15L)
            }
            // If the generation moved while this call was waiting, no token is attached.
            if (generation.get() == gen) token else null
        }

        return request.newBuilder().apply {
            // Removing first means a caller-supplied pass header never goes through as it was.
            removeHeader(WAF_HEADER)
            if (cachedToken != null) header(WAF_HEADER, cachedToken)
        }.build()
    }
}
