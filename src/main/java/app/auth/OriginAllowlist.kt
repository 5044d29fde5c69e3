package app.auth

import java.net.URI
import java.net.URISyntaxException

/**
 * Decides which https origins belong to an environment origin: a fixed set of hosts
 * per environment origin, plus hosts held in a time-limited cache.
 */
internal object OriginAllowlist {
  private val ALLOWED_ORIGINS: Map<String, Set<String>> = mapOf(
    "https://www.first-env.example" to setOf(
      "r1.first-env.example",
      "r2.first-env.example",
      "r3.first-env.example",
      "r4.first-env.example",
    ),
    "https://www.second-env.example" to setOf(
      "r1.second-env.example",
      "r2.second-env.example",
      "r3.second-env.example",
      "r4.second-env.example",
    ),
  )

  val cache = RegionHostCache().apply { source = NoOpHolder.INSTANCE }

  fun isAllowed(originStr: String?, defaultOrigin: String): Boolean {
    // An exact match with the environment origin passes without further checks.
    if (originStr == defaultOrigin) return true
    if (originStr == null) return false
    val stripped = originStr.removePrefix("https://")
    // Require https, and the host after the scheme must map back to exactly this origin.
    if (!originStr.startsWith("https://")) return false
    val rebuilt = toAllowedOrigin(stripped, defaultOrigin)
    return rebuilt == originStr
  }

  /**
   * Returns the allowed origin of [declaredHost] when it is a plain https URL (no user
   * info, port or fragment) whose raw path is [finalPath]; otherwise null.
   */
  fun originForPath(declaredHost: String?, finalPath: String?,
    defaultOrigin: String): String? {
    if (declaredHost.isNullOrEmpty()) return null
    val declaredUri = try {
      URI(declaredHost)
    } catch (e: URISyntaxException) {
      return null
    }
    // An explicit port, even 443, rejects the URL.
    if (declaredUri.scheme != "https" ||
      declaredUri.rawUserInfo != null ||
      declaredUri.port != -1 ||
      declaredUri.rawFragment != null ||
      declaredUri.rawPath != finalPath)
    {
      return null
    }
    return toAllowedOrigin(declaredUri.host, defaultOrigin)
  }

  fun toAllowedOrigin(host: String?, defaultOrigin: String): String? {
    if (host.isNullOrEmpty()) return null
    // Fixed hosts need no cache and never expire; an unknown environment origin has none.
    if (ALLOWED_ORIGINS[defaultOrigin]?.contains(host) == true) return "https://$host"
    // Otherwise accept hosts from the cached entry for this origin while it is valid.
    val cached = synchronized(cache) {
      val entry = cache.entries[defaultOrigin]
      if (entry == null) {
        emptySet<String>()
      } else if (cache.clock() >= entry.issuedAt && cache.clock() < entry.expiresAt) {
        entry.hosts
      } else {
        emptySet<String>()
      }
    }
    if (!cached.contains(host)) return null
    return "https://$host"
  }

  /**
   * Returns true for a null or already allowed host. Otherwise, if the host passes
   * [RegionHostCache.validateHost], refreshes the cache for [environment] and checks again.
   */
  suspend fun checkOrigin(origin: String?, environment: String): Boolean {
    // A null origin counts as allowed here, unlike in isAllowed.
    if (origin == null) return true
    if (toAllowedOrigin(origin, environment) != null) return true
    // origin is a bare host, so the scheme is added for validation.
    val httpsOrigin = "https://$origin"
    if (UrlOrigins.validateHost(httpsOrigin, environment) == null) return false
    // Only hosts that pass validateHost trigger a refresh.
    cache.refresh(environment)
    // Still false if the refreshed entry lacks the host or is already expired.
    return toAllowedOrigin(origin, environment) != null
  }
}
