/*
 * Callback that resumes a suspended coroutine with a task's Result, discarding it if already
 * cancelled.
 */
package ai.mainfunc.terminal.ui.terminal

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation

internal class ResumeTaskResult(
    private val cont: CancellableContinuation<Result<String?>>,
) : (Result<String?>) -> Unit {
    override fun invoke(result: Result<String?>) {
        cont.resume(result, IgnoreCancellation)
    }
}
