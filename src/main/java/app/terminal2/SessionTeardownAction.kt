package app.terminal2

import app.terminal.remote.ShellSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Cleanup that ends the shell, then cancels and joins the job, ignoring failures.
 */
internal class SessionTeardownAction(
   private val shell: ShellSession?,
   private val handle: Job?,
) {
   suspend operator fun invoke(scope: CoroutineScope) {
      // Each step is wrapped on its own, so a failing shell call still lets the job be cancelled
      // and joined.
      shell?.let { runCatching { it.initShell() } }
      handle?.let { runCatching { it.cancel() }; runCatching { it.join() } }
   }
}
