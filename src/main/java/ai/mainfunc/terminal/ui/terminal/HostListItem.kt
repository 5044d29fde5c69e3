package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.sync.dto.CloudHost

/**
 * One row in the host list.
 */
data class HostListItem(
    val host: CloudHost,
    /** SSH username of the host. */
    val username: String,
    /** Short description of the auth method. */
    val authPreview: String,
    /** True when the host stores vaulted secrets. */
    val needsVault: Boolean,
    /** True when the host still holds a plaintext secret. */
    val hasPlaintextSecret: Boolean,
    /** The host's startup command(s); empty when the host has none. */
    val startupCommands: List<StartupCommand> = emptyList(),
    val isActive: Boolean = false,
)
