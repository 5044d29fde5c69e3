package app.vpn2;

/**
 * Companion of SplitTunnelMode: reads a stored key back as one of the known modes.
 */
public final class SplitTunnelModeCompanion {
    /** A missing or unknown key reads as "all", the mode the VPN uses when none is chosen. */
    public static String fromKey(String key) {
        if ("exclude".equals(key) || "include".equals(key)) {
            return key;
        }
        return "all";
    }
}
