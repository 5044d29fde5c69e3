/*
 * Calls initShell on the shell and discards any exception.
 */
package app.terminal2

import app.terminal.remote.ShellSession

internal class ShellInvokeCoroutine(
    private val shell: ShellSession,
) {
    suspend operator fun invoke() {
        runCatching { shell.initShell() }
    }
}
