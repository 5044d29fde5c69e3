package ai.mainfunc.terminal.ui.terminal

/**
 * A Recent rail chip: the host row it belongs to, the resolved command (null when none),
 * the chip's ordinal and its effective last-used timestamp.
 */
data class RecentEntry(
    val item: HostListItem,
    val command: StartupCommand?,
    val commandOrdinal: Int,
    val effectiveLastUsedAt: Long? = null,
)
