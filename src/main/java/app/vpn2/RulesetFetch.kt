/*
 * Fetches a ruleset over HTTPS, parses it and caches the body. If the network fails, it falls back
 * to the cached copy, but only when that copy was saved for the same URL. Bad URLs and unparsable
 * fresh bodies fail at once.
 */
package app.vpn2

import android.util.Log
import java.io.IOException

class RulesetFetch(private val url: String, private val rulesetStore: RuleSetCache) {
    suspend fun fetch(): ConnectResult {
        val canonical = url.trim().toString()
        // A blank URL is not an error: it yields ReadyState with no ruleset.
        if (canonical.isEmpty()) return ReadyState(null)
        if (!canonical.startsWith("https://", false)) return FailedDetail("only https:// ruleset URLs are supported")
        val body: String
        try {
            body = rulesetStore.store.fetch(canonical)
        } catch (e: IOException) {
            // Only IOException reaches the cache fallback.
            return fallback(canonical, e.message ?: "network error")
        } catch (e: IllegalArgumentException) {
            return FailedDetail("invalid ruleset URL: ".toString() + e.message)
        }
        val parsed: RouteCache
        try {
            parsed = RouteCache.parseRuleSet(body)
        } catch (e: RuleSetException) {
            return FailedDetail("ruleset invalid: ".toString() + e.message)
        }
        try {
            // A failed cache write is only logged; the freshly parsed ruleset is still returned.
            RuleSetCache.save(rulesetStore, canonical, body)
        } catch (e: IOException) {
            Log.e("Terminal.Vpn", "VPN ruleset cache write failed error:${e.message}")
        }
        Log.i("Terminal.Vpn", "VPN ruleset fetched rule_count:${parsed.ruleCount} skipped_lines:${parsed.skippedLines} bytes:${body.length}")
        return ReadyState(parsed)
    }

    private fun fallback(canonical: String, errorMessage: String): ConnectResult {
        val cachedUrl = try {
            if (rulesetStore.urlFile.exists()) rulesetStore.urlFile.readText() else null
        } catch (e: IOException) {
            null
        }
        // A missing or unreadable URL file gives null, so the cache counts only for the exact URL
        // it was saved under.
        if (cachedUrl != canonical) {
            Log.e("Terminal.Vpn", "VPN ruleset fetch failed, no usable cache error:$errorMessage")
            return FailedDetail(errorMessage)
        }
        val cacheFile = rulesetStore.cacheFile
        if (!cacheFile.exists()) {
            Log.e("Terminal.Vpn", "VPN ruleset fetch failed, no usable cache error:$errorMessage")
            return FailedDetail(errorMessage)
        }
        val cachedBody = try {
            cacheFile.readText()
        } catch (e: IOException) {
            Log.e("Terminal.Vpn", "VPN ruleset cache unreadable error:${e.message}")
            return FailedDetail(errorMessage)
        }
        val cached = try {
            RouteCache.parseRuleSet(cachedBody)
        } catch (e: RuleSetException) {
            // A corrupt cache reports the original network error, not the parse error.
            return FailedDetail(errorMessage)
        }
        Log.w("Terminal.Vpn", "VPN ruleset fetch failed, using cached copy rule_count:${cached.ruleCount} error:$errorMessage")
        // Returns the cached ruleset together with a true flag and the network error message.
        return ReadyState(cached, true, errorMessage)
    }
}
