package ai.mainfunc.terminal.ui.terminal

/**
 * A deleted line and where it came from, for undo.
 */
internal class UndoTarget(
    val text: String,
    val color: String?,
    val index: Int,
    val trashId: Long?,
)
