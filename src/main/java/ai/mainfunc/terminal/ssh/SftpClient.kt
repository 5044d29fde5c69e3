package ai.mainfunc.terminal.ssh

/**
 * Tag shared by all log messages from the SFTP client.
 */
private const val LOG_TAG = "Terminal.SFTP"
