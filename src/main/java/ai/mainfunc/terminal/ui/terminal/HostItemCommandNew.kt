/*
 * Calls the new-command callback with the host item fixed at construction.
 */
package ai.mainfunc.terminal.ui.terminal

internal class HostItemCommandNew(
    private val onCommandNew: (HostListItem) -> Unit,
    private val item: HostListItem
) : Function0<Unit> {
    override fun invoke() {
        onCommandNew(item)
    }
}
