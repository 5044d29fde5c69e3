/*
 * String callback passing the DNS mode unchanged to SettingsStore.setVpnTunDnsMode without
 * checking it.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сеттер DNS-режима туннеля. */
internal class VpnTunDnsModeSetter(
    private val store: SettingsStore,
) : (String) -> Unit {
    override fun invoke(mode: String) { store.setVpnTunDnsMode(mode) }
}
