package ai.mainfunc.terminal.term.input

/** Axis-aligned screen rect used for balloon anchors/targets. */
data class BalloonRect(val left: Float, val top: Float, val width: Float, val height: Float) {
    val right: Float get() = left + width
    val bottom: Float get() = top + height
    /**
     * Horizontal midpoint: left 10, width 40 gives 30.
     */
    val centerX: Float get() = left + width / 2f
}
