package ai.mainfunc.terminal.term.tmux

/**
 * OSC 9999 notification payload.
 *
 * The sequence is terminated either by BEL (`\x07`) or by ESC+\\ (ST).
 *
 * Optional `tmux*` fields carry window targeting context; any of them
 * may be missing.
 */
data class Osc9999Notification(
    val v: Int,
    val source: String,
    val sourceId: String,
    val event: String,
    val title: String,
    val body: String?,
    val tmuxSocket: String? = null,
    val tmuxSession: String? = null,
    val tmuxWindowId: String? = null,
    val tmuxWindowIndex: Int? = null,
    val tmuxWindowName: String? = null,
)
