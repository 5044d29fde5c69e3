/*
 * Calls u on the optional connector, then writes one payload to the shell. An IOException fails
 * the session with its message, or with the exception class name when the message is null.
 */
package app.terminal2

import G4.g0_2
import app.terminal.remote.ShellSession
import java.io.IOException

internal class SessionWriteCoroutine(
    private val connector: g0_2?,
    private val shell: ShellSession,
    private val payload: ByteArray,
    private val session: TerminalSession,
    private val epoch: Long,
) {
    suspend operator fun invoke() {
        connector?.u()
        try {
            shell.writeBytes(payload)
        } catch (e: IOException) {
            session.fail(epoch, e.message ?: e.javaClass.simpleName, null)
        }
    }
}
