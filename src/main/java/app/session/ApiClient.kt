package app.session

import ai.mainfunc.terminal.http.BASE_URL
import ai.mainfunc.terminal.http.DEFAULT_RETRIES
import ai.mainfunc.terminal.http.FALLBACK_APP_VERSION
import ai.mainfunc.terminal.http.GS_APP_ID
import ai.mainfunc.terminal.http.HTTP_LOG_TAG
import ai.mainfunc.terminal.http.JSON_MEDIA
import ai.mainfunc.terminal.http.RETRY_BASE_BACKOFF_MS
import android.util.Log
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Client of the app's HTTP API. Requests go to the session's api_origin when one is stored,
 * otherwise to [baseUrl]; the stored session_id goes along as a cookie. A non-2xx status, or a
 * network failure after [DEFAULT_RETRIES] attempts (status 104), is thrown as [ApiException].
 */
class ApiClient(
    private val store: VaultSessionStore,
    private val clientId: String,
    appVersion: String,
) {
    /** The environment origin: the api_origin setting when one is given, else [BASE_URL]. */
    val baseUrl: String = System.getProperty(API_ORIGIN_SETTING)?.takeIf { it.isNotBlank() } ?: BASE_URL

    val userAgent = "ExampleApp/${appVersion.ifBlank { FALLBACK_APP_VERSION }} Android/${System.getProperty("os.arch")}"

    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    private val waf = NativeWafInterceptor(true)

    private val json = Json { ignoreUnknownKeys = true }

    /** POSTs [fields] as a JSON object, or with [jsonBody] false GETs them as the query. */
    suspend fun request(
        path: String,
        fields: Map<String, String> = emptyMap(),
        jsonBody: Boolean = true,
        cookie: String? = null,
        overrideBaseUrl: String? = null,
    ): RawResponse =
        if (jsonBody) {
            load("POST", path, JsonObject(fields.mapValues { JsonPrimitive(it.value) }).toString(), cookie = cookie, overrideBaseUrl = overrideBaseUrl)
        } else {
            load("GET", path, null, query = fields, cookie = cookie, overrideBaseUrl = overrideBaseUrl)
        }

    /** POSTs [body] as JSON, with [fields] as the query. */
    suspend fun <T> requestJson(
        path: String,
        body: T,
        bodySerializer: SerializationStrategy<T>,
        fields: Map<String, String> = emptyMap(),
        overrideBaseUrl: String? = null,
    ): RawResponse = load("POST", path, json.encodeToString(bodySerializer, body), query = fields, overrideBaseUrl = overrideBaseUrl)

    suspend fun <T> postJson(path: String, body: T, serializer: SerializationStrategy<T>): RawResponse =
        load("POST", path, json.encodeToString(serializer, body))

    /** POSTs [body] as JSON and decodes the reply with [responseSerializer]. */
    suspend fun <B, R> postJson(
        path: String,
        body: B,
        bodySerializer: SerializationStrategy<B>,
        responseSerializer: DeserializationStrategy<R>,
    ): R = json.decodeFromString(responseSerializer, postJson(path, body, bodySerializer).body)

    /** GETs [path] (not from a cache) and decodes the reply with [responseSerializer]. */
    suspend fun <R> getJson(path: String, responseSerializer: DeserializationStrategy<R>): R =
        json.decodeFromString(responseSerializer, getText(path, useCache = false).body)

    /** GETs [path]; without [useCache] the reply must not come from a cache. */
    suspend fun getText(path: String, useCache: Boolean, headers: Map<String, String> = emptyMap()): RawResponse =
        load("GET", path, null, headers = if (useCache) headers else headers + ("Cache-Control" to "no-cache"))

    /** GETs [path] as [getText] does and decodes the reply with [serializer]. */
    suspend fun <T> getText(path: String, serializer: DeserializationStrategy<T>, useCache: Boolean): T =
        json.decodeFromString(serializer, getText(path, useCache).body)

    /** The X-Api-Key that [getBody] sends when one is set; none is configured by default. */
    @Volatile var apiKey: String? = null

    /**
     * GETs [path] and decodes it with [loader]; a blank body (nothing to report) is null.
     * [trackOverride] names the release track (header X-Update-Channel); null lets the server pick.
     */
    suspend fun <T> getBody(path: String, trackOverride: String?, apiKey: String?, loader: DeserializationStrategy<T>): T? {
        val headers = HashMap<String, String>()
        if (trackOverride != null) headers["X-Update-Channel"] = trackOverride
        (apiKey ?: this.apiKey)?.let { headers["X-Api-Key"] = it }
        val body = load("GET", path, null, headers = headers).body
        return if (body.isBlank()) null else json.decodeFromString(loader, body)
    }

    /**
     * PUTs [bytes] to the absolute (signed) [url], e.g. a blob store upload URL: no session cookie
     * goes along. A non-2xx status is thrown as [ApiException].
     */
    suspend fun putBlob(url: String, bytes: ByteArray, headers: Map<String, String> = emptyMap(), timeoutSeconds: Long = 30L) =
        withContext(Dispatchers.IO) {
            val builder = Request.Builder().url(url).put(bytes.toRequestBody()).header("User-Agent", userAgent)
            headers.forEach { (name, value) -> builder.header(name, value) }
            val client = httpClient.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build()
            client.newCall(builder.build()).execute().use { response ->
                val requestId = response.header("X-Request-Id").orEmpty()
                Log.i(HTTP_LOG_TAG, "HTTP method:PUT blob status:${response.code} bytes:${bytes.size} request_id:$requestId")
                if (!response.isSuccessful) throw ApiException(response.code, "HTTP ${response.code}", requestId, response.body?.string().orEmpty())
            }
        }

    /**
     * Downloads an absolute http(s) [url] with GET, a per-call timeout and a byte cap, and returns
     * the body as UTF-8 text (no session cookie). Failures surface as [ApiException] carrying a
     * fresh request id: a non-2xx status as that status, a network error as 104.
     */
    suspend fun getExternal(url: String, timeoutSeconds: Long, maxBytes: Long): String = withContext(Dispatchers.IO) {
        // Relative URLs and other schemes are rejected before any request is made.
        require(url.startsWith("http://") || url.startsWith("https://")) { "getExternal expects an absolute http(s) URL" }
        // A random id tags this request's log lines and every ApiException thrown below.
        val requestId = UUID.randomUUID().toString()
        val request = Request.Builder().url(url).get().header("User-Agent", userAgent).build()
        val client = httpClient.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build()
        val startMillis = System.currentTimeMillis()
        try {
            client.newCall(request).execute().use { response ->
                // Measured before the body is read, so the logged latency excludes download time.
                val latency = System.currentTimeMillis() - startMillis
                val status = response.code
                if (status !in 200..299) {
                    Log.w(HTTP_LOG_TAG, "HTTP method:GET status:$status latency_ms:$latency request_id:$requestId")
                    throw ApiException(status, "", requestId)
                }
                // A 2xx response without a body is an error, not an empty string.
                val source = response.body?.byteStream() ?: throw ApiException(status, "empty body", requestId)
                val out = java.io.ByteArrayOutputStream()
                val buffer = ByteArray(16384)
                while (true) {
                    val read = source.read(buffer)
                    if (read < 0) break
                    // Checked before writing, so the buffer never passes maxBytes.
                    if (out.size() + read > maxBytes) throw IOException("response exceeds $maxBytes bytes")
                    out.write(buffer, 0, read)
                }
                Log.i(HTTP_LOG_TAG, "HTTP method:GET status:$status latency_ms:$latency bytes:${out.size()} request_id:$requestId")
                out.toString("UTF-8")
            }
        } catch (e: IOException) {
            Log.w(HTTP_LOG_TAG, "HTTP GET network error request_id:$requestId")
            // Network failures use code 104. A null message becomes "network".
            throw ApiException(104, e.message ?: "network", requestId)
        }
    }

    /**
     * Sends one request, retrying network failures with a doubling backoff. The session cookie
     * is [cookie] when given, else the stored session_id.
     */
    suspend fun load(
        method: String,
        path: String,
        body: String?,
        headers: Map<String, String> = emptyMap(),
        query: Map<String, String> = emptyMap(),
        cookie: String? = null,
        overrideBaseUrl: String? = null,
    ): RawResponse = withContext(Dispatchers.IO) {
        val requestId = UUID.randomUUID().toString()
        val url = ((overrideBaseUrl ?: store.apiOrigin() ?: baseUrl) + path).toHttpUrl().newBuilder()
            .apply { query.forEach { (name, value) -> addQueryParameter(name, value) } }
            .build()
        val session = cookie ?: store.sessionId()
        val builder = Request.Builder()
            .url(url)
            .method(method, body?.toRequestBody(JSON_MEDIA))
            .header("User-Agent", userAgent)
            .header("GS-App-Id", GS_APP_ID)
            .header("GS-Client-Id", clientId)
            .header("Accept", "application/json")
        headers.forEach { (name, value) -> builder.header(name, value) }
        if (!session.isNullOrBlank()) builder.header("Cookie", "session_id=$session")
        val request = waf.intercept(builder.build(), httpClient)
        var attempt = 0
        while (true) {
            attempt++
            val startMillis = System.currentTimeMillis()
            try {
                return@withContext httpClient.newCall(request).execute().use { response ->
                    val text = response.body?.string().orEmpty()
                    val latencyMillis = System.currentTimeMillis() - startMillis
                    val serverId = response.header("X-Request-Id") ?: requestId
                    if (!response.isSuccessful) {
                        Log.w(HTTP_LOG_TAG, "HTTP method:$method path:$path status:${response.code} latency_ms:$latencyMillis request_id:$serverId")
                        throw ApiException(response.code, "HTTP ${response.code}", serverId, text)
                    }
                    Log.i(HTTP_LOG_TAG, "HTTP method:$method path:$path status:${response.code} latency_ms:$latencyMillis request_id:$serverId")
                    RawResponse(response.code, text, response.headers("Set-Cookie"), serverId)
                }
            } catch (e: IOException) {
                Log.w(HTTP_LOG_TAG, "HTTP $method network error attempt:$attempt request_id:$requestId")
                if (attempt >= DEFAULT_RETRIES) throw ApiException(104, e.message ?: "network", requestId)
                delay(RETRY_BASE_BACKOFF_MS shl (attempt - 1))
            }
        }
        @Suppress("UNREACHABLE_CODE")
        throw IllegalStateException()
    }

    companion object {
        /** Setting (a system property) that points the app at another API origin. */
        const val API_ORIGIN_SETTING = "terminal.api_origin"
    }
}
