package ai.mainfunc.terminal.diagnostics

/**
 * Same tag as Diagnostics.kt, so one logcat filter catches both.
 */
private const val LOG_TAG = "Terminal.Diag"
