/*
 * Keeps a bounded history of sent lines, with shell-style up/down recall and case-insensitive
 * search. record and restore fill the deque oldest first. recallOlder and recallNewer move a
 * cursor that counts back from the newest entry. Any record, remove or restore sets the cursor
 * back to -1, the not-recalling state. The companion decides whether outgoing bytes go into the
 * buffer at all.
 */
package ai.mainfunc.terminal.term.input

import java.util.Locale

class LineBufferState(private val capacity: Int = DEFAULT_CAPACITY) {

    companion object {
        const val DEFAULT_CAPACITY = 200

        fun flushBody(text: String): String =
            text.replace("\r\n", "\n").replace('\r', '\n')

        /**
         * Only non-empty plain-text input with no control bytes is buffered, so a lone Enter
         * (0x0d), a backspace (0x7f) or an escape sequence (0x1b) bypasses the buffer.
         */
        fun classify(bytes: ByteArray, fromPlainText: Boolean): LineDisposition = when {
            bytes.isEmpty() -> LineDisposition.BYPASS
            !fromPlainText -> LineDisposition.BYPASS
            isControlSequence(bytes) -> LineDisposition.BYPASS
            else -> LineDisposition.BUFFER
        }

        private fun isControlSequence(bytes: ByteArray): Boolean =
            bytes.any { b ->
                val value = b.toInt() and 0xff
                value < 0x20 || value == 0x7f
            }
    }

    private val entries = ArrayDeque<String>()
    /**
     * -1 means not recalling; 0 points at the newest line, and higher values point at older ones.
     */
    private var recallCursor = -1

    val isRecalling: Boolean get() = recallCursor >= 0
    val backlog: List<String> get() = entries.toList().asReversed()

    fun restore(lines: List<String>) {
        entries.clear()
        for (line in lines.takeLast(capacity)) {
            if (line.isNotEmpty()) entries.addLast(line)
        }
        recallCursor = -1
    }

    /** The recorded lines, oldest first. */
    fun snapshot(): List<String> = entries.toList()

    fun record(line: String) {
        recallCursor = -1
        if (line.isEmpty()) return
        // Only back-to-back repeats are skipped; the same line recorded earlier stays in the
        // history.
        if (entries.lastOrNull() == line) return
        entries.addLast(line)
        while (entries.size > capacity) entries.removeFirst()
    }

    fun resetRecall() {
        recallCursor = -1
    }

    fun remove(line: String) {
        recallCursor = -1
        entries.removeAll { it == line }
    }

    fun recallOlder(): String? {
        if (recallCursor >= entries.size - 1) return null
        recallCursor += 1
        // With three lines, repeated calls move the cursor 0, 1, 2 and return the newest, middle
        // and oldest lines; a fourth call returns null and leaves the cursor at 2.
        return entries[entries.size - 1 - recallCursor]
    }

    fun recallNewer(): String? {
        if (recallCursor <= 0) {
            recallCursor = -1
            return null
        }
        recallCursor -= 1
        return entries[entries.size - 1 - recallCursor]
    }

    fun search(query: String): List<String> {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return backlog
        val lowered = trimmed.lowercase(Locale.ROOT)
        return backlog.filter { it.lowercase(Locale.ROOT).contains(lowered) }
    }
}
