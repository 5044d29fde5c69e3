@file:JvmName("TmuxSessionsRepositoryKt")

package ai.mainfunc.terminal.data.tmux

import kotlinx.serialization.json.Json

/**
 * Tag for log lines written from this file.
 */
private const val LOG_TAG = "Terminal.TmuxRepo"

/** Lenient parser for the settings blob: unknown keys and non-strict JSON are accepted. */
internal val lenientJson = Json {
    ignoreUnknownKeys = true
    isLenient = true
}
