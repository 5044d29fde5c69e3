package app.auth

/** Why a session is cleared: a sign-out by the user, or an expired session. */
enum class LogoutReason {
    Manual,
    SessionExpired,
}
