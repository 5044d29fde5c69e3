/*
 * Int callback passing the font size unchanged to SettingsStore.setTerminalFontSize; no range
 * check is done here.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сеттер [SettingsStore.terminalFontSize]. */
internal class TerminalFontSizeSetter(
    private val store: SettingsStore,
) : (Int) -> Unit {
    override fun invoke(v: Int) { store.setTerminalFontSize(v) }
}
