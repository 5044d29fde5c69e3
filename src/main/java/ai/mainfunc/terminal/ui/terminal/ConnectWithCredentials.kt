package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.ssh.SftpClient
import ai.mainfunc.terminal.ssh.SshClient

/** Open an SFTP session from credentials that are already resolved. */
private suspend fun connectWithCredentials(
    credentials: SshClient.Credentials,
): SftpClient.SftpSession =
    SftpClient().connect(credentials)
