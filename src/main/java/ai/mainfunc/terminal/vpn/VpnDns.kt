package ai.mainfunc.terminal.vpn

import java.net.Inet6Address
import java.net.InetAddress

/** DNS server checks for the VPN settings. */
object VpnDns {
    private val ipv4 = Regex("""(\d{1,3})\.(\d{1,3})\.(\d{1,3})\.(\d{1,3})""")

    /** True when [text] is an IPv4 or IPv6 address literal (no name lookup is made). */
    fun isIpLiteral(text: String): Boolean {
        ipv4.matchEntire(text)?.let { match -> return match.groupValues.drop(1).all { it.toInt() <= 255 } }
        // A string with ':' is parsed by InetAddress as an IPv6 literal, never looked up.
        if (':' !in text || text.any { !(it.isLetterOrDigit() || it == ':' || it == '.') }) return false
        return runCatching { InetAddress.getByName(text) is Inet6Address }.getOrDefault(false)
    }
}
