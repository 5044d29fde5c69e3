package ai.mainfunc.terminal.mesh

import kotlin.text.Regex
import kotlin.text.RegexOption

/**
 * Turns raw LocalAPI health strings into an actionable hint. Two patterns
 * are recognised :
 *
 * - **Fake-IP DNS interception** : a health string names an address in
 *   198.18.0.0/15, the range proxy apps use for fake-IP DNS answers, so the
 *   control server can't be reached until the proxy app lets it through.
 * - **Logged out** : state is `NeedsLogin` or a health string says
 *   "logged out".
 */
internal object MeshHealthDiagnosis {

    /** Returns a human hint, or null when no actionable pattern matched. */
    fun diagnose(state: String, health: List<String>): String? {
        // Fake-IP interception is checked before logged-out, so the more specific hint wins when
        // both match.
        val fakeIp = fakeIpInterceptionTarget(health)
        if (fakeIp != null) {
            return "Orbit Link can't reach its control server — an on-device proxy app is " +
                "intercepting its DNS (control resolved to $fakeIp, a fake-IP range). " +
                "Add a DIRECT rule for *.orbitlink.example in the proxy app, then retry."
        }
        if (isLoggedOut(state, health)) {
            return "Orbit Link is signed out — its control server may be unreachable. " +
                "Check VPN/proxy apps, then retry."
        }
        return null
    }

    fun isLoggedOut(state: String, health: List<String>): Boolean {
        if (state == "NeedsLogin") return true
        return health.any { it.contains("logged out", ignoreCase = true) }
    }

    /**
     * Returns the first IPv4 address found in the health strings that lies
     * in 198.18.0.0/15 (RFC 2544 benchmark block, used as a fake-IP range
     * by proxy apps that intercept DNS), as a dotted-quad string.
     */
    fun fakeIpInterceptionTarget(health: List<String>): String? {
        for (line in health) {
            // Only the first fake-IP address is taken from each line, and lines are scanned in
            // order.
            val octets = ipv4Candidates(line).firstOrNull { isFakeIpRange(it) } ?: continue
            return octets.joinToString(".")
        }
        return null
    }

    fun ipv4Candidates(message: String): List<IntArray> {
        val out = mutableListOf<IntArray>()
        for (m in DOTTED_QUAD_RE.findAll(message)) {
            // \d{1,3} accepts values up to 999, so quads with any group outside 0..255, such as
            // 300, are dropped.
            val groups = m.groupValues.drop(1).map { it.toInt() }
            if (groups.any { it !in 0..255 }) continue
            out += groups.toIntArray()
        }
        // IPv4-mapped IPv6 written with hex groups, e.g. `[::ffff:c612:1]`.
        // The last two hex groups are expanded back into a dotted quad.
        for (m in MAPPED_V6_RE.findAll(message)) {
            // For example, c612 and 1 give 0xc6120001, which is 198.18.0.1. A hi value above
            // 0x7fff makes ipv4 negative, but ushr and the 0xff mask still yield octets in 0..255.
            val hi = m.groupValues[1].toInt(16)
            val lo = m.groupValues[2].toInt(16)
            val ipv4 = (hi shl 16) or lo
            out += intArrayOf(
                (ipv4 ushr 24) and 0xff,
                (ipv4 ushr 16) and 0xff,
                (ipv4 ushr 8) and 0xff,
                ipv4 and 0xff,
            )
        }
        return out
    }

    fun isFakeIpRange(octets: IntArray): Boolean {
        if (octets.size != 4) return false
        // The 0xFE mask clears the low bit, so a second octet of 18 or 19 matches: 198.18.x.x
        // through 198.19.x.x.
        return octets[0] == 198 && (octets[1] and 0xFE) == 18 // 198.18.0.0/15 via mask
    }

    // Dotted-quad matches anywhere in the string. Mapped-IPv6 captures the
    // last two hex groups before `]` so the embedded IPv4 can be rebuilt.
    private val DOTTED_QUAD_RE = Regex("""(\d{1,3})\.(\d{1,3})\.(\d{1,3})\.(\d{1,3})""")
    private val MAPPED_V6_RE = Regex("""ffff:(?:[0-9a-fA-F]{1,4}:)*([0-9a-fA-F]{1,4}):([0-9a-fA-F]{1,4})]""", RegexOption.IGNORE_CASE)
}
