package ai.mainfunc.terminal.term.session

/** A tab parked for later restore. */
data class ParkedRestoreTab(
    val kind: String,
    val hostId: String,
    val startupCommandId: String?,
    val wasActive: Boolean,
    val savedIndex: Int,
    val startupCommandName: String? = null,
    val startupCommandText: String? = null,
)
