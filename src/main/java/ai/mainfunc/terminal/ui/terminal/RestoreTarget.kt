package ai.mainfunc.terminal.ui.terminal

/**
 * The run resolved for a host row on restore, together with the persisted values it came from.
 */
internal data class RestoreTarget(
    val item: HostListItem,
    val kind: String,
    val chosen: StartupCommand?,
    val commandId: String?,
    val commandMissing: Boolean,
    val persistedName: String?,
    val persistedText: String?,
    val isActive: Boolean,
    val savedIndex: Int,
)
