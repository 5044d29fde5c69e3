/*
 * Holds what getIdToken returns: the Google ID token, plus nullable email and display name (given
 * name when no display name).
 */
package ai.mainfunc.terminal.auth

data class GoogleSignInResult(
    val idToken: String,
    val email: String?,
    val displayName: String?,
)
