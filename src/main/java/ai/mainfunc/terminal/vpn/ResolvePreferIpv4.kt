/*
 * Adapts the IPv4-preferring resolver to (String) -> String, the shape resolveAddress takes.
 */
package ai.mainfunc.terminal.vpn

/**
 * Function form of `VpnRepository.Companion::resolvePreferIpv4`.
 */
internal class ResolvePreferIpv4(
    private val receiver: VpnRepository.Companion,
) : (String) -> String {
    override fun invoke(host: String): String = receiver.resolvePreferIpv4(host)
}
