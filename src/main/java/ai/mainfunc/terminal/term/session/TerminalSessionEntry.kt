package ai.mainfunc.terminal.term.session

/**
 * File-private, so it coexists with the other LOG_TAG constants in this package.
 */
private const val LOG_TAG = "Terminal.Session"
