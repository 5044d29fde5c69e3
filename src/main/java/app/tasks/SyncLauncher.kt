package app.tasks

import ai.mainfunc.terminal.App
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Runs the re-login the sign-in prompt asked for: pending sync is flushed, the open sessions are
 * closed and the expired session is signed out, so the sign-in screen comes back.
 */
class SyncLauncher(
    private val app: App,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        app.sessionManager.reloginAfterGsk { app.tabs.closeAll() }
    }
}
