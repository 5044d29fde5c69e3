/*
 * Holds tmux session settings; both agent flags may be true, and TmuxAgentChoice.of then picks
 * CLAUDE.
 */
package ai.mainfunc.terminal.ui.tmux

data class TmuxSessionDraft(
    val name: String,
    val hostId: String,
    val cwd: String?,
    val startupCommand: String?,
    val launchClaude: Boolean,
    val launchOpencode: Boolean,
    val injectTmuxConfig: Boolean,
)
