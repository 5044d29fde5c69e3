package app.terminal2

import app.terminal.remote.ShellSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Cancels the job, then ends the shell, ignoring failures.
 */
internal class SessionCloseAction(
   private val handle: Job?,
   private val shell: ShellSession?,
) {
   suspend operator fun invoke(scope: CoroutineScope) {
      // Cancel is not followed by join, so this returns without waiting for the job to finish.
      handle?.let { runCatching { it.cancel() } }
      shell?.let { runCatching { it.initShell() } }
   }
}
