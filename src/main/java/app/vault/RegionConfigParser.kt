/*
 * Parses a JSON region-directory document into a RegionalDirectoryCandidate, returning null at the
 * first failed check instead of throwing. parseRegionConfig checks the canonical origin, the size,
 * the header fields, then each region and its hosts. Codes and hosts go into insertion-ordered
 * sets, so a repeat rejects the document and the output keeps document order. readLong and
 * readString are the strict field readers it relies on.
 */
package app.vault

import app.auth.RegionalDirectory
import app.auth.RegionalDirectoryCandidate
import app.auth.UrlOrigins
import java.util.regex.Pattern
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.longOrNull

/**
 * The region-directory document parser the sign-in's regional lookup calls, moved here from the
 * R8-merged AbstractDecoder bag (which stays out of the build).
 */
object RegionConfigParser {
    /** Parses and validates a region configuration document for [canonical]; null when anything is off. */
    @JvmStatic
    fun parseRegionConfig(raw: String, canonical: String): RegionalDirectoryCandidate? {
        // Only origins listed in RegionalDirectory.canonicalOrigins are accepted; any other origin
        // returns null before the document is read.
        if (!RegionalDirectory.canonicalOrigins.contains(canonical)) {
            return null
        }
        val bytes = raw.toByteArray(Charsets.UTF_8)
        // The cap counts UTF-8 bytes, not chars: 40000 two-byte characters make 80000 bytes and
        // are rejected.
        if (bytes.size > 65536) {
            return null
        }
        // Malformed JSON, reported as IllegalArgumentException, and a root that is not an object
        // both end in null.
        val root = try {
            Json.parseToJsonElement(raw) as? JsonObject
        } catch (e: IllegalArgumentException) {
            null
        } ?: return null
        // The document must declare the environment that matches its origin: "prod" for that one
        // origin, "dev" for every other accepted origin.
        val environment = if (canonical == "https://www.product.example") "prod" else "dev"
        val revision = readLong(root, "revision") ?: return null
        val ttlSeconds = readLong(root, "ttl_seconds") ?: return null
        val schemaVersion = readLong(root, "schema_version")
        // Passes only when schema_version is 1, revision is positive and ttl_seconds is 1 to 300
        // (300 passes; 0 or 301 fails). environment and canonical_origin must also match exactly.
        if (schemaVersion == null || schemaVersion != 1L || revision <= 0L || 1L > ttlSeconds ||
            ttlSeconds >= 301L || readString(root.get("environment")) != environment ||
            readString(root.get("canonical_origin")) != canonical
        ) {
            return null
        }
        val regions = root.get("regions") as? JsonArray ?: return null
        val regionList = regions
        // An empty regions array passes this cap but then fails the required-host check, since no
        // hosts were collected.
        if (regionList.size > 64) {
            return null
        }
        val codes = LinkedHashSet<String>()
        val hosts = LinkedHashSet<String>()
        for (element in regionList) {
            val region = element as? JsonObject ?: return null
            val code = readString(region.get("code")) ?: return null
            val ssoOnly = region.get("sso_only") as? JsonPrimitive ?: return null
            // code must be a lowercase letter followed by lowercase letters, digits, '_' or '-',
            // and must not repeat. sso_only must be an unquoted true or false, and login_path must
            // be exactly "/login_sso".
            val pattern = Pattern.compile("[a-z][a-z0-9_-]*")
            if (!(pattern.matcher(code).matches() && codes.add(code) && !ssoOnly.isString && ssoOnly.booleanOrNull != null &&
                    readString(region.get("login_path")) == "/login_sso")
            ) {
                return null
            }
            val hostArray = region.get("hosts") as? JsonArray ?: return null
            val hostList = hostArray
            // Each region needs at least one host.
            if (hostList.isEmpty()) {
                return null
            }
            for (hostElement in hostList) {
                val host = readString(hostElement) ?: return null
                // validateHost returning null rejects the host. A host repeated across regions
                // fails hosts.add, and the total over all regions is capped at 128.
                if (UrlOrigins.validateHost("https://$host", canonical) == null || !hosts.add(host) || hosts.size > 128) {
                    return null
                }
            }
        }
        // All four fixed host labels under the environment's domain must appear, in any region.
        val domain = if (environment == "prod") "product.example" else "staging.example"
        val requiredHosts = listOf("jpw", "wwj", "secc2", "tenant").map { it + "." + domain }
        if (!hosts.containsAll(requiredHosts)) {
            return null
        }
        val origins = hosts.map { "https://$it" }
        // ttl becomes milliseconds, e.g. 300 s gives 300000.
        return RegionalDirectoryCandidate(ArrayList(origins), ttlSeconds * 1000, revision)
    }

    /** Reads a non-negative integer given as an unquoted JSON number. */
    @JvmStatic
    fun readLong(obj: JsonObject, key: String): Long? {
        val primitive = obj.get(key) as? JsonPrimitive ?: return null
        var result: Long? = null
        // Quoted numbers ("5") are rejected. -5 and 1.5 fail the digit pattern, and a digit run
        // too large for Long makes longOrNull null.
        if (!primitive.isString) {
            val pattern = Pattern.compile("[0-9]+")
            val content = primitive.content
            if (pattern.matcher(content).matches()) {
                result = primitive.longOrNull
            }
        }
        return result
    }

    /** Reads a JSON string value; null for anything else. */
    @JvmStatic
    fun readString(element: JsonElement?): String? {
        // Numbers, booleans and JsonNull are primitives that are not strings, so they give null.
        val primitive = element as? JsonPrimitive ?: return null
        return if (primitive.isString) primitive.content else null
    }
}
