package ai.mainfunc.terminal.term.input

/** Transient preview shown above a pressed terminal key. */
data class KeyPreviewEntry(
    val id: Long,
    val label: String,
    val armed: Boolean,
    /** Pressed key rect in the container's coordinate space. */
    val keyRect: BalloonRect,
    val pressedAtMs: Long,
    val releasedAtMs: Long? = null,
)
