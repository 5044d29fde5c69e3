/*
 * Loads the session store and stores SentEmail with the request's email, or an ErrorMessage
 * resource id when ApiException, SessionExpired or P4.d_2 is thrown; target changes only after
 * loading ends.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import app.net.ApiException
import app.session.SessionExpired
import app.auth.SessionManager

private suspend fun loadStatus(
	manager: SessionManager,
	request: CheckEmailRequest,
	target: MutableState<CheckEmailState>,
) {
	val loaded = try {
		manager.sessionStore.load()
		SentEmail(request.email)
	} catch (e: ApiException) {
		ErrorMessage(2131689533)
	} catch (e: SessionExpired) {
		ErrorMessage(2131689532)
	} catch (e: P4.d_2) {
		ErrorMessage(2131689533)
	}
	target.value = loaded
}
