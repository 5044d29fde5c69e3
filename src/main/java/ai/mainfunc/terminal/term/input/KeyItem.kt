package ai.mainfunc.terminal.term.input

/** A key that emits a fixed byte sequence (F-keys / control / nav / punctuation / Esc / Tab). */
data class KeyItem(override val label: String, val bytes: ByteArray) : BarItem
