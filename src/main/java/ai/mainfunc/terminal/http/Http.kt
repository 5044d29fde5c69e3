package ai.mainfunc.terminal.http

import okhttp3.MediaType.Companion.toMediaType

private const val BASE_URL = "https://www.service.example"
private const val GS_APP_ID = "YOUR_APP_ID"
private const val LOG_TAG = "Terminal.Http"
private const val DEFAULT_RETRIES = 3
private const val RETRY_BASE_BACKOFF_MS = 500L
private const val FALLBACK_APP_VERSION = "0.1.0"

/**
 * Shared media type for UTF-8 JSON bodies.
 */
internal val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()
