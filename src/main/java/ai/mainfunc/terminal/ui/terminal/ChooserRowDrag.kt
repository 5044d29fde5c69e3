package ai.mainfunc.terminal.ui.terminal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Moves the row by the drag amount, kept between the reveal width and closed. */
internal suspend fun chooserRowDrag(
    offsetX: Animatable<Float, AnimationVector1D>,
    dragAmount: Float,
    revealWidthPx: Float,
) {
    // Offsets stay in -revealWidthPx..0: with width 120, -100 dragged -50 stops at -120.
    offsetX.snapTo((offsetX.value + dragAmount).coerceIn(-revealWidthPx, 0f))
}
