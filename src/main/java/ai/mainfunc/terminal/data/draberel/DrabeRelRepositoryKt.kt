@file:JvmName("DrabeRelRepositoryKt")

package ai.mainfunc.terminal.data.draberel

/** Minimum gap between unforced refreshes. */
internal const val MIN_REFRESH_INTERVAL_MS = 60_000L

/**
 * Logcat tag for every cloud VM log line in this package.
 */
internal const val LOG_TAG = "Terminal.DrabeRel"
