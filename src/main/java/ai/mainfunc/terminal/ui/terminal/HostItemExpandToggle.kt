package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.MutableState

/**
 * At most one host is expanded at a time, because the shared state holds a single id.
 */
internal class HostItemExpandToggle(
    private val item: HostListItem,
    private val expandedHostIdDelegate: MutableState<String?>
) : Function0<Unit> {
    override fun invoke() {
        // Collapse the host if it is already expanded, otherwise expand it.
        expandedHostIdDelegate.value =
            if (expandedHostIdDelegate.value == item.host.id) null else item.host.id
    }
}
