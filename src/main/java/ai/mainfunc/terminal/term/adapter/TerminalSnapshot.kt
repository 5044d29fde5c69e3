package ai.mainfunc.terminal.term.adapter

/**
 * Immutable snapshot of the terminal buffer at one instant, sized [rows] x [cols], with per-row [chars] and [styles].
 */
data class TerminalSnapshot(
    val cols: Int,
    val rows: Int,
    val chars: List<CharArray>,
    val styles: List<LongArray>,
    val cursorRow: Int,
    val cursorCol: Int,
    val cursorVisible: Boolean,
    val revision: Long,
) {
    companion object {
        /**
         * Zero-sized placeholder with no rows, a hidden cursor and revision 0.
         */
        val EMPTY: TerminalSnapshot = TerminalSnapshot(
            cols = 0,
            rows = 0,
            chars = emptyList(),
            styles = emptyList(),
            cursorRow = 0,
            cursorCol = 0,
            cursorVisible = false,
            revision = 0,
        )
    }
}
