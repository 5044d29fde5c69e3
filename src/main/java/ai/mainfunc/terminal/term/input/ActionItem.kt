/*
 * Bar item that binds its label to one BarAction.
 */
package ai.mainfunc.terminal.term.input

data class ActionItem(
    override val label: String,
    val action: BarAction,
) : BarItem
