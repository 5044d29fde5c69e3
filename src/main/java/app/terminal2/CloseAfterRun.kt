/*
 * Closes an SFTP session under a lock, then runs an optional callback.
 */
package app.terminal2

import app.terminal.remote.SftpSession
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext

internal class CloseAfterRun(
    private val onFinish: (() -> Unit)?,
    private val mutex: Mutex,
    private val action: SftpSession,
) {
    suspend operator fun invoke() {
        // NonCancellable lets the close complete even when the caller is cancelled.
        withContext(NonCancellable) { LockedRun(mutex, action).invoke() }
        onFinish?.invoke()
    }
}
