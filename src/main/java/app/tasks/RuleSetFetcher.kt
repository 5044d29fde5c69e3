package app.tasks

import ai.mainfunc.terminal.App
import kotlin.coroutines.Continuation

/** The VPN ruleset download App gives app.vpn2.RuleSetCache: a GET of the ruleset URL through the API client. */
class RuleSetFetcher(
    private val app: App,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : TextStore {
    override suspend fun fetch(url: String): String = app.sessionFactory.getExternal(url)
}
