package app.auth

/**
 * Requests a credential for [request] on the holder's activity, retrying once when no
 * credential is returned, and turns the Google ID token it carries into an [AuthToken].
 */
class GoogleCredentialFetcher(private val holder: AuthRequest,
  private val request: U1.j_2) {
  suspend fun fetch(): AuthToken {
    val result = try {
      holder.credentialManager.k(holder.activity, request)
    } catch (e: V1.e_2) {
      android.util.Log.w(
        "Terminal.GoogleCred",
        "First getCredential call returned NoCredentialException \u2014 retrying once with warm cache",
      )
      // The second attempt is not guarded, so a repeated failure reaches the caller.
      holder.credentialManager.k(holder.activity, request)
    }

    val credential = result.a
    // Any other credential class or type is rejected with IllegalStateException.
    if (credential !is U1.i_2 ||
      credential.a != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL")
    {
      error("Unexpected credential type: ${credential.a} (expected GoogleIdTokenCredential)")
    }

    val google = try {
      f5.l_2.E(credential.b)
    } catch (e: J3.c_2) {
      // Parse failures also surface as IllegalStateException, like the type mismatch above.
      throw IllegalStateException("Failed to parse Google ID token", e)
    }

    android.util.Log.i("Terminal.GoogleCred", "Google id token received email:${google.c}")
    // google.e is used, falling back to google.f only when it is null.
    return AuthToken(google.d, google.c, google.e ?: google.f)
  }
}
