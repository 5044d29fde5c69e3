package ai.mainfunc.terminal.vpn

/** State of the VPN egress path. */
sealed interface VpnEgressState {
    /** Tunnel active and live. */
    data object Connected : VpnEgressState

    /** Reconnecting; [attempt] is the current reconnect attempt. */
    data class Reconnecting(
        val attempt: Int,
    ) : VpnEgressState

    /** Egress failed with the message [error]. */
    data class Failed(
        val error: String,
    ) : VpnEgressState
}
