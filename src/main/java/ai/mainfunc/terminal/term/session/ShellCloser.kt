package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.ssh.SshClient

import kotlinx.coroutines.Job

/** Cancels the pump job (best-effort) then closes the SSH shell. Returns Result. */
private class ShellCloser(
    private val pump: Job,
    private val shell: SshClient.ShellSession,
) {
    suspend operator fun invoke(): Result<Unit> {
        try {
            // A failure while cancelling is swallowed so the shell close below still runs.
            pump.cancel()
        } catch (_: Throwable) {
        }
        // Close errors come back in the Result instead of being thrown.
        return runCatching { shell.close() }
    }
}
