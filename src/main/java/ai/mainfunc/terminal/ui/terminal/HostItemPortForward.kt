/*
 * Calls the port-forward callback with the host item fixed at construction time.
 */
package ai.mainfunc.terminal.ui.terminal

internal class HostItemPortForward(
    private val onHostPortForward: (HostListItem) -> Unit,
    private val item: HostListItem
) : Function0<Unit> {
    override fun invoke() {
        onHostPortForward(item)
    }
}
