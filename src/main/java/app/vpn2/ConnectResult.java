package app.vpn2;

/**
 * Outcome of loading the VPN ruleset: ReadyState (a ruleset, or none) or FailedDetail.
 */
public abstract class ConnectResult {
}
