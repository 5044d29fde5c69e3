/*
 * String callback handing the server text unchanged to SettingsStore.setVpnTunDnsServer without
 * parsing or validating it.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сеттер DNS-сервера туннеля. */
internal class VpnTunDnsServerSetter(
    private val store: SettingsStore,
) : (String) -> Unit {
    override fun invoke(v: String) { store.setVpnTunDnsServer(v) }
}
