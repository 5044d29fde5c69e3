// P8 SCRATCH ONLY (listed in not-in-build.txt, compiled only in P8's own build until P5's Http lands; then deleted).
package ai.mainfunc.terminal.http

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class Http(private val baseUrl: String, private val sessionId: () -> String?) {
    private val client = OkHttpClient()

    suspend fun <B, R> postJson(
        path: String,
        body: B,
        requestSerializer: KSerializer<B>,
        responseSerializer: KSerializer<R>,
        authenticated: Boolean,
    ): R = withContext(Dispatchers.IO) {
        val builder = Request.Builder().url(baseUrl + path).post(defaultJson().encodeToString(requestSerializer, body).toRequestBody(JSON_MEDIA))
        if (authenticated) sessionId()?.let { builder.header("Cookie", "session_id=$it") }
        client.newCall(builder.build()).execute().use { response ->
            val text = response.body!!.string()
            if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
            defaultJson().decodeFromString(responseSerializer, text)
        }
    }

    companion object {
        fun defaultJson(): Json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    }
}
