/*
 * Passes gesture and three callbacks to Z.I_2.f, each launched in scope: settle to -threshold when
 * past -threshold/2 or else to 0, animate back to 0, or snap by dragAmount clamped to [-threshold,
 * 0].
 */
package app.terminal.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun dragGesture(
	scope: CoroutineScope,
	gesture: Z0.D_2,
	offset: Animatable<Float, AnimationVector1D>,
	threshold: Float,
) {
	Z.I_2.f(
		gesture,
		{ scope.launch { offset.animateTo(if (offset.value < -threshold / 2) -threshold else 0f) } },
		{ scope.launch { offset.animateTo(0f) } },
		{ _, dragAmount: Float ->
			scope.launch { offset.snapTo((offset.value + dragAmount).coerceIn(-threshold, 0f)) }
		}
	)
}
