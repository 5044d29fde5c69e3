package ai.mainfunc.terminal.http

/**
 * Read-only view of the session credentials held by [SessionStore].
 */
interface SessionCredentials {
    /**
     * Null when not stored; SessionStore removes blank values instead of saving them.
     */
    val sessionId: String?
    val vaultId: String?
}
