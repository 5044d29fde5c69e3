package app.tasks

import ai.mainfunc.terminal.App
import kotlin.coroutines.Continuation

/**
 * The VPN ruleset download App gives app.vpn2.RuleSetCache: a GET of the ruleset URL through the API
 * client's external fetch, with a 30 s call timeout and a 2 MiB cap on the ruleset text.
 */
class RuleSetFetcher(
    private val app: App,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : TextStore {
    override suspend fun fetch(url: String): String = app.sessionFactory.getExternal(url, 30L, 2L * 1024 * 1024)
}
