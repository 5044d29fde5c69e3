/*
 * Computes, in pixels, the preview bubble above a pressed key and the balloon outline that joins
 * the bubble to the key. Every dp constant is multiplied by density.
 */
package ai.mainfunc.terminal.term.input

object KeyPreviewGeometry {
    const val BUBBLE_HEIGHT_DP = 46f
    const val MIN_BUBBLE_WIDTH_DP = 56f
    const val EDGE_INSET_DP = 2f
    const val BUBBLE_CORNER_RADIUS_DP = 10f
    const val KEY_CORNER_RADIUS_DP = 8f
    const val CURVE_WIDTH_DP = 8f
    const val CURVE_HEIGHT_DP = 15f

    fun bubbleRect(keyRect: BalloonRect, containerWidth: Float, density: Float): BalloonRect {
        // The width is the key width plus 26 dp, with a minimum of 56 dp. At density 2, an 80 px
        // key gives 132 px.
        val width = maxOf(MIN_BUBBLE_WIDTH_DP * density, keyRect.width + 16f * density + 10f * density)
        val edgeInset = EDGE_INSET_DP * density
        // Clamp into the container; the right bound wins when the container is too narrow.
        val left = minOf(maxOf(keyRect.centerX - width / 2f, edgeInset), containerWidth - width - edgeInset)
        val height = BUBBLE_HEIGHT_DP * density
        return BalloonRect(left, keyRect.top - height, width, height)
    }

    fun balloonBounds(keyRect: BalloonRect, bubble: BalloonRect, density: Float): BalloonRect {
        val curveWidth = CURVE_WIDTH_DP * density
        val left = minOf(bubble.left, keyRect.left - curveWidth)
        val right = maxOf(bubble.right, keyRect.right + curveWidth)
        // The bounds widen to cover the 8 dp curve on each side of the key and run from the
        // bubble's top down to the key's bottom.
        return BalloonRect(left, bubble.top, right - left, keyRect.bottom - bubble.top)
    }
}
