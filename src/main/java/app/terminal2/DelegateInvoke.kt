/*
 * Runs a supplied suspending function against a fixed SFTP session and returns its result.
 */
package app.terminal2

import app.terminal.remote.SftpSession

internal class DelegateInvoke<T>(
    private val work: suspend (SftpSession) -> T,
    private val action: SftpSession,
) {
    suspend operator fun invoke(): T {
        return work(action)
    }
}
