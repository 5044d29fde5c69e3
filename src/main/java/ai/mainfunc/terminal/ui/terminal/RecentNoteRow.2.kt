package ai.mainfunc.terminal.ui.terminal

/**
 * seedIndex is optional; the note is always present.
 */
internal data class RecentNoteRow(
    val seedIndex: Int?,
    val note: CommandNote,
)
