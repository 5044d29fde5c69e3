/*
 * Installs a per-gesture pointer handler whose logic lives in progressAnimationStep, passing it
 * two mutable long holders plus the start and end values, density scope and state.
 */
package app.terminal.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

suspend fun progressAnimationCoroutine(
    receiver: PointerInputScope,
    startValue: Float,
    animationSpec: DensityScope,
    endValue: Float,
    scope: MutableState<Any?>
) {
    // The holders are created once per call, so whatever one gesture writes is still seen by the
    // next.
    val elapsed = Ref.LongRef()
    val lastPosition = Ref.LongRef()
    // Packed bits of an unspecified Offset
    lastPosition.element = 9205357640488583168L
    // awaitEachGesture reruns the step for each gesture in turn, so this call stays suspended
    // while the pointer input scope is active.
    receiver.awaitEachGesture(
        progressAnimationStep(
            startValue,
            elapsed,
            lastPosition,
            animationSpec,
            endValue,
            scope
        )
    )
}
