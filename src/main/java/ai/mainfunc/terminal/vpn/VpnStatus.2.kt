package ai.mainfunc.terminal.vpn

/**
 * True when the state is STARTING or RUNNING, or ERROR while the egress is still known.
 */
val VpnStatus.isTunnelUp: Boolean
    get() = state == VpnRunState.STARTING || state == VpnRunState.RUNNING ||
        (state == VpnRunState.ERROR && egress != null)
