/*
 * Finishes a login callback by handing the callback parameters and the pending login to the
 * session manager, then routing the outcome into Compose states. A ContinueSsoState passes its
 * pending SSO data to resultState. NotFound marks errorState as Done, and Empty changes nothing.
 */
package app.login

import app.auth.ContinueSsoState
import app.auth.Empty
import app.auth.NotFound
import app.auth.PendingLogin
import app.auth.SessionManager
import app.auth.SsoPending
import app.auth.SsoRequiredException
import app.strings.StringResources
import androidx.compose.runtime.MutableState
class PolicyChecker(
    private val repository: SessionManager,
    private val params: Map<String, String>,
    private val request: PendingLogin,
    private val resultState: MutableState<SsoPending?>,
    private val errorState: MutableState<Any?>,
    private val tokenState: MutableState<String?>,
) {
    suspend fun check() {
        runCatching {
            repository.handleLoginCallback(
                params = params,
                pending = request,
            )
        }.onSuccess { lookup ->
            when (lookup) {
                is ContinueSsoState -> resultState.value = lookup.pending
                NotFound -> errorState.value = Done
                Empty -> Unit
            }
        }.onFailure { error ->
            errorState.value = when (error) {
                is SsoRequiredException -> {
                    // An SSO-required error stores its login path in tokenState and leaves
                    // errorState at Idle. Any other error becomes a message from StringResources.
                    tokenState.value = error.loginPath
                    Idle
                }
                else -> StringResources.fromError(error)
            }
        }
    }
}
