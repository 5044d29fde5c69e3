/*
 * Lifecycle phase of the VPN egress held in VpnStatus; STOPPED is the default.
 */
package app.vpn2;

public enum EgressState {
    STOPPED,
    STARTING,
    RUNNING,
    ERROR
}
