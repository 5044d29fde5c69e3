/*
 * Starts an email-based login and acts on the state the session manager returns. A BrowserState
 * stores its pending data and opens its auth URL. HostRejected and NoSso each set a fixed message
 * in errorState.
 */
package app.login

import ai.mainfunc.terminal.R
import app.auth.BrowserState
import app.auth.NoSso
import app.auth.SessionManager
import app.auth.SsoPending
import app.auth.HostRejected
import app.navigation.Navigator
import app.strings.StringResources
import androidx.compose.runtime.MutableState
class SettingsLoader(
    private val repository: SessionManager,
    private val key: String,
    private val listener: Navigator,
    private val pageState: MutableState<SsoPending?>,
    private val errorState: MutableState<UiMessage?>,
) {
    suspend fun load() {
        runCatching {
            repository.loginWithEmail(key)
        }.fold(
            onSuccess = { state ->
                when (state) {
                    is BrowserState -> {
                        pageState.value = state.pending
                        // openUrl runs inside fold's onSuccess, outside runCatching, so an
                        // exception it throws does not become an error message.
                        listener.openUrl(state.pending.authUrl)
                    }
                    HostRejected -> errorState.value = UiMessage(R.string.error_unauthorized, null)
                    NoSso -> errorState.value = UiMessage(R.string.error_network, null)
                }
            },
            onFailure = { errorState.value = StringResources.fromError(it) },
        )
    }
}
