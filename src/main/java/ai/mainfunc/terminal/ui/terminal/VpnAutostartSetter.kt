/*
 * Boolean callback forwarding each value unchanged to SettingsStore.setVpnAutostart; it keeps no
 * state of its own.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сеттер [SettingsStore.vpnAutostart]. */
internal class VpnAutostartSetter(
    private val store: SettingsStore,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        store.setVpnAutostart(v)
    }
}
