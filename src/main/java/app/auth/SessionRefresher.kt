/*
 * Calls mintToken on the session token manager with forceRefresh set to false.
 */
package app.auth

import app.terminal.gsk.GskTokenManager as SessionTokenManager

internal class SessionRefresher(private val session: SessionTokenManager) {
  suspend fun refresh() {
    session.mintToken(forceRefresh = false)
  }
}
