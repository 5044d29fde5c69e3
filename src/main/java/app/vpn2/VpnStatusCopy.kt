package app.vpn2

/** Copy of this VpnStatus with the named fields replaced (VpnStatus is Java: no data-class copy). */
fun VpnStatus.copy(
    state: EgressState = this.state,
    egress: ConnectionEvent? = this.egress,
    exitHostId: String? = this.exitHostId,
    exitHostLabel: String? = this.exitHostLabel,
    activeConnections: Int = this.activeConnections,
    bytesUp: Long = this.bytesUp,
    bytesDown: Long = this.bytesDown,
    lastError: EgressError? = this.lastError,
): VpnStatus = VpnStatus(state, egress, exitHostId, exitHostLabel, activeConnections, bytesUp, bytesDown, lastError)
