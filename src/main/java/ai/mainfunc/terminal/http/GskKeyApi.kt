package ai.mainfunc.terminal.http

import android.util.Log
import app.session.ApiClient
import app.session.ApiException
import app.session.NoKey
import app.session.OkBody
import app.session.OkToken
import app.session.PendingInfo
import app.session.TokenResult
import app.context.LoginResponses
import java.net.HttpURLConnection
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * GSK key fetch and GSK token mint, both through [ApiClient].
 */
class GskKeyApi(private val http: ApiClient) {

    // Lenient about unknown keys in replies.
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Fetches [path] with [accountKey] as the X-Api-Key header. A 401 that is not a login
     * response means the key was rejected; any other failure, or a blank body, yields [NoKey].
     */
    suspend fun fetchKey(path: String, accountKey: String): Any? {
        val raw = try {
            http.getText(path, useCache = true, headers = mapOf("X-Api-Key" to accountKey)).body
        } catch (e: ApiException) {
            // Only a 401 that is not a login response yields PendingInfo. A 401 login response,
            // and every other status, yields NoKey.
            if (e.status == 401 && !LoginResponses.isLoginResponse(e.status, path, e.body)) {
                Log.w("Terminal.GSK", "GSK key rejected path:$path status:${e.status}")
                return PendingInfo
            } else {
                Log.w("Terminal.GSK", "GSK fetch failed path:$path status:${e.status}")
                return NoKey
            }
        }
        // Whitespace-only bodies count as blank, so OkBody never holds empty text.
        if (raw.isBlank()) return NoKey
        return OkBody(raw)
    }

    /**
     * Mints a GSK token. A 403 whose "detail" is the fresh-login code asks for a new login;
     * every other failure, or a missing or blank token, yields [TokenResult.Failed].
     */
    suspend fun mintToken(): TokenResult {
        val responseBody = try {
            http.postJson(
                "/api/genspark_desktop/token/create",
                `GskApi$TokenCreateBody`(),
                `GskApi$TokenCreateBody`.serializer(),
            ).body
        } catch (e: ApiException) {
            // Only a 403 is checked for a detail code. A 403 with any other detail falls through
            // to Failed.
            if (e.status == HttpURLConnection.HTTP_FORBIDDEN) {
                // An unparseable error body counts as no detail.
                val detail = try {
                    (Json.parseToJsonElement(e.body) as? JsonObject)?.get("detail") as? JsonPrimitive
                } catch (parseError: IllegalArgumentException) {
                    // SerializationException extends IllegalArgumentException, so malformed JSON
                    // in the error body is also caught here.
                    null
                }
                // The detail must be a JSON string. A number or boolean with the same text does
                // not match.
                if (detail != null && detail.isString && detail.content == "fresh_browser_authentication_required") {
                    Log.w("Terminal.GSK", "GSK token mint needs a fresh login status:${e.status}")
                    return TokenResult.FreshLoginRequired
                }
            }
            Log.w("Terminal.GSK", "GSK token mint failed status:${e.status}")
            return TokenResult.Failed
        } catch (e: SerializationException) {
            Log.w("Terminal.GSK", "GSK token mint reply unparseable")
            return TokenResult.Failed
        }
        // The lenient parser ignores extra fields in the reply. A missing or mistyped required
        // field still yields Failed.
        val reply = try {
            json.decodeFromString(`GskApi$TokenCreateReply`.serializer(), responseBody)
        } catch (e: SerializationException) {
            Log.w("Terminal.GSK", "GSK token mint reply unparseable")
            return TokenResult.Failed
        }
        val token = reply.data?.gskToken
        // A null data object, a null token and a blank token all yield Failed.
        if (token.isNullOrBlank()) return TokenResult.Failed
        return OkToken(token)
    }
}
