package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.ssh.SshClient

/** Forwards updated credentials to the SFTP session entry. */
private class SftpCredentialsUpdater(
    private val entry: SftpSessionEntry,
) : (SshClient.Credentials) -> Unit {
    override fun invoke(credentials: SshClient.Credentials) {
        // Credentials are handed to the SFTP entry unchanged.
        entry.updateCredentials(credentials)
    }
}
