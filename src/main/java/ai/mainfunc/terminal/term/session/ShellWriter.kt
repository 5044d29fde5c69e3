package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.ssh.SshClient

import java.io.IOException

/** Writes bytes to the shell, routing IO failures to the owning entry. */
private class ShellWriter(
    private val shell: SshClient.ShellSession,
    private val bytes: ByteArray,
    private val entry: TerminalSessionEntry,
    private val epoch: Long,
) {
    suspend operator fun invoke() {
        try {
            shell.write(bytes)
        } catch (e: IOException) {
            // Only IOException is routed to the entry, tagged with this writer's epoch; other
            // exceptions propagate. A null message falls back to the exception class name.
            entry.fail(epoch, e.message ?: e.javaClass.simpleName)
        }
    }
}
