package app.tasks

import ai.mainfunc.terminal.MainActivity
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Sign-out of a signed-in account, launched by the main screen once the local state is cleared:
 * the stored session is dropped and the sign-in screen comes back.
 */
class ActivityConnectJob(
    private val activity: MainActivity,
    private val session: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("Terminal.Auth", "Signing out session length:${session.length}")
        activity.getAppInstance().sessionManager.logoutManually()
    }
}
