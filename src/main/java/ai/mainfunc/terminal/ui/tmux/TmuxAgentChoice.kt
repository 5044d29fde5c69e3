package ai.mainfunc.terminal.ui.tmux

/**
 * TmuxAgentChoice — mutually-exclusive agent selection, collapsing the
 * launchClaude / launchOpencode flags into a single three-way choice.
 */
internal enum class TmuxAgentChoice {
    NONE,
    CLAUDE,
    OPENCODE;

    companion object {
        /**
         * Derive a [TmuxAgentChoice] from the two flags; Claude wins if both
         * are set, and null counts as unset.
         */
        fun of(launchClaude: Boolean?, launchOpencode: Boolean?): TmuxAgentChoice = when {
            // Branch order matters: Claude is checked first, so it wins when both flags are true.
            launchClaude == true -> CLAUDE
            launchOpencode == true -> OPENCODE
            else -> NONE
        }
    }
}
