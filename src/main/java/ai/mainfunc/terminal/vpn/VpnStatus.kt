package ai.mainfunc.terminal.vpn

/**
 * Point-in-time view of the VPN, held in the repository's status flow.
 */
data class VpnStatus(
    val state: VpnRunState = VpnRunState.STOPPED,
    val egress: VpnEgressState? = null,
    val exitHostId: String? = null,
    val exitHostLabel: String? = null,
    val activeConnections: Int = 0,
    val bytesUp: Long = 0L,
    val bytesDown: Long = 0L,
    val lastError: VpnError? = null,
)

/**
 * True when the state is STARTING or RUNNING, or ERROR while the egress is still known.
 */
val VpnStatus.isTunnelUp: Boolean
    get() = state == VpnRunState.STARTING || state == VpnRunState.RUNNING ||
        (state == VpnRunState.ERROR && egress != null)
