/*
 * Runs one sign-in attempt. It gets an ID token for the given email through the credential flow
 * and passes it to the session manager for regional SSO login. On success it changes no state. On
 * failure it sets resultState, and for some errors it first sets userState or errorState.
 */
package app.login

import ai.mainfunc.terminal.auth.GoogleCredentialFlow as AuthRequest
import android.app.Activity
import app.auth.AuthException
import app.auth.SessionManager
import app.auth.SsoPending
import app.auth.SsoRequiredException
import androidx.credentials.exceptions.GetCredentialCancellationException as CancelException
import app.strings.StringResources
import androidx.compose.runtime.MutableState
class LoginFlow(
    private val activity: Activity,
    private val email: String,
    private val repository: SessionManager,
    private val userState: MutableState<String?>,
    private val errorState: MutableState<SsoPending?>,
    private val resultState: MutableState<Any?>,
) {
    suspend fun login() {
        runCatching {
            val loginResponse = AuthRequest(activity, email).getIdToken()
            repository.loginWithRegionalSso(loginResponse.idToken)
        }.onFailure { error ->
            resultState.value = when {
                // A cancelled credential request maps to Done instead of an error message.
                error is CancelException -> Done
                error is SsoRequiredException -> {
                    userState.value = error.loginPath
                    Idle
                }
                error is AuthException -> {
                    // startSsoLogin runs inside onFailure, outside runCatching, so an exception it
                    // throws propagates out of login().
                    errorState.value = repository.startSsoLogin(error.regionalOrigin, null, null)
                    Idle
                }
                else -> StringResources.fromError(error)
            }
        }
    }
}
