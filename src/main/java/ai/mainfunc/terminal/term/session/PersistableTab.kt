package ai.mainfunc.terminal.term.session

/** Plain description of a tab for persistence. */
data class PersistableTab(
    val id: Long,
    val kind: String,
    val hostId: String?,
    val startupCommandId: String?,
    val title: String,
    val startupCommandName: String? = null,
    val startupCommandText: String? = null,
)
