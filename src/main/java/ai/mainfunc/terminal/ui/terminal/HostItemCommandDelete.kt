/*
 * Pairs a fixed host item with each startup command given, then calls the delete callback.
 */
package ai.mainfunc.terminal.ui.terminal

internal class HostItemCommandDelete(
    private val onCommandDelete: (HostListItem, StartupCommand) -> Unit,
    private val item: HostListItem
) : Function1<StartupCommand, Unit> {
    override fun invoke(it: StartupCommand) {
        onCommandDelete(item, it)
    }
}
