/*
 * No-op cancellation handler for resume that drops the cause, the undelivered result and the
 * context.
 */
package ai.mainfunc.terminal.ui.terminal

import kotlin.Result
import kotlin.coroutines.CoroutineContext

internal object IgnoreCancellation : (Throwable, Result<String?>, CoroutineContext) -> Unit {
    override fun invoke(p1: Throwable, p2: Result<String?>, p3: CoroutineContext) = Unit
}
