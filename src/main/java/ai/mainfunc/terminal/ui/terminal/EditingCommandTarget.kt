package ai.mainfunc.terminal.ui.terminal

/**
 * The startup command being edited for a host, with whether it is new and whether the edit
 * was started from a connected tab.
 */
data class EditingCommandTarget(
    val hostId: String,
    val command: StartupCommand,
    val isNew: Boolean = false,
    val fromConnectedTab: Boolean = false,
)
