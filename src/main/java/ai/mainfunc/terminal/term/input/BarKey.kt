package ai.mainfunc.terminal.term.input

/** A catalogue entry of the function-key bar: a stable [id] (saved in the key order) and its [item]. */
data class BarKey(val id: String, val item: BarItem)
