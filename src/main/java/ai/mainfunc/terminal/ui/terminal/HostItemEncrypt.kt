/*
 * Calls the encrypt callback with the host item fixed at construction.
 */
package ai.mainfunc.terminal.ui.terminal

internal class HostItemEncrypt(
    private val onEncryptHost: (HostListItem) -> Unit,
    private val item: HostListItem
) : Function0<Unit> {
    override fun invoke() {
        onEncryptHost(item)
    }
}
