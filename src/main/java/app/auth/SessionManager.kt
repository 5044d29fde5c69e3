/*
 * Tracks the app's sign-in state and runs each way of logging in: email lookup, regional or
 * server-built SSO with a PKCE pair, the Adb2c redirect, native regional login and a pasted
 * session id. Every path ends in persistSession, which binds the session id and origin in the
 * store and publishes SignedIn. Two counters are shared: loginGeneration, raised by login starts
 * and sign-out, and sessionStore.lock.attempts. Async steps capture both before suspending and
 * drop their result if either moved, so a stale callback cannot bind a session. Sign-out and
 * expiry clear the store and the OriginAllowlist cache, then publish SignedOut.
 */
package app.auth

import ai.mainfunc.terminal.auth.AccountDeletion
import ai.mainfunc.terminal.auth.AccountDeletionGateway
import ai.mainfunc.terminal.auth.DeletionPreflight
import ai.mainfunc.terminal.auth.AuthApi
import ai.mainfunc.terminal.auth.AuthUserPayload as UserSession
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import app.session.ApiException
import app.session.VaultSessionStore
import app.terminal.gsk.GskTokenManager
import app.ui2.AppUiUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder
import java.security.GeneralSecurityException
import java.util.concurrent.CancellationException

/**
 * vaultCache and storage are called only for their side effects, and their return values are
 * ignored. syncFlush is awaited before a GSK re-login forces expiry.
 */
class SessionManager internal constructor(
    private val api: AuthApi,
    @JvmField internal val sessionStore: VaultSessionStore,
    private val ssoPolicy: AccountDeletion,
    private val vaultCache: () -> Any?,
    private val storage: () -> Any?,
    private val listener: GskTokenManager?,
    private val syncFlush: suspend () -> Any?,
    private val backgroundScope: CoroutineScope,
) : AccountDeletionGateway {
    /**
     * Computed synchronously at construction from the stored origin, so collectors see a restored
     * session at once; this may also clear an untrusted stored session.
     */
    @JvmField internal val authState = MutableStateFlow<AuthState>(
        initialAuthState(sessionStore.apiOrigin())
    )
    val authStateFlow: StateFlow<AuthState> = authState.asStateFlow()
    /**
     * Set true only by a SessionExpired sign-out or the expiry fallback; persistSession resets it
     * to false.
     */
    private val sessionExpiredState = MutableStateFlow(false)
    val sessionExpiredFlow: StateFlow<Boolean> = sessionExpiredState.asStateFlow()
    /**
     * This class only ever sets it to false, in signOut and reloginAfterGsk.
     */
    @JvmField internal val ssoInProgressState = MutableStateFlow(false)
    val ssoInProgressFlow: StateFlow<Boolean> = ssoInProgressState.asStateFlow()

    init {
        // When the token manager asks for a login, the current session is dropped as a manual
        // sign-out.
        listener?.loginPrompter = {
            signOut(LogoutReason.Manual)
        }
    }

    /**
     * Async methods compare a captured copy against this to detect a newer login or a sign-out
     * that happened while they were suspended.
     */
    var loginGeneration: Long = 0L

    /**
     * The pending login keeps the session cookie for exchangeAdb2cCredentials and pins the attempt
     * to the default base URL.
     */
    suspend fun refreshSession(): Adb2cPending {
        loginGeneration++
        val login = api.startAdb2cLogin()
        return Adb2cPending(
            login.authUrl,
            login.sessionCookie,
            LoginAttempt(api.config.baseUrl),
        )
    }

    fun startSsoLogin(
        origin: String,
        email: String? = null,
        organizationId: String? = null,
    ): SsoPending {
        // A regional origin is accepted only if it equals the allowed form that toAllowedOrigin
        // returns for its host; otherwise IllegalArgumentException.
        loginGeneration++
        require(
            OriginAllowlist.toAllowedOrigin(origin.removePrefix("https://"), api.config.baseUrl) == origin,
        ) { "Untrusted regional origin" }
        // The challenge goes into the URL; the verifier stays in SsoPending for the callback
        // exchange.
        val pkce = Pkce.create()
        // Logs only whether an email and org id are present, never their values.
        Log.i(
            "Terminal.Auth",
            "Regional SSO started origin:$origin has_email:${!email.isNullOrBlank()} " +
                "has_org:${!organizationId.isNullOrBlank()}",
        )
        // Each key and value is URL-encoded and the pairs are joined with '&', so redirect_url "/"
        // becomes redirect_url=%2F. Blank email or org id are left out.
        val url = buildString {
            append(origin)
            append("/login_sso?")
            append(
                buildList {
                    add("platform" to "terminal")
                    add("code_challenge" to pkce.challenge)
                    add("redirect_url" to "/")
                    if (!email.isNullOrBlank()) add("email" to email)
                    if (!organizationId.isNullOrBlank()) add("org_id" to organizationId)
                }.joinToString("&") { (key, value) ->
                    "${URLEncoder.encode(key, "UTF-8")}=${URLEncoder.encode(value, "UTF-8")}"
                },
            )
        }
        return SsoPending(url, pkce.verifier, LoginAttempt(origin))
    }

    fun startServerSsoLogin(loginUrl: String): SsoPending {
        // Also a login entry point, so it bumps the counter; the page gets a PKCE pair of its own.
        loginGeneration++
        val pkce = Pkce.create()
        // The attempt origin is the default base URL, so the callback is matched against it rather
        // than against any host inside loginUrl.
        return SsoPending(
            AppUiUtils.buildLoginUrl(api.config.baseUrl, loginUrl, pkce.challenge),
            pkce.verifier,
            LoginAttempt(api.config.baseUrl),
        )
    }

    suspend fun loginWithEmail(email: String): AuthResult {
        loginGeneration++
        val requestGeneration = loginGeneration
        val requestLockGeneration = sessionStore.lock.attempts
        val trimmedEmail = email.trim()
        // Checked after trimming, so " a@b " passes as "a@b"; input without '@' throws
        // IllegalArgumentException before any network call.
        require('@' in trimmedEmail) { "email must contain @" }
        val response = api.checkSso(trimmedEmail)
        val regionalLoginUrl = response.regionLoginUrl
        // A malformed regionLoginUrl gives a null host here instead of an exception; checkOrigin
        // then decides what to do with it.
        val regionalHost = if (regionalLoginUrl != null) {
            try {
                URI(regionalLoginUrl).host
            } catch (e: URISyntaxException) {
                null
            }
        } else {
            null
        }
        OriginAllowlist.checkOrigin(regionalHost, api.config.baseUrl)
        // Throws IllegalStateException when the request was overtaken while checkSso was
        // suspended.
        check(requestGeneration == loginGeneration && requestLockGeneration == sessionStore.lock.attempts) { "Login superseded" }
        val pkce = Pkce.create()
        val baseUrl = api.config.baseUrl
        // With no SSO needed, hostNotAuthorized picks HostRejected over NoSso. With SSO, the order
        // is: a client-built regional page when there is a regional origin, no server URL and no
        // org choice; then the server's own loginUrl; else a default page using the PKCE pair made
        // above.
        return when {
            !response.ssoRequired ->
                if (response.hostNotAuthorized) HostRejected
                else NoSso
            else -> {
                val regionalOrigin = OriginAllowlist.originForPath(
                    response.regionLoginUrl,
                    "/login_sso",
                    baseUrl,
                )
                val loginUrl = response.loginUrl
                when {
                    regionalOrigin != null &&
                        loginUrl.isNullOrBlank() &&
                        !response.requiresOrgSelection ->
                        BrowserState(
                            startSsoLogin(
                                regionalOrigin,
                                trimmedEmail,
                                response.organizationId?.ifBlank { null },
                            ),
                        )
                    !loginUrl.isNullOrBlank() -> BrowserState(startServerSsoLogin(loginUrl))
                    else -> BrowserState(
                        SsoPending(
                            "$baseUrl/login_sso?platform=terminal&code_challenge=${pkce.challenge}",
                            pkce.verifier,
                            LoginAttempt(api.config.baseUrl),
                        ),
                    )
                }
            }
        }
    }

    suspend fun completeSsoIdentity(
        params: Map<String, String>,
        pending: SsoPending,
    ) {
        // This method does not raise loginGeneration; it only checks it, so a login started
        // elsewhere makes it return without saving.
        val requestGeneration = loginGeneration
        val lockGeneration = sessionStore.lock.attempts
        val token = params["token"]?.ifBlank { null }
            ?: throw AuthConfigException("SSO callback did not carry a token")
        val origin = pending.attempt.origin
        // The exchange sends the stored PKCE verifier to the attempt's origin.
        val login = api.exchangeSamlCallback(token, pending.codeVerifier, origin)
        // A failed identity lookup is tolerated only on the default origin, giving a null profile;
        // on a regional origin the ApiException propagates.
        val profile = try {
            api.checkIdentity(login.sessionId, origin)
        } catch (e: ApiException) {
            if (origin == api.config.baseUrl) {
                Log.w("Terminal.Auth", "SSO identity backfill failed status:${e.statusCode}")
                null
            } else {
                throw e
            }
        }
        val exchangedUser = login.user
        // Compared only when both ids are known; a missing profile or exchange user id skips this
        // check.
        if (profile != null && exchangedUser?.userId != null && profile.userId != exchangedUser.userId) {
            throw AuthConfigException("SSO identity mismatch")
        }
        // The exchange supplies user id and avatar, and the profile supplies email. The display
        // name prefers the profile. For example, a null profile yields a null email and the
        // exchange's display name.
        val user = if (exchangedUser == null) {
            profile
        } else {
            UserSession(
                userId = exchangedUser.userId,
                email = profile?.email,
                displayName = profile?.displayName ?: exchangedUser.displayName,
                avatarUrl = exchangedUser.avatarUrl,
            )
        }
        // Returns quietly when superseded; handleLoginCallback repeats the check afterwards and
        // reports NotFound.
        if (requestGeneration != loginGeneration || lockGeneration != sessionStore.lock.attempts) return
        persistSession(login.sessionId, user, origin)
    }

    suspend fun handleLoginCallback(
        params: Map<String, String>,
        pending: PendingLogin,
    ): LookupResult {
        val lockGeneration = sessionStore.lock.attempts
        val requestGeneration = loginGeneration
        // The api_host parameter is checked before any state is read.
        OriginAllowlist.checkOrigin(params["api_host"], api.config.baseUrl)
        if (requestGeneration != loginGeneration || lockGeneration != sessionStore.lock.attempts) {
            return NotFound
        }
        val attempt = pending.attempt
        val defaultOrigin = api.config.baseUrl
        // The attempt must be 0 to 600000 ms old (ten minutes). A start 11 minutes ago (660000 ms)
        // or a start time in the future gives timed_out.
        val pendingAge = System.currentTimeMillis() - attempt.startedAt
        val callbackTarget = when {
            pendingAge !in 0L..600_000L -> CallbackTarget.Rejected("timed_out")
            else -> {
                val callbackHost = params["api_host"]?.ifEmpty { null }
                val token = params["token"]?.ifEmpty { null }
                // Without api_host the attempt's own origin is used if still allowed; a given host
                // is mapped through toAllowedOrigin.
                val callbackOrigin = if (callbackHost == null) {
                    attempt.origin.takeIf { OriginAllowlist.isAllowed(it, defaultOrigin) }
                } else {
                    OriginAllowlist.toAllowedOrigin(
                        callbackHost,
                        defaultOrigin,
                    )
                }
                when {
                    // An untrusted host is dropped. A callback with no token is accepted only when
                    // it also names no host. A matching origin is accepted. An attempt begun on
                    // the default origin but finished on another allowed host restarts SSO there.
                    // Anything else is a host mismatch.
                    callbackOrigin == null -> CallbackTarget.Rejected("untrusted_api_host")
                    token == null -> if (callbackHost == null) {
                        CallbackTarget.Accepted(attempt.origin)
                    } else {
                        CallbackTarget.Rejected("api_host_without_token")
                    }
                    callbackOrigin == attempt.origin -> CallbackTarget.Accepted(attempt.origin)
                    attempt.origin == defaultOrigin -> CallbackTarget.OtherHost(callbackOrigin)
                    else -> CallbackTarget.Rejected("host_mismatch")
                }
            }
        }
        if (callbackTarget is CallbackTarget.Rejected) {
            Log.w("Terminal.Auth", "Dropping login callback reason:${callbackTarget.reason}")
            return NotFound
        }
        if (callbackTarget is CallbackTarget.OtherHost) {
            Log.i(
                "Terminal.Auth",
                "Login completed on another host, restarting SSO origin:${callbackTarget.origin}",
            )
            // startSsoLogin raises loginGeneration, so other requests captured before this one are
            // now stale.
            return ContinueSsoState(startSsoLogin(callbackTarget.origin))
        }
        // Rejected and OtherHost returned above, so only Accepted reaches this point.
        val accepted = callbackTarget as CallbackTarget.Accepted
        try {
            when (pending) {
                is Adb2cPending -> {
                    val exchange = api.exchangeAdb2cCredentials(
                        params,
                        pending.sessionCookie,
                        accepted.origin,
                    )
                    // Checked before persisting, because exchangeAdb2cCredentials suspends.
                    if (requestGeneration != loginGeneration || lockGeneration != sessionStore.lock.attempts) {
                        return NotFound
                    }
                    persistSession(exchange.sessionId, exchange.user, accepted.origin)
                }
                is SsoPending -> completeSsoIdentity(params, pending)
            }
            // Also catches the SSO branch, where completeSsoIdentity returns without saving when
            // overtaken, so the caller gets NotFound instead of Empty.
            if (requestGeneration != loginGeneration || lockGeneration != sessionStore.lock.attempts) {
                return NotFound
            }
            return Empty
        } catch (error: AuthException) {
            if (requestGeneration != loginGeneration || lockGeneration != sessionStore.lock.attempts) {
                return NotFound
            }
            // A failure on a regional origin propagates. On the default origin, login is retried
            // as SSO at the regional origin carried by the error.
            if (accepted.origin != api.config.baseUrl) throw error
            return ContinueSsoState(startSsoLogin(error.regionalOrigin))
        }
    }

    suspend fun reloginAfterGsk(sync: suspend () -> Unit) {
        ssoInProgressState.value = false
        // Only a signed-in session is expired; in any other state the call just clears the SSO
        // flag.
        if (authState.value !is AuthState.SignedIn) return
        Log.i("Terminal.Auth", "GSK re-login accepted")
        try {
            // IO and API failures of the flush are logged and expiry still proceeds; other
            // exceptions propagate.
            syncFlush()
        } catch (error: IOException) {
            Log.w("Terminal.Auth", "GSK re-login sync flush failed type:${error::class.java.simpleName}")
        } catch (error: ApiException) {
            Log.w("Terminal.Auth", "GSK re-login sync flush failed status:${error.statusCode}")
        }
        // The current attempts count is passed with no suspension in between, so the generation
        // check inside handleExpiry passes.
        handleExpiry(sessionStore.lock.attempts, sync)
    }

    suspend fun handleExpiry(expectedGeneration: Long, sync: suspend () -> Unit) {
        // Skips when the lock count moved since the caller's snapshot, or when an expiry is
        // already running.
        if (sessionStore.lock.attempts != expectedGeneration) return
        if (authState.value == AuthState.Expiring) return
        authState.value = AuthState.Expiring
        try {
            try {
                sync()
            } catch (error: Exception) {
                // Only IO, IllegalState and security failures of sync are logged. Other exceptions
                // propagate after the finally block has signed out.
                when (error) {
                    is IOException,
                    is IllegalStateException,
                    is GeneralSecurityException,
                    -> Log.e("Terminal.Auth", "Expiry runtime cleanup failed type:${error::class.java.simpleName}")
                    else -> throw error
                }
            }
        } finally {
            // Sign out even when cleanup failed; fall back to in-memory state if persisting fails.
            try {
                signOut(LogoutReason.SessionExpired)
            } catch (error: IllegalStateException) {
                // Whichever step of signOut threw, the vault cache is redone, the expired flag is
                // set and SignedOut is published.
                Log.e("Terminal.Auth", "Expiry cleanup persistence failed type:${error::class.java.simpleName}")
                vaultCache()
                sessionExpiredState.value = true
                authState.value = AuthState.SignedOut
            }
        }
    }

    private fun persistSession(
        sessionId: String,
        user: UserSession?,
        origin: String,
    ) {
        // Runs in order: refuse while the lock reports connected, refuse an untrusted origin,
        // clear the expired flag, touch the vault cache, bind id and origin, write user fields,
        // restore stashed vault metadata, then publish.
        check(!sessionStore.lock.connected) { "Session logout in progress" }
        check(OriginAllowlist.isAllowed(origin, api.config.baseUrl)) { "Untrusted session origin" }
        sessionExpiredState.value = false
        vaultCache()
        synchronized(sessionStore) {
            // A blank id is rejected before anything is written to preferences.
            require(!sessionId.isBlank()) { "session_id is empty" }
            sessionStore.sessionCleared = false
            sessionStore.lock.reset()
            // apply() writes in the background; the restore below uses commit() because its result
            // is checked.
            sessionStore.preferences().edit()
                .putString("session_id", sessionId)
                .putString("api_origin", origin)
                .apply()
            Log.i("Terminal.Session", "Session bound length:${sessionId.length} origin:$origin")
        }
        val userId = user?.userId
        sessionStore.storeOrRemove("user_id", userId)
        // Vault metadata stashed under the user's id is restored only when the same user id logs
        // in again.
        val expiredVault = if (userId != null) {
            sessionStore.preferences().getString("expired_vault_$userId", null)
        } else {
            null
        }
        if (expiredVault != null) {
            // Every value must be a JSON primitive in an object, or a ClassCastException results.
            // Only vault_requires_entry is stored as a boolean: "true" gives true, and anything
            // else gives false.
            val cached = Json.parseToJsonElement(expiredVault) as JsonObject
            val editor = sessionStore.preferences().edit()
            for ((key, value) in cached) {
                val text = (value as JsonPrimitive).content
                if (key == "vault_requires_entry") editor.putBoolean(key, text == "true")
                else editor.putString(key, text)
            }
            // The restored keys and the removal of the stash go in one commit; a failed commit
            // throws IllegalStateException.
            check(editor.remove("expired_vault_$userId").commit()) { "Cannot restore vault metadata" }
        }
        sessionStore.storeOrRemove("email", user?.email)
        sessionStore.storeOrRemove("display_name", user?.displayName)
        sessionStore.storeOrRemove("avatar_url", user?.avatarUrl)
        storage()
        // Null user fields fall back to whatever email and display_name the store holds after the
        // writes above.
        authState.value = AuthState.SignedIn(
            sessionId = sessionId,
            email = user?.email ?: sessionStore.preferences().getString("email", null),
            displayName = user?.displayName
                ?: sessionStore.preferences().getString("display_name", null),
        )
        Log.i("Terminal.Auth", "Session persisted email:${user?.email} display_name:${user?.displayName} origin:$origin")
        // The listener is notified on backgroundScope, so persistSession stays non-suspending.
        listener?.let {
            backgroundScope.launch { it.onSessionChanged() }
        }
    }

    suspend fun loginWithRegionalSso(regionalUrl: String) {
        loginGeneration++
        val requestGeneration = loginGeneration
        val lockGeneration = sessionStore.lock.attempts
        // A failure is rethrown as-is while this request is current. Once overtaken, it becomes a
        // CancellationException, which coroutines treat as cancellation rather than an error.
        val session = runCatching {
            api.loginWithGoogleNative(regionalUrl)
        }.getOrElse { error ->
            if (requestGeneration == loginGeneration && lockGeneration == sessionStore.lock.attempts) throw error
            throw CancellationException("Login superseded during regional discovery")
        }
        if (requestGeneration != loginGeneration || lockGeneration != sessionStore.lock.attempts) {
            throw CancellationException("Login superseded during regional discovery")
        }
        if (requestGeneration != loginGeneration || lockGeneration != sessionStore.lock.attempts) {
            throw CancellationException("Login superseded")
        }
        // The session is bound to the default base URL, not to regionalUrl.
        persistSession(session.sessionId, session.user, api.config.baseUrl)
    }

    fun signOut(reason: LogoutReason) {
        // Raising the counter makes every in-flight login drop its result.
        loginGeneration++
        val cache = OriginAllowlist.cache
        // Under the cache lock: advances the epoch, completes each pending origin lookup with
        // false, and empties every collection, so no earlier check is reused.
        synchronized(cache) {
            cache.epoch++
            cache.origins.clear()
            cache.inFlight.values.forEach { it.result.complete(false) }
            cache.inFlight.clear()
            cache.order.clear()
        }
        Log.i("Terminal.Auth", "Signing out")
        ssoInProgressState.value = false
        sessionStore.clearSession(reason)
        vaultCache()
        // The expired flag is true only for SessionExpired; a manual sign-out clears it.
        sessionExpiredState.value = reason == LogoutReason.SessionExpired
        authState.value = AuthState.SignedOut
    }

    /**
     * Checks the restored session with the server once at start. A session the server no longer
     * knows expires (sign-out with the expired flag); a network or server failure keeps it.
     */
    suspend fun ensureConnected() {
        val state = authState.value as? AuthState.SignedIn ?: return
        // Captured before the network call so that a sign-out or new login during it discards the
        // result.
        val generation = sessionStore.lock.attempts
        val profile = try {
            // Checked against the stored origin, or the default base URL when none is stored.
            api.checkIdentity(state.sessionId, sessionStore.apiOrigin() ?: api.config.baseUrl)
        } catch (error: ApiException) {
            // 401, or a 200 is_login reply that names no user: the session is gone.
            if (error.status == 401 || error.status == 200) {
                Log.i(TAG, "Stored session rejected status:${error.status}")
                // Expires with a no-op sync, so nothing needs flushing first.
                handleExpiry(generation) {}
            } else {
                Log.w(TAG, "Session check failed status:${error.status}")
            }
            return
        }
        // Dropped if the session changed while the call was suspended.
        if (generation != sessionStore.lock.attempts || authState.value != state) return
        sessionStore.storeOrRemove("email", profile.email)
        sessionStore.storeOrRemove("display_name", profile.displayName)
        // Keeps the previous email and display name where the server returned null.
        authState.value = AuthState.SignedIn(
            sessionId = state.sessionId,
            email = profile.email ?: state.email,
            displayName = profile.displayName ?: state.displayName,
        )
    }

    /**
     * Alternate sign-in: the user pastes a session id obtained elsewhere.
     * The current user is fetched with it; a failed lookup still keeps the session.
     */
    suspend fun signInWithPastedSession(sessionId: String) {
        val trimmed = sessionId.trim()
        require(trimmed.isNotEmpty()) { "session_id is empty" }
        // A pasted session is always bound to the default base URL.
        val origin = api.config.baseUrl
        // Any failure other than cancellation becomes a null user; the session is still saved and
        // the state becomes SignedIn.
        val user = try {
            api.checkIdentity(trimmed, origin)
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            null
        }
        // persistSession still refuses while the lock is connected or the id is blank.
        persistSession(trimmed, user, origin)
    }

    /** Sign-out chosen by the user. */
    fun logoutManually() = signOut(LogoutReason.Manual)

    /**
     * Account deletion is delegated entirely to ssoPolicy.
     */
    override suspend fun accountDeletionPreflight(): DeletionPreflight = ssoPolicy.preflight()

    override suspend fun requestAccountDeletionEmail() {
        ssoPolicy.sendDeleteEmail()
    }

    /**
     * A stored session is kept when the origin is absent or allowed; otherwise skip_login gives
     * SkipLogin, and else SignedOut. An origin that is not allowed and that validateHost rejects
     * is cleared. One that validateHost accepts keeps its session, without the skip_login check.
     */
    private fun initialAuthState(origin: String?): AuthState =
        if (origin == null || OriginAllowlist.isAllowed(origin, api.config.baseUrl)) {
            val id = sessionStore.sessionId()
            if (!id.isNullOrBlank()) {
                AuthState.SignedIn(
                    sessionId = id,
                    email = sessionStore.preferences().getString("email", null),
                    displayName = sessionStore.preferences().getString("display_name", null),
                )
            } else if (sessionStore.preferences().getBoolean("skip_login", false)) {
                AuthState.SkipLogin
            } else {
                AuthState.SignedOut
            }
        } else if (UrlOrigins.validateHost(origin, api.config.baseUrl) == null) {
            Log.w(TAG, "Discarding session with untrusted origin")
            sessionStore.clearSession(LogoutReason.Manual)
            AuthState.SignedOut
        } else {
            val id = sessionStore.sessionId()
            if (id.isNullOrBlank()) AuthState.SignedOut
            else AuthState.SignedIn(
                sessionId = id,
                email = sessionStore.preferences().getString("email", null),
                displayName = sessionStore.preferences().getString("display_name", null),
            )
        }

    companion object {
        private const val TAG = "Terminal.Auth"
    }
}
