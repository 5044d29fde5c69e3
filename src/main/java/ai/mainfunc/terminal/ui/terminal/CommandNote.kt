/*
 * Pairs note text with an optional colour string, which defaults to null.
 */
package ai.mainfunc.terminal.ui.terminal

data class CommandNote(
    val text: String,
    val color: String? = null
)
