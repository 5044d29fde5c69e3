package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.ssh.SshClient

/**
 * One-shot exec of [command] over a freshly dialed connection.
 */
internal suspend fun execTmuxCommand(
    creds: SshClient.Credentials,
    command: String,
): SshClient.ExecResult = SshClient().execOnce(creds, command, 10_000L)
