package app.auth

/**
 * What the main screen shows: a progress indicator while Checking, the sign-in panel when
 * SignedOut or Expiring, the app for SignedIn and SkipLogin (local only, no cloud sync).
 */
sealed interface AuthState {
    data object Checking : AuthState

    data object SignedOut : AuthState

    /** The session expired and its cleanup runs; sign-out follows. */
    data object Expiring : AuthState

    /** The user chose to continue without signing in; no cloud sync. */
    data object SkipLogin : AuthState

    data class SignedIn(
        val sessionId: String,
        val email: String?,
        val displayName: String?,
    ) : AuthState
}
