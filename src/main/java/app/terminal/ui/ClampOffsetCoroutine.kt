/*
 * Snaps offset by delta without animating, clamped to [-limit, 0]: value -80, delta -50, limit 100
 * gives -100.
 */
package app.terminal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

private suspend fun clampOffset(offset: Animatable<Float, AnimationVector1D>, delta: Float, limit: Float) {
	offset.snapTo((offset.value + delta).coerceIn(-limit, 0f))
}
