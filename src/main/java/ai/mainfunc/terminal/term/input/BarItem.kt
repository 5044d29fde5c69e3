package ai.mainfunc.terminal.term.input

/**
 * An item in the extra keys bar, shown with its [label].
 */
sealed interface BarItem { val label: String }
