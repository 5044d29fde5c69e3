package ai.mainfunc.terminal.ui.vpn

import app.vpn2.EgressState
import app.vpn2.VpnStatus

/** True when the state is STARTING or RUNNING, or ERROR while the egress is still known. */
fun isTunnelUp(status: VpnStatus): Boolean =
    status.state == EgressState.STARTING || status.state == EgressState.RUNNING ||
        (status.state == EgressState.ERROR && status.egress != null)
