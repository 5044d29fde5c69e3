/*
 * Refreshes the session and opens the returned auth URL through the navigator, publishing the
 * pending data in loadingState first.
 */
package app.login

import app.auth.Adb2cPending
import app.auth.SessionManager
import app.navigation.Navigator
import app.strings.StringResources
import androidx.compose.runtime.MutableState
class ProfileLoader(
    private val repository: SessionManager,
    private val listener: Navigator,
    private val loadingState: MutableState<Adb2cPending?>,
    private val errorState: MutableState<UiMessage?>,
) {
    suspend fun load() {
        runCatching {
            val pending = repository.refreshSession()
            // This is set before openUrl, so if navigation throws, the failure branch resets it to
            // null.
            loadingState.value = pending
            listener.openUrl(pending.authUrl)
        }.onFailure { error ->
            loadingState.value = null
            errorState.value = StringResources.fromError(error)
        }
    }
}
