/*
 * Chooses which key preview to show. A held key stays visible, a released one stays until 300 ms
 * after its press, and the newest held key wins over released ones.
 */
package ai.mainfunc.terminal.term.input

object KeyPreviewArbiter {
    const val MIN_DISPLAY_MS = 300L

    fun isVisible(entry: KeyPreviewEntry, nowMs: Long): Boolean {
        return entry.releasedAtMs == null || nowMs < entry.pressedAtMs + MIN_DISPLAY_MS
    }

    fun winner(entries: List<KeyPreviewEntry>, nowMs: Long): KeyPreviewEntry? {
        val visible = entries.filter { isVisible(it, nowMs) }
        return visible.filter { it.releasedAtMs == null }.maxByOrNull { it.pressedAtMs }
            ?: visible.maxByOrNull { it.pressedAtMs }
    }
}
