package app.tasks

/**
 * Fetches the text behind an http(s) URL (the VPN ruleset download). The app's implementation is
 * RuleSetFetcher, over the API client's external GET.
 */
fun interface TextStore {
    suspend fun fetch(url: String): String
}
