/*
 * Keeps the current sign-in state as a StateFlow, seeded once from SessionStore when the
 * repository is built. Every sign-in path (Google ID token, ADB2C callback exchange, pasted
 * session id) ends in persistSession, which writes the session and user fields to the store and
 * then publishes SignedIn. ADB2C login takes two calls: beginAdb2cLogin returns the auth URL and
 * cookie, and that same pending value must be passed back to completeAdb2cLogin. Local-only mode
 * and sign-out also update the store before changing state, and the account-deletion calls pass
 * straight through to the deletion API.
 */
package ai.mainfunc.terminal.auth

import ai.mainfunc.terminal.http.SessionStore
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

private const val LOG_TAG = "Terminal.Auth"

class AuthRepository(
    private val api: AuthApi,
    private val sessionStore: SessionStore,
    private val deletionApi: AccountDeletionApi,
) : AccountDeletionGateway {

    private val _state = MutableStateFlow(restoreInitialState())
    val state: StateFlow<AuthState> = _state.asStateFlow()

    suspend fun signInWithGoogle(idToken: String) {
        val result = api.signInWithGoogleIdToken(idToken)
        persistSession(result.sessionId, result.user)
    }

    suspend fun beginAdb2cLogin(): Adb2cPending {
        val start = api.startAdb2cLogin()
        return Adb2cPending(authUrl = start.authUrl, sessionCookie = start.sessionCookie)
    }

    data class Adb2cPending(val authUrl: String, val sessionCookie: String)

    suspend fun completeAdb2cLogin(callbackParams: Map<String, String>, pending: Adb2cPending) {
        /**
         * Sends back the cookie captured by beginAdb2cLogin, tying this callback to the login it
         * started.
         */
        val result = api.exchangeAdb2cCallback(callbackParams, pending.sessionCookie)
        persistSession(result.sessionId, result.user)
    }

    /**
     * Alternate sign-in: the user pastes a session id obtained elsewhere.
     * The current user is fetched with it; a failed lookup still keeps the session.
     */
    suspend fun signInWithPastedSession(sessionId: String) {
        val trimmed = sessionId.trim()
        // Whitespace-only input trims to empty and fails with IllegalArgumentException before
        // anything is stored.
        require(trimmed.isNotEmpty()) { "session_id is empty" }
        sessionStore.sessionId = trimmed
        // Any failure other than cancellation becomes a null user; the session is still saved and
        // the state becomes SignedIn.
        val user = try {
            api.fetchCurrentUser()
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            null
        }
        persistSession(trimmed, user)
    }

    /** User skipped login; no cloud sync. */
    fun continueLocalOnly() {
        Log.i(LOG_TAG, "Continuing in local-only mode (no cloud sync)")
        // Persisted so that restoreInitialState yields LocalOnly on later launches, provided no
        // session id is stored.
        sessionStore.skipLogin = true
        _state.value = AuthState.LocalOnly
    }

    fun signOut() {
        Log.i(LOG_TAG, "Signing out")
        sessionStore.clear()
        _state.value = AuthState.SignedOut
    }

    override suspend fun accountDeletionPreflight(): DeletionPreflight = deletionApi.deletionPreflight()

    override suspend fun requestAccountDeletionEmail() {
        deletionApi.sendDeleteEmail()
    }

    private fun persistSession(sessionId: String, user: AuthUserPayload?) {
        // Each user field is overwritten, so a null user clears any profile details kept from an
        // earlier session.
        sessionStore.sessionId = sessionId
        sessionStore.userId = user?.userId
        sessionStore.email = user?.email
        sessionStore.displayName = user?.displayName
        sessionStore.avatarUrl = user?.avatarUrl
        _state.value =
            AuthState.SignedIn(
                sessionId = sessionId,
                email = user?.email ?: sessionStore.email,
                displayName = user?.displayName ?: sessionStore.displayName,
            )
        Log.i(
            LOG_TAG,
            "Session persisted email:${user?.email} display_name:${user?.displayName}",
        )
    }

    private fun restoreInitialState(): AuthState {
        val token = sessionStore.sessionId
        // Blank ids count as no session, and a stored id wins over skipLogin, so session "abc"
        // with skipLogin true restores SignedIn.
        if (!token.isNullOrBlank()) {
            return AuthState.SignedIn(
                sessionId = token,
                email = sessionStore.email,
                displayName = sessionStore.displayName,
            )
        }
        if (sessionStore.skipLogin) {
            return AuthState.LocalOnly
        }
        return AuthState.SignedOut
    }
}
