package app.terminal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** An in-flight animation of a float value back to zero. */
class ResetFloatJob(
    val alphaState: Animatable<Float, AnimationVector1D>,
) {
    /** Animates the value to 0. */
    suspend fun run() {
        // Suspends until done; a newer animation on this Animatable cancels it.
        alphaState.animateTo(0f)
    }
}
