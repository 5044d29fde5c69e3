package app.vpn2

/**
 * A parsed VPN ruleset. [routes] holds each accepted rule's target, by rule index; the maps and
 * lists point into it: [exactMap] (DOMAIN), [suffixMap] (DOMAIN-SUFFIX), [suffixList]
 * (DOMAIN-KEYWORD, in file order) and [cidrRules] (IP-CIDR). [defaultTarget] is the MATCH/FINAL
 * target (PROXY when the ruleset has none).
 */
data class RouteCache(
    val routes: List<RouteTarget>,
    val exactMap: Map<String, Int>,
    val suffixMap: Map<String, Int>,
    val suffixList: List<Pair<String, Int>>,
    val cidrRules: List<CidrRule>,
    val defaultTarget: RouteTarget,
    val ruleCount: Int,
    val skippedLines: Int,
) {
    companion object {
        @Throws(RuleSetException::class)
        fun parseRuleSet(text: String): RouteCache = RuleSetParserKt.parseRuleSet(text)

        fun parseIpv4(s: String): Long? = RuleSetParserKt.parseIpv4(s)
    }
}
