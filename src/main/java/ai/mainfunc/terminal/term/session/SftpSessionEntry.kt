package ai.mainfunc.terminal.term.session

/**
 * Private top-level, so this name does not clash with the same constant in sibling files.
 */
private const val LOG_TAG = "Terminal.SftpSession"
