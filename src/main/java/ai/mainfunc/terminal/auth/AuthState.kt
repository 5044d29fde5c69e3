package ai.mainfunc.terminal.auth

sealed interface AuthState {
    /**
     * AuthRepository never emits Unknown; its initial state always comes from the store.
     */
    data object Unknown : AuthState

    data object SignedOut : AuthState

    /** User chose to continue without signing in; no cloud sync. */
    data object LocalOnly : AuthState

    data class SignedIn(
        val sessionId: String,
        val email: String?,
        val displayName: String?,
    ) : AuthState
}
