/*
 * Closes an SFTP session, turning any thrown exception into a failed Result.
 */
package app.terminal2

import app.terminal.remote.SftpSession

internal class GuardedInvoke(
    private val action: SftpSession,
) {
    suspend operator fun invoke(): Result<Unit> = runCatching { action.close() }
}
