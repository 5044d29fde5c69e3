/*
 * Cancels the job and ignores any throw, then calls initShell on the shell and returns that
 * outcome as a Result.
 */
package app.terminal2

import app.terminal.remote.ShellSession
import kotlinx.coroutines.Job

internal class ShellDisposeCoroutine(
    private val closable: Job,
    private val shell: ShellSession,
) {
    suspend operator fun invoke(): Result<Unit> {
        runCatching { closable.cancel() }
        return runCatching { shell.initShell() }
    }
}
