/*
 * Calls the SFTP callback with the host item fixed at construction.
 */
package ai.mainfunc.terminal.ui.terminal

internal class HostItemSftp(
    private val onHostSftp: (HostListItem) -> Unit,
    private val item: HostListItem
) : Function0<Unit> {
    override fun invoke() {
        onHostSftp(item)
    }
}
