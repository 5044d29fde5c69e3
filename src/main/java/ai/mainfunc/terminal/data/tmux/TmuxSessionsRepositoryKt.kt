@file:JvmName("TmuxSessionsRepositoryKt")

package ai.mainfunc.terminal.data.tmux

/**
 * Tag for log lines written from this file.
 */
private const val LOG_TAG = "Terminal.TmuxRepo"
