package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.ssh.SshClient

/** Forwards updated credentials to the terminal session entry. */
private class AttemptCredentialsUpdater(
    private val entry: TerminalSessionEntry,
) : (SshClient.Credentials) -> Unit {
    /**
     * Being a function type, this can be passed wherever a credentials callback is expected.
     */
    override fun invoke(credentials: SshClient.Credentials) {
        entry.updateCredentials(credentials)
    }
}
