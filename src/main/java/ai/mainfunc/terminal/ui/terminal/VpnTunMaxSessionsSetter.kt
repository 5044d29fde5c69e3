/*
 * Int callback passing the session limit unchanged to SettingsStore.setVpnTunMaxSessions, with no
 * bounds check here.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сеттер потолка TUN-сессий. */
internal class VpnTunMaxSessionsSetter(
    private val store: SettingsStore,
) : (Int) -> Unit {
    override fun invoke(v: Int) { store.setVpnTunMaxSessions(v) }
}
