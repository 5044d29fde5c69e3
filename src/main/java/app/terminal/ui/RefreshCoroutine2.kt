/*
 * Delegates straight to expire with the same manager and login-attempt state.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import app.auth.LoginAttempt
import app.auth.expire
import app.auth.SessionManager

private suspend fun refresh(manager: SessionManager, state: MutableState<LoginAttempt>) {
	expire(manager, state)
}
