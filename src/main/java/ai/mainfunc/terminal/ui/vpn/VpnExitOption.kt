package ai.mainfunc.terminal.ui.vpn

/** One selectable VPN exit option. */
data class VpnExitOption(
    val id: String,
    val label: String,
    val isDrabeRel: Boolean = false,
    val unavailable: Boolean = false,
)
