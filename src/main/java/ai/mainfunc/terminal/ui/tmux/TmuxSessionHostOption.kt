/*
 * Pairs a host id with label and subtitle text; equality compares all three fields.
 */
package ai.mainfunc.terminal.ui.tmux

data class TmuxSessionHostOption(
    val id: String,
    val label: String,
    val subtitle: String,
)
