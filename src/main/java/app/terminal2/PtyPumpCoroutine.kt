/*
 * Pumps shell output into the terminal on the IO dispatcher until end of stream. The first read
 * with data reports recovery to the session for this epoch. Each chunk goes to the optional tap
 * and then to the session transport. End of stream hands off to the manager's exit handling, and
 * an IOException fails the session.
 */
package app.terminal2

import app.terminal.remote.ShellSession
import app.capture.OutputTap
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PtyPumpCoroutine(
    private val shell: ShellSession,
    private val session: TerminalSession,
    private val epoch: Long,
    private val tap: OutputTap?,
    private val finisher: TerminalSessionManager,
) {
    suspend operator fun invoke() {
        val buf = ByteArray(8 * 1024)
        withContext(Dispatchers.IO) {
            try {
                var recovered = false
                while (true) {
                    val n = shell.input.read(buf)
                    if (n < 0) break
                    if (!recovered) {
                        recovered = true
                        session.onRecovered(epoch)
                    }
                    // Copied because buf is overwritten by the next read while the tap or
                    // transport may still hold the chunk.
                    val chunk = buf.copyOfRange(0, n)
                    tap?.write(chunk)
                    session.transport.writeBytes(chunk)
                }
                TerminalSessionManager.onShellExited(finisher, session, epoch, shell)
            } catch (e: IOException) {
                session.fail(epoch, e.message ?: e.javaClass.simpleName, null)
            }
        }
    }
}
