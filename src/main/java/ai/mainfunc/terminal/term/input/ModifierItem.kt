/*
 * A bar item whose armed look and tap action both work on the shared ModifierKeyState.
 */
package ai.mainfunc.terminal.term.input

data class ModifierItem(
    override val label: String,
    val isArmed: (ModifierKeyState) -> Boolean,
    val onTap: (ModifierKeyState) -> Unit,
) : BarItem
