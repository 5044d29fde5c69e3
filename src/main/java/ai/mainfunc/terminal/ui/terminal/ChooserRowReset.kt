package ai.mainfunc.terminal.ui.terminal

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** Animates the row back to its closed position. */
internal suspend fun chooserRowReset(offsetX: Animatable<Float, AnimationVector1D>) {
    // Suspends until closed; a later snapTo or animateTo on offsetX cancels this animation.
    offsetX.animateTo(0f)
}
