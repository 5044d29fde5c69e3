/*
 * Calls the settings callback with the host item fixed at construction.
 */
package ai.mainfunc.terminal.ui.terminal

internal class HostItemSettings(
    private val onHostSettings: (HostListItem) -> Unit,
    private val item: HostListItem
) : Function0<Unit> {
    override fun invoke() {
        onHostSettings(item)
    }
}
