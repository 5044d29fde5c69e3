/*
 * Builds four gesture callbacks and passes them to detectTapGestures, which suspends for the life
 * of the pointer input block and routes each recognized gesture to its callback.
 */
package app.terminal.ui

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import gesture.PressAction

/** Installs the press, tap, double-tap and long-press handlers of one pointer input block. */
private suspend fun PointerInputScope.runScopedCollector(
    interactionSource: v.l_2,
    records: F0.A_2,
    state: MutableState<*>,
    firstValue: v0.Y_2,
    secondValue: v0.Y_2,
    items: List<*>,
    onItemAction: Function2<*, *, *>,
) { val onPress = PressAction(interactionSource, records, state, firstValue, secondValue)
            // The press and double-tap callbacks receive the same interactionSource, records,
            // state and value objects.
            val onDoubleTap = DoubleTapAction(items, onItemAction, interactionSource, firstValue, secondValue, records, state, 0)
            val onLongPress = LongPressAction(state, secondValue, 0)
            val onTap = TapAction(secondValue, 0)
            // Because onDoubleTap is supplied, onTap fires only after the double-tap timeout
            // passes without a second tap.
            detectTapGestures(
                onDoubleTap = onDoubleTap,
                onLongPress = onLongPress,
                onPress = onPress,
                onTap = onTap,
            )
}
