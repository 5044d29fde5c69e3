/*
 * Pairs a fixed host item with each startup command given, then calls the edit callback.
 */
package ai.mainfunc.terminal.ui.terminal

internal class HostItemCommandEdit(
    private val onCommandEdit: (HostListItem, StartupCommand) -> Unit,
    private val item: HostListItem
) : Function1<StartupCommand, Unit> {
    override fun invoke(it: StartupCommand) {
        onCommandEdit(item, it)
    }
}
