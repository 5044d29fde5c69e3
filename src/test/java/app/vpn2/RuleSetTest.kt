/*
 * Tests rule-set parsing and routing through HostRouteContinuation, then fetching a rule set by
 * URL with a file cache that serves the last good copy of that URL when the download fails.
 */
package app.vpn2

import app.tasks.TextStore
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RuleSetTest {
    @get:Rule val tmp = TemporaryFolder()

    /**
     * Routes a host on port 443 with the given rules and two callbacks, one answering DIRECT and
     * one PROXY.
     */
    private suspend fun route(rules: RouteCache, host: String) =
        HostRouteContinuation(rules, { _, _ -> RouteTarget.DIRECT }, { _, _ -> RouteTarget.PROXY })(host, 443)

    @Test
    fun rulesRouteHostsByDomainSuffixKeywordAndCidrUpToTheFinalRule() = runBlocking {
        val rules = RouteCache.parseRuleSet(
            """
            # comment
            DOMAIN,exact.example.com,DIRECT
            DOMAIN-SUFFIX,corp.example,direct
            DOMAIN-KEYWORD,tracker,DIRECT
            IP-CIDR,10.0.0.0/8,DIRECT
            IP-CIDR,10.1.0.0/16,PROXY
            IP-CIDR,10.0.0.0/40,DIRECT
            DOMAIN,bad-target.example,ELSEWHERE
            MATCH,PROXY
            DOMAIN,after-final.example,DIRECT
            """.trimIndent(),
        )
        // Of the ten lines, the comment is ignored, MATCH sets the final target, and the five
        // valid DOMAIN, DOMAIN-SUFFIX, DOMAIN-KEYWORD and IP-CIDR lines count as rules; a
        // lowercase target like direct is accepted.
        assertEquals(5, rules.ruleCount)
        // Skipped: the /40 prefix, the unknown target ELSEWHERE, and the line after MATCH.
        assertEquals(3, rules.skippedLines)
        // Case and a trailing dot are ignored.
        assertEquals(RouteTarget.DIRECT, route(rules, "Exact.Example.com."))
        // DOMAIN matches the exact name only, so the subdomain falls through to MATCH.
        assertEquals(RouteTarget.PROXY, route(rules, "sub.exact.example.com"))
        assertEquals(RouteTarget.DIRECT, route(rules, "a.b.corp.example"))
        // The suffix matches only on a label boundary.
        assertEquals(RouteTarget.PROXY, route(rules, "notcorp.example"))
        assertEquals(RouteTarget.DIRECT, route(rules, "cdn.tracker.net"))
        // The first range in file order that holds the address wins.
        assertEquals(RouteTarget.DIRECT, route(rules, "10.1.2.3"))
        // No range holds this address, so MATCH applies.
        assertEquals(RouteTarget.PROXY, route(rules, "11.0.0.1"))
        assertEquals(RouteTarget.PROXY, route(rules, "after-final.example"))
        // FINAL is accepted in place of MATCH.
        assertEquals(RouteTarget.DIRECT, route(RouteCache.parseRuleSet("FINAL,DIRECT"), "any.example"))
    }

    @Test
    fun fetchTakesHttpsOnlyAndFallsBackToTheCacheOfTheSameUrl() = runBlocking {
        var body: String? = "DOMAIN,a.example,DIRECT"
        // The store returns body, or throws IOException "offline" once body is null.
        val cache = RuleSetCache(tmp.root, TextStore { body ?: throw IOException("offline") })
        assertEquals(
            FailedDetail("only https:// ruleset URLs are supported"),
            RulesetFetch("http://rules.example/r.txt", cache).fetch(),
        )
        // A blank URL means no rule set, not a failure.
        assertEquals(ReadyState(null), RulesetFetch("  ", cache).fetch())
        val fresh = RulesetFetch("https://rules.example/r.txt", cache).fetch() as ReadyState
        assertEquals(1, fresh.ruleSet!!.ruleCount)
        assertFalse(fresh.fromCache)

        body = null
        // The same URL falls back to its cached copy and keeps the download error.
        val cached = RulesetFetch("https://rules.example/r.txt", cache).fetch() as ReadyState
        assertEquals(fresh.ruleSet, cached.ruleSet)
        assertTrue(cached.fromCache)
        assertEquals("offline", cached.fetchError)
        // The cache is per URL, so another URL has nothing to fall back on.
        assertEquals(FailedDetail("offline"), RulesetFetch("https://other.example/r.txt", cache).fetch())
    }
}
