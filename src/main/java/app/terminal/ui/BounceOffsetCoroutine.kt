package app.terminal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun bounceOffset(offset: Animatable<Float, AnimationVector1D>, threshold: Float) {
	// Settles fully open once dragged past half the threshold, closed otherwise.
	val target = if (offset.value < -threshold / 2) -threshold else 0f
	// Example: with threshold 100, value -60 settles at -100 and -40 at 0.
	offset.animateTo(target)
}
