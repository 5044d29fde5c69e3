/*
 * Animates the offset back to 0, suspending until the animation ends.
 */
package app.terminal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun resetOffset(offset: Animatable<Float, AnimationVector1D>) {
	offset.animateTo(0f)
}
