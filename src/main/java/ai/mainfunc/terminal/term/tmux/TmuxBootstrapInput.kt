package ai.mainfunc.terminal.term.tmux

/**
 * Bootstrap-script inputs.
 */
data class TmuxBootstrapInput(
    val tmuxName: String,
    val cwd: String? = null,
    val startupCommand: String? = null,
    val launchClaude: Boolean = false,
    val launchOpencode: Boolean = false,
    val injectTmuxConfig: Boolean = false,
)
