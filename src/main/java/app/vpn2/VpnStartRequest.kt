package app.vpn2

import ai.mainfunc.terminal.ssh.SshClient

/**
 * One VPN start as the UI asks for it: the exit host's SSH [endpoint] and id/label, the engine's
 * DNS mode ("over_tcp" runs DNS over TCP; "virtual" when a ruleset is set) and DNS server, its
 * session cap, the per-app selection and the ruleset (null routes everything through the exit).
 */
data class VpnStartRequest(
    val endpoint: SshClient.Credentials,
    val hostId: String,
    val hostLabel: String,
    val dnsMode: String,
    val dnsServer: String,
    val maxSessions: Int,
    val apps: VpnSettings,
    val routingRules: RouteCache?,
)
