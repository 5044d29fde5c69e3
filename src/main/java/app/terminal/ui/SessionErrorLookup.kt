/*
 * Starts a local port forward and turns a failure into a localized message. A
 * session_not_connected failure gets the session error string, and any other failure gets a row
 * string with the attempt number. Success returns null.
 */
package app.terminal.ui

import android.content.Context
import app.terminal.remote.PortForwardManager

class SessionErrorLookup(private val connector: PortForwardManager, private val context: Context) : suspend (Long, Int, String, Int) -> String? {
  override suspend fun invoke(sessionId: Long, attempt: Int, host: String, port: Int): String? {
    val error: String? = connector.startLocalForward(sessionId, attempt, host, port).exceptionOrNull()?.let { failure ->
      if (failure.message == "session_not_connected") context.getString(R.string.remote_connect_session_error)
      else context.getString(R.string.remote_connect_failed_row, attempt)
    }
    return error
  }
}
