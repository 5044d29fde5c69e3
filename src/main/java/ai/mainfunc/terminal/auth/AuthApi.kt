/*
 * Wraps an ApiClient to run the backend login flows: the SSO domain check, starting and finishing
 * an ADB2C login, exchanging a SAML callback token, native Google sign-in and checking who a
 * session cookie belongs to. Each method sends one request, decodes the body with a lenient Json
 * instance and turns a body that fails to decode into an ApiException that keeps the HTTP status
 * and request id. The session id for a LoginResult comes from response.sessionId(). The ADB2C
 * exchange and Google sign-in share the same 403 handling, which can turn a rejection into an
 * SSO-required or a regional-origin exception.
 */
package ai.mainfunc.terminal.auth

import android.util.Log
import app.auth.Adb2cLoginStart
import app.auth.AuthException
import app.auth.LoginResult
import app.auth.OriginAllowlist
import app.auth.SsoRequiredException
import ai.mainfunc.terminal.auth.AuthUserPayload as UserSession
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.session.ApiClient
import app.session.ApiException
import java.net.URI
import java.net.URISyntaxException

internal class AuthApi(
    private val http: ApiClient
) {
    val config: ApiClient get() = http
    /**
     * Unknown keys are ignored so that extra response fields do not break decoding; missing
     * required fields still throw SerializationException.
     */
    private val json = Json { ignoreUnknownKeys = true }
    suspend fun checkSso(email: String): SsoCheckResponse {
        Log.i(TAG, "SSO check domain:${email.substringAfter('@', "?")}")
        val response = http.request(
            path = "/api/saml/check-sso",
            fields = mapOf("email" to email),
            jsonBody = false,
            overrideBaseUrl = http.baseUrl
        )
        // Only SerializationException is mapped; failures raised inside http.request propagate
        // unchanged.
        return try {
            json.decodeFromString(SsoCheckResponse.serializer(), response.body)
        } catch (exception: SerializationException) {
            throw ApiException(
                status = response.statusCode,
                message = "SSO check returned an unparseable body",
                requestId = response.requestId
            )
        }
    }

    suspend fun exchangeAdb2cCredentials(
        credentials: Map<String, String>,
        cookie: String,
        origin: String
    ): LoginResult {
        // Drops schema_type and api_host from the forwarded fields and adds json_response. For
        // example, {code, state, api_host} is sent as {code, state, json_response=true}. Because
        // the put runs after the loop, it overrides any json_response the caller passed.
        val body = buildMap {
            credentials.forEach { (name, value) ->
                if (name != "schema_type" && name != "api_host") {
                    put(name, value)
                }
            }
            put("json_response", "true")
        }
        // Logs only how many entries the caller passed, counting the stripped ones, and never
        // their values.
        Log.i(TAG, "ADB2C exchange params:${credentials.size}")

        val response = try {
            http.request(
                path = "/api/auth",
                fields = body,
                cookie = cookie,
                overrideBaseUrl = origin
            )
        } catch (exception: ApiException) {
            // A 403 may tell that the organization requires SSO or that the account lives in another region.
            if (exception.status != 403) {
                throw exception
            }
            // runCatching makes a 403 body that is not this JSON shape become null, which then
            // falls through to rethrowing the original exception.
            val required = runCatching {
                json.decodeFromString(SsoRequiredResponse.serializer(), exception.body)
            }.getOrNull()
            val loginUrl = required?.loginUrl
            // Both the status and a non-blank login URL are needed; "sso_required" with an empty
            // loginUrl is treated as an ordinary 403.
            if (required?.status == "sso_required" && !loginUrl.isNullOrBlank()) {
                Log.i(TAG, "Login rejected: organization requires SSO request_id:${exception.requestId}")
                throw SsoRequiredException(loginUrl, exception.requestId)
            }
            // A null decode also lands here, since null differs from "region_redirect". Past this
            // check, required is known to be non-null.
            if (required?.status != "region_redirect") {
                throw exception
            }
            // The host is null when redirectUrl is absent or not a valid URI.
            val redirectHost = required.redirectUrl?.let { redirectUrl ->
                try {
                    URI(redirectUrl).host
                } catch (ignored: URISyntaxException) {
                    null
                }
            }
            OriginAllowlist.checkOrigin(redirectHost, http.baseUrl)
            // A non-null origin is thrown inside an AuthException so the caller can repeat the
            // login against that region. A null result skips the throw and reaches the rethrow
            // below.
            OriginAllowlist.originForPath(
                declaredHost = required.redirectUrl,
                finalPath = "/api/regional_login",
                defaultOrigin = http.baseUrl
            )?.let { regionalOrigin ->
                Log.i(
                    TAG,
                    "Login rejected: account is regional origin:$regionalOrigin request_id:${exception.requestId}"
                )
                throw AuthException(
                    origin = regionalOrigin,
                    requestId = exception.requestId
                )
            }
            Log.w(TAG, "Ignoring untrusted region redirect request_id:${exception.requestId}")
            throw exception
        }
        val parsed = try {
            json.decodeFromString(Adb2cAuthResponse.serializer(), response.body)
        } catch (exception: SerializationException) {
            throw ApiException(
                status = response.statusCode,
                message = "ADB2C exchange returned an unparseable body",
                requestId = response.requestId
            )
        }
        // A body that decodes but has no non-blank cogenId is a failed login; the server's own
        // message is used when present.
        val userId = parsed.cogenId
        if (userId.isNullOrBlank()) {
            throw ApiException(
                status = response.statusCode,
                message = parsed.message ?: "ADB2C exchange did not return a user",
                requestId = response.requestId
            )
        }

        // If the response sets no session id, the cookie that was sent is reused as the session
        // id.
        val sessionId = response.sessionId() ?: cookie
        val user = UserSession(
            userId = userId,
            displayName = parsed.cogenName
        )
        Log.i(
            TAG,
            "ADB2C login ok session_length:${sessionId.length} display_name:${user.displayName}"
        )
        return LoginResult(sessionId, user)
    }

    /**
     * Exchanges an SSO token and its PKCE code verifier at the given origin. The body is an empty
     * JSON object, and the values travel as fields.
     */
    suspend fun exchangeSamlCallback(
        token: String,
        codeVerifier: String,
        origin: String
    ): LoginResult {
        Log.i(TAG, "SSO token exchange token_length:${token.length} origin:$origin")
        val response = http.requestJson(
            path = "/api/saml/mobile_callback",
            body = EmptyJsonBody.INSTANCE,
            bodySerializer = EmptyJsonBody.INSTANCE.serializer(),
            fields = mapOf(
                "token" to token,
                "code_verifier" to codeVerifier
            ),
            overrideBaseUrl = origin
        )
        val parsed = try {
            json.decodeFromString(SamlMobileCallbackResponse.serializer(), response.body)
        } catch (exception: SerializationException) {
            throw ApiException(
                status = response.statusCode,
                message = "SSO exchange returned an unparseable body",
                requestId = response.requestId
            )
        }
        // user is null when data or cogen is missing. The check below rejects that case and a
        // blank id alike, because null.isNullOrBlank() is true.
        val user = parsed.data?.cogen?.let { cogen ->
            UserSession(
                userId = cogen.id,
                email = cogen.email,
                displayName = cogen.name,
                avatarUrl = cogen.avatar
            )
        }
        if (user?.userId.isNullOrBlank()) {
            throw ApiException(
                status = response.statusCode,
                message = "SSO exchange did not return a user",
                requestId = response.requestId
            )
        }
        // Unlike the ADB2C exchange, this flow has no cookie to fall back on, so a missing session
        // id is an error.
        val sessionId = response.sessionId()
            ?: throw ApiException(
                status = response.statusCode,
                message = "Set-Cookie missing session_id in /mobile_callback response",
                requestId = response.requestId
            )
        Log.i(
            TAG,
            "SSO login ok session_length:${sessionId.length} new_user:${parsed.isNewUser} " +
                "display_name:${user?.displayName}"
        )
        // The returned session carries no email.
        return LoginResult(
            sessionId,
            UserSession(
                userId = user?.userId,
                displayName = user?.displayName,
                avatarUrl = user?.avatarUrl
            )
        )
    }

    /**
     * Asks the given origin which user owns the cookie. It succeeds only when data.cogenId is
     * non-blank, and it returns the email too.
     */
    suspend fun checkIdentity(cookie: String, origin: String): UserSession {
        val response = http.request(
            path = "/api/is_login",
            cookie = cookie,
            overrideBaseUrl = origin
        )
        val parsed = try {
            json.decodeFromString(IsLoginResponse.serializer(), response.body)
        } catch (exception: SerializationException) {
            throw ApiException(
                status = response.statusCode,
                message = "Identity check returned an unparseable body",
                requestId = response.requestId
            )
        }
        val cogenId = parsed.data?.cogenId
        if (cogenId.isNullOrBlank()) {
            throw ApiException(
                status = response.statusCode,
                message = "Identity check did not return a user",
                requestId = response.requestId
            )
        }
        return UserSession(
            userId = cogenId,
            email = parsed.data?.cogenEmail,
            displayName = parsed.data?.cogenName,
            avatarUrl = parsed.data?.avatarUrl
        )
    }

    /**
     * Sends the Google ID token as a JSON body to the default base URL. On a 403 it follows the
     * same SSO and regional-redirect rules as exchangeAdb2cCredentials.
     */
    suspend fun loginWithGoogleNative(idToken: String): LoginResult {
        Log.i(TAG, "Google native login token_length:${idToken.length}")
        val response = try {
            http.requestJson(
                path = "/api/auth/android_app_google",
                body = GoogleNativeLoginRequest(idToken),
                bodySerializer = GoogleNativeLoginRequest.serializer(),
                overrideBaseUrl = http.baseUrl
            )
        } catch (exception: ApiException) {
            // A 403 may tell that the organization requires SSO or that the account lives in another region.
            if (exception.status != 403) {
                throw exception
            }
            val required = runCatching {
                json.decodeFromString(SsoRequiredResponse.serializer(), exception.body)
            }.getOrNull()
            val loginUrl = required?.loginUrl
            if (required?.status == "sso_required" && !loginUrl.isNullOrBlank()) {
                Log.i(TAG, "Login rejected: organization requires SSO request_id:${exception.requestId}")
                throw SsoRequiredException(loginUrl, exception.requestId)
            }
            if (required?.status != "region_redirect") {
                throw exception
            }
            val redirectHost = required.redirectUrl?.let { redirectUrl ->
                try {
                    URI(redirectUrl).host
                } catch (ignored: URISyntaxException) {
                    null
                }
            }
            OriginAllowlist.checkOrigin(redirectHost, http.baseUrl)
            OriginAllowlist.originForPath(
                declaredHost = required.redirectUrl,
                finalPath = "/api/regional_login",
                defaultOrigin = http.baseUrl
            )?.let { regionalOrigin ->
                Log.i(
                    TAG,
                    "Login rejected: account is regional origin:$regionalOrigin request_id:${exception.requestId}"
                )
                throw AuthException(
                    origin = regionalOrigin,
                    requestId = exception.requestId
                )
            }
            Log.w(TAG, "Ignoring untrusted region redirect request_id:${exception.requestId}")
            throw exception
        }
        // The session cookie is checked before the body is read, so a missing cookie fails even
        // when the body holds an error message.
        val sessionId = response.sessionId()
            ?: throw ApiException(
                status = response.statusCode,
                message = "Set-Cookie missing session_id in /android_app_google response",
                requestId = response.requestId
            )
        // Any decode failure yields an empty envelope instead of an error. The login can then
        // succeed with a null user.
        val parsed = runCatching {
            json.decodeFromString(AuthResponseEnvelope.serializer(), response.body)
        }.getOrElse { AuthResponseEnvelope() }
        // A non-null error field in the body fails the login even though the request itself
        // succeeded.
        parsed.error?.let { message ->
            throw ApiException(
                status = response.statusCode,
                message = message,
                requestId = response.requestId
            )
        }
        val user = parsed.data?.cogen?.let { cogen ->
            UserSession(
                userId = cogen.id,
                email = cogen.email,
                displayName = cogen.name,
                avatarUrl = cogen.avatar
            )
        }
        Log.i(
            TAG,
            "Google native login ok session_length:${sessionId.length} email:${user?.email}"
        )
        // The user may be null here if the body had no data.cogen.
        return LoginResult(sessionId, user)
    }

    /**
     * Begins an ADB2C login and returns the redirect URL to open, along with the session id set by
     * this response.
     */
    suspend fun startAdb2cLogin(): Adb2cLoginStart {
        val source = TERMINAL_LOGIN_SOURCE
        Log.i(TAG, "ADB2C login start from:$source")
        // The login source is sent under both "from" and "_from".
        val response = http.request(
            path = "/api/login",
            fields = mapOf(
                "from" to source,
                "_from" to source,
                "json_response" to "true"
            ),
            jsonBody = false,
            overrideBaseUrl = http.baseUrl
        )
        // A body that fails to decode becomes an empty response, so it is reported below as a
        // missing redirect URL, not as a parse error.
        val parsed = runCatching {
            json.decodeFromString(Adb2cLoginStartResponse.serializer(), response.body)
        }.getOrElse { Adb2cLoginStartResponse() }
        val redirectUrl = parsed.redirectUrl
        if (redirectUrl == null) {
            throw ApiException(
                status = response.statusCode,
                message = parsed.message ?: "Login did not return a redirect URL",
                requestId = response.requestId
            )
        }
        val sessionId = response.sessionId()
            ?: throw ApiException(
                status = response.statusCode,
                message = "Set-Cookie missing session_id in /api/login response",
                requestId = response.requestId
            )
        // Only the cookie's presence is logged, never its value.
        Log.i(TAG, "ADB2C login start ok cookie:<present>")
        return Adb2cLoginStart(
            redirectUrl,
            sessionId
        )
    }
}

private const val TAG = "Terminal.AuthApi"

/**
 * The value sent as the login source by startAdb2cLogin.
 */
private const val TERMINAL_LOGIN_SOURCE = "terminal_android"
