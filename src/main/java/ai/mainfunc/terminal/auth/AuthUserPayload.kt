/*
 * Optional user profile fields, each of which defaults to null.
 */
package ai.mainfunc.terminal.auth

data class AuthUserPayload(
    val userId: String? = null,
    val email: String? = null,
    val displayName: String? = null,
    val avatarUrl: String? = null,
)
