package ai.mainfunc.terminal.data.tmux

/** How to end a remote tmux session. */
sealed interface TmuxKillPlan {
    /** No live session — dial the host. */
    data object Dial : TmuxKillPlan

    /** Issue the kill on the already-open terminal session. */
    data class Live(val sessionId: Long) : TmuxKillPlan

    /** Nothing to kill; [reason] tells why. */
    data class Skip(val reason: String) : TmuxKillPlan
}
