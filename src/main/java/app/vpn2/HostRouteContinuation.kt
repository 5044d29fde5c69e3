/*
 * Chooses whether a host and port go to the direct call or the proxy call, using rules from the
 * shared route cache. An IPv4 literal is matched against address ranges, and any other name
 * against exact, parent-domain and substring rules, where the lowest route index wins. An empty
 * host or no match keeps the cache's default target.
 */
package app.vpn2

import java.util.Locale

internal class HostRouteContinuation(
    private val cache: RouteCache,
    private val directCall: suspend (String, Int) -> Any?,
    private val proxyCall: suspend (String, Int) -> Any?
) {
    suspend operator fun invoke(host: String, port: Int): Any? {
        // Trims spaces, then dots, then lowercases, so " Example.COM. " becomes "example.com".
        val normalizedHost = host.trim().trim('.').lowercase(Locale.ROOT)
        var target = cache.defaultTarget

        if (normalizedHost.isNotEmpty()) {
            val ipv4Value = RouteCache.parseIpv4(normalizedHost)
            if (ipv4Value != null) {
                // First range that contains the address wins.
                for (rule in cache.cidrRules) {
                    if (ipv4Value in rule.start..rule.end) {
                        target = cache.routes[rule.index]
                        break
                    }
                }
            } else {
                // Int.MAX_VALUE means no match yet, so any real index beats it.
                var routeIndex = cache.exactMap[normalizedHost] ?: Int.MAX_VALUE
                var suffix = normalizedHost

                // Walk the host and each parent domain, keeping the lowest route index.
                while (true) {
                    val indexedSuffixRoute = cache.suffixMap[suffix]
                    if (indexedSuffixRoute != null && indexedSuffixRoute < routeIndex) {
                        routeIndex = indexedSuffixRoute
                    }
                    // For "a.b.com" the loop looks up "a.b.com", then "b.com", then "com".
                    val dot = suffix.indexOf('.')
                    if (dot < 0) {
                        break
                    }
                    suffix = suffix.substring(dot + 1)
                }

                for ((suffixText, suffixRouteIndex) in cache.suffixList) {
                    // The scan stops at the first entry whose index is not below the current best.
                    if (suffixRouteIndex >= routeIndex) {
                        break
                    }
                    if (normalizedHost.contains(suffixText)) {
                        routeIndex = suffixRouteIndex
                        break
                    }
                }
                if (routeIndex != Int.MAX_VALUE) {
                    target = cache.routes[routeIndex]
                }
            }
        }

        // The chosen call gets the original host, not the normalized one.
        return if (target == RouteTarget.DIRECT) directCall(host, port) else proxyCall(host, port)
    }
}
