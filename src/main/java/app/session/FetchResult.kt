package app.session

/** Outcome of a GSK key fetch: the key body (OkBody), no key, or a key the server rejected. */
interface FetchResult

object NoKey : FetchResult

/** The server rejected the account key (401 that is not a login response). */
object PendingInfo : FetchResult
