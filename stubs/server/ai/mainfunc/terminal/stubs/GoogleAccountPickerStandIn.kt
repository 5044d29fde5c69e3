// A stand-in for Google's account picker behind the framework Credential Manager (a sign-in service,
// not rebuilt; under Robolectric the framework service has no provider and never answers). This
// Robolectric shadow of android.credentials.CredentialManager, listed in robolectric.properties for
// the tests and the start command, answers a Sign in with Google request as the picker does when the
// user picks the account that the setting `terminal.google_account` (an e-mail address) names: a
// Google ID-token credential whose token is an unsigned JWT-shaped token for that account, issued to
// the request's server client id (the API stand-in reads it as such). With no account set, the user
// dismisses the picker; a request without a Google option finds no credential.
package ai.mainfunc.terminal.stubs

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(value = CredentialManager::class, minSdk = 34)
class GoogleAccountPickerStandIn {
    companion object {
        const val ACCOUNT_SETTING = "terminal.google_account"
    }

    @Implementation
    fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        val option = request.credentialOptions.firstOrNull { it.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL }
        val account = System.getProperty(ACCOUNT_SETTING).orEmpty().trim()
        executor.execute {
            when {
                option == null -> callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google sign-in option"))
                account.isEmpty() -> callback.onError(GetCredentialException(GetCredentialException.TYPE_USER_CANCELED, "Account picker dismissed"))
                else -> {
                    val google = GetSignInWithGoogleOption.createFrom(option.credentialRetrievalData)
                    val now = System.currentTimeMillis() / 1000
                    val claims = buildJsonObject {
                        put("iss", "https://accounts.google.com")
                        put("aud", google.serverClientId)
                        put("sub", UUID.nameUUIDFromBytes(account.lowercase().toByteArray()).toString())
                        put("email", account)
                        put("email_verified", true)
                        put("iat", now)
                        put("exp", now + 3600)
                        google.nonce?.let { put("nonce", it) }
                    }
                    val b64 = Base64.getUrlEncoder().withoutPadding()
                    val idToken = b64.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray()) + "." +
                        b64.encodeToString(claims.toString().toByteArray()) + "."
                    val credential = GoogleIdTokenCredential.Builder().setId(account).setIdToken(idToken).build()
                    callback.onResult(GetCredentialResponse(Credential(credential.type, credential.data)))
                }
            }
        }
    }
}
