package app.vpn2;

/**
 * Split-tunnel mode of the VPN, kept as its string key: "all" (every app goes through the
 * tunnel), "exclude" (the listed apps stay outside) or "include" (only the listed apps go
 * through).
 */
public final class SplitTunnelMode {
    public static final SplitTunnelModeCompanion Companion = new SplitTunnelModeCompanion();
}
