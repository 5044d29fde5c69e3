/*
 * Asks the session manager to load an SFTP listing for one session with a timeout.
 */
package app.terminal2

internal class ReconnectWait(
    private val reconnector: TerminalSessionManager,
    private val target: SftpSession,
    private val timeout: Long,
) {
    suspend operator fun invoke() {
        reconnector.loadSftpListing(target, timeout)
    }
}
