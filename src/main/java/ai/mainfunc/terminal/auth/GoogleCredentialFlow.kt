package ai.mainfunc.terminal.auth

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.NoCredentialException

import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val LOG_TAG = "Terminal.GoogleCred"

/**
 * Get a Google ID token without launching a browser tab.
 *
 * Uses Credential Manager with [GetSignInWithGoogleOption], which either signs in silently with a
 * cached Google account or shows the native account picker.
 *
 * The server must verify the returned ID token and enforce its `aud`/`iss` claims.
 */
class GoogleCredentialFlow(
    private val activity: Activity,
    private val webClientId: String,
) {

    companion object {
        /**
         * Returns true if a [CredentialManager] can be created for [context]; the login UI can use
         * this to hide the "Sign in with Google" button rather than failing on tap.
         */
        fun isAvailable(context: Context): Boolean = runCatching {
            // Only checks that construction succeeds; it says nothing about whether an account
            // exists or sign-in will work.
            CredentialManager.create(context)
        }.isSuccess
    }

    private val manager = CredentialManager.create(activity)

    /**
     * Runs the sign-in flow on the main thread. Returns the ID token with the account's email and
     * display name on success.
     * Throws [androidx.credentials.exceptions.GetCredentialException] on
     * cancellation or upstream failure.
     *
     * A first [CredentialManager.getCredential] call can return [NoCredentialException] even though
     * an account is there, so that case is retried once.
     */
    suspend fun getIdToken(): GoogleSignInResult {
        // Checked before building the request, so an unset client id fails fast with
        // IllegalArgumentException and no account picker is shown.
        if (webClientId.isBlank() || webClientId.startsWith("REPLACE")) {
            throw IllegalArgumentException(
                "google_web_client_id is not configured",
            )
        }

        // Single-flow: always `GetSignInWithGoogleOption`, which covers both the account picker
        // for first-time users and silent sign-in for cached users.
        //
        // The retry-once handles the first-call Credential Manager race
        // (returns NoCredentialException once, fine on second call).
        val signInOption = GetSignInWithGoogleOption.Builder(webClientId).build()
        val request = GetCredentialRequest.Builder()
            .addCredentialOption(signInOption)
            .build()

        // The picker is shown against [activity], so the whole flow runs on Dispatchers.Main
        // whatever the caller's dispatcher is.
        return withContext(Dispatchers.Main) {
            // Only NoCredentialException is retried, and only once; a second failure, cancellation
            // or any other GetCredentialException reaches the caller.
            var result = try {
                manager.getCredential(activity, request)
            } catch (t: NoCredentialException) {
                Log.w(LOG_TAG, "First getCredential call returned NoCredentialException — retrying once with warm cache")
                manager.getCredential(activity, request)
            }
            val credential = result.credential

            // Sign in with Google returns its token as a CustomCredential of this type; anything
            // else is rejected before parsing.
            if (credential !is CustomCredential ||
                credential.type != GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {
                throw IllegalStateException(
                    "Unexpected credential type: ${credential.type} (expected GoogleIdTokenCredential)",
                )
            }

            // Parse failures become IllegalStateException with the cause kept, the same type as
            // the wrong-credential case above.
            val googleCred: GoogleIdTokenCredential = try {
                GoogleIdTokenCredential.createFrom(credential.data)
            } catch (t: GoogleIdTokenParsingException) {
                throw IllegalStateException("Failed to parse Google ID token", t)
            }

            Log.i(LOG_TAG, "Google id token received email:${googleCred.id}")
            // displayName falls back to givenName; when both are absent it is null.
            GoogleSignInResult(
                idToken = googleCred.idToken,
                email = googleCred.id,
                displayName = googleCred.displayName ?: googleCred.givenName,
            )
        }
    }
}
