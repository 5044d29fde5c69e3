/*
 * Int callback handing the margin value unchanged to SettingsStore.setTerminalHorizontalMargin; no
 * clamping or validation is done here.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сеттер [SettingsStore.terminalHorizontalMargin]. */
internal class TerminalHorizontalMarginSetter(
    private val store: SettingsStore,
) : (Int) -> Unit {
    override fun invoke(v: Int) { store.setTerminalHorizontalMargin(v) }
}
