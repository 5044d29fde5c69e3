package ai.mainfunc.terminal.data.mesh

/**
 * Client-side mesh broker error.
 */
sealed class MeshBrokerError(message: String, cause: Throwable? = null) : RuntimeException(message, cause) {

    /** HTTP 401 — token rejected. */
    object NotAuthenticated : MeshBrokerError("not authenticated")

    /** HTTP 403 — mesh feature disabled for this account. */
    class FeatureDisabled(val raw: String) : MeshBrokerError("mesh feature disabled for this account")

    /** HTTP 404. */
    object NotFound : MeshBrokerError("not found")

    /** HTTP 409 — device quota exceeded. */
    class QuotaExceeded(val limit: Int) : MeshBrokerError("device quota exceeded (limit $limit)")

    /** HTTP 429 with `data.retry_after` seconds. */
    class RateLimited(val retryAfterSeconds: Int) :
        MeshBrokerError("rate limited — retry in ${retryAfterSeconds}s")

    /** HTTP 503 — headscale unavailable. */
    object HeadscaleUnavailable : MeshBrokerError("headscale unavailable")

    /** Any other HTTP status, a decode failure or a missing envelope data field. */
    class Server(detail: String) : MeshBrokerError("server error: $detail")

    /** Transport failure (status 104). */
    class Network(detail: String) : MeshBrokerError("network error: $detail")
}
