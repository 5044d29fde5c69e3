/*
 * Closes an SFTP session while holding the given mutex, on the IO dispatcher.
 */
package app.terminal2

import app.terminal.remote.SftpSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class LockedRun(
    private val mutex: Mutex,
    private val action: SftpSession,
) {
    suspend operator fun invoke(): Result<Unit> {
        mutex.withLock {
            // Exceptions from close become a failed Result; the lock is released on return.
            return withContext(Dispatchers.IO) { runCatching { action.close() } }
        }
    }
}
