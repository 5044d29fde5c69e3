/*
 * Runs SessionCloseAction on the IO dispatcher and then logs the session id.
 */
package app.terminal2

import android.util.Log
import app.terminal.remote.ShellSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

internal class SessionCloseLogger(
   private val session: TerminalSession,
   private val handle: Job?,
   private val shell: ShellSession?,
) {
   suspend operator fun invoke(scope: CoroutineScope) {
      // withContext suspends until the action returns, so the log line is written only after the
      // job cancel and initShell calls have completed.
      withContext(Dispatchers.IO) { SessionCloseAction(handle, shell).invoke(this) }
      Log.i("Terminal.Session", "Closed session id:${session.id}")
   }
}
