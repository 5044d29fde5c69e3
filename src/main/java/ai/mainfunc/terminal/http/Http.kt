/*
 * Constants shared across the http package: base endpoint, app id, log tag, retry settings,
 * fallback version and the JSON media type.
 */
package ai.mainfunc.terminal.http

import okhttp3.MediaType.Companion.toMediaType

internal const val BASE_URL = "https://www.service.example"
internal const val GS_APP_ID = "YOUR_APP_ID"
internal const val HTTP_LOG_TAG = "Terminal.Http"
internal const val DEFAULT_RETRIES = 3
internal const val RETRY_BASE_BACKOFF_MS = 500L
internal const val FALLBACK_APP_VERSION = "0.1.0"

internal val JSON_MEDIA = "application/json; charset=utf-8".toMediaType()
