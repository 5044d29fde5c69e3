package ai.mainfunc.terminal.ui.terminal

import kotlinx.coroutines.flow.StateFlow

/**
 * Identifies the active SSH session for port forwards.
 *
 * @property id         session handle
 * @property labelFlow  observable session label
 * @property commandSuffix optional command suffix
 */
data class PortForwardSession(
    val id: Long,
    val labelFlow: StateFlow<String>,
    val commandSuffix: String? = null,
)
