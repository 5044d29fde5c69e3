/*
 * Binds a host item to the click callback, passing along any nullable startup command.
 */
package ai.mainfunc.terminal.ui.terminal

internal class HostItemClick(
    private val onHostClick: (HostListItem, StartupCommand?) -> Unit,
    private val item: HostListItem
) : Function1<StartupCommand?, Unit> {
    override fun invoke(it: StartupCommand?) {
        onHostClick(item, it)
    }
}
