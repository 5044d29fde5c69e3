/*
 * Unwraps Compose key events to the Android event and looks only at key-down. When a double-Shift
 * callback is set, each key-down goes to its detector. A Shift+Enter or numpad Enter that is not
 * an auto-repeat fires the send shortcut, and only that key is reported as consumed.
 */
package ai.mainfunc.terminal.term.input

import androidx.compose.ui.input.key.KeyEvent
import android.view.KeyEvent as AndroidKeyEvent

/** Composer key handling: double-Shift detection, and Shift+Enter as the send shortcut. */
private class LineComposerKeyHandler(
    private val onDoubleShift: (() -> Unit)?,
    private val doubleShiftDetector: DoubleShiftDetector,
    private val onSendShortcut: (() -> Unit)?,
) : (KeyEvent) -> Boolean {

    /** True when the event was consumed by this handler. */
    override fun invoke(keyEvent: KeyEvent): Boolean {
        val event: AndroidKeyEvent = keyEvent.nativeKeyEvent
        return onKeyEvent(event)
    }

    fun onKeyEvent(event: AndroidKeyEvent): Boolean {
        if (event.action != AndroidKeyEvent.ACTION_DOWN) return false

        // The double-Shift callback does not consume the event, so the same key still reaches the
        // send check below.
        if (onDoubleShift != null &&
            doubleShiftDetector.onKeyDown(event.keyCode, event.repeatCount, event.eventTime)
        ) {
            onDoubleShift.invoke()
        }

        if (onSendShortcut != null &&
            event.repeatCount == 0 &&
            event.isShiftPressed &&
            (event.keyCode == AndroidKeyEvent.KEYCODE_ENTER || event.keyCode == AndroidKeyEvent.KEYCODE_NUMPAD_ENTER)
        ) {
            onSendShortcut.invoke()
            return true
        }

        return false
    }
}
