package ai.mainfunc.terminal.term.selection

import app.ellerio.GridPoint

/** An inclusive selection between two grid points. Invariant: [start] <= [end]. */
public data class SelectionRange(val start: GridPoint, val end: GridPoint) {
    init {
        // Throws IllegalArgumentException; normalizedRange orders the points first.
        require(start <= end) { "selection start must be <= end: start:$start end:$end" }
    }

    /** True when [start] and [end] are the same cell. */
    public fun isEmpty(): Boolean = start == end
}
