package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.SettingsStore

/** Сеттер ID хоста выхода VPN; null допустим. */
internal class VpnEgressHostIdSetter(
    private val store: SettingsStore,
) : (String?) -> Unit {
    /**
     * A null is passed through unchanged, with nothing substituted in its place.
     */
    override fun invoke(v: String?) { store.setVpnEgressHostId(v) }
}
