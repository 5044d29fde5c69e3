package ai.mainfunc.terminal.ui.terminal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Animates the row to fully revealed or closed, whichever is nearer. */
internal suspend fun chooserRowSettle(
    offsetX: Animatable<Float, AnimationVector1D>,
    revealWidthPx: Float,
) {
    // Halfway is the cutoff: with width 120, -70 opens to -120, -50 closes, and exactly -60 also
    // closes.
    offsetX.animateTo(if (offsetX.value < -revealWidthPx / 2f) -revealWidthPx else 0f)
}
