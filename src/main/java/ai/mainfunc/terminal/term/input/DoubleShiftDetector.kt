package ai.mainfunc.terminal.term.input

import android.view.KeyEvent
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

/**
 * Recognizes a quick double-tap of Shift (Left or Right).
 *
 * Rules:
 *  - A shift press whose delta since the previous shift-down is within [1, windowMillis] completes the
 *    chord. An equal or backwards eventTime never fires.
 *  - A completed chord clears the pending tap, so a triple tap fires once.
 *  - Any non-shift key or a shift repeat clears the pending tap.
 */
class DoubleShiftDetector(private val windowMillis: Long = WINDOW_MILLIS_DEFAULT) {

    /**
     * 0 means no pending tap.
     */
    private var lastShiftDownAt = 0L

    /** Drop any pending first tap. */
    fun reset() {
        lastShiftDownAt = 0L
    }

    /**
     * Feed one key-down.
     * @param keyCode KeyEvent.getKeyCode()
     * @param repeatCount KeyEvent.getRepeatCount()
     * @param eventTimeMillis KeyEvent.getEventTime()
     * @return true exactly when this press completes the tap pair and the chord should fire.
     */
    fun onKeyDown(keyCode: Int, repeatCount: Int, eventTimeMillis: Long): Boolean {
        if (keyCode != KeyEvent.KEYCODE_SHIFT_LEFT && keyCode != KeyEvent.KEYCODE_SHIFT_RIGHT) {
            lastShiftDownAt = 0L
            return false
        }
        // A held Shift's auto-repeat is not a second tap and cancels the first.
        if (repeatCount > 0) {
            lastShiftDownAt = 0L
            return false
        }
        val prev = lastShiftDownAt
        val delta = eventTimeMillis - prev
        // With a 350 ms window, taps at 1000 and 1300 fire. Taps at 1000 and 1400 don't fire, and
        // 1400 becomes the new first tap.
        val fire = prev != 0L && delta in 1L..windowMillis
        // Consume the pair on fire (triple tap = one chord); otherwise this press starts fresh.
        lastShiftDownAt = if (fire) 0L else eventTimeMillis
        return fire
    }

    companion object {
        const val WINDOW_MILLIS_DEFAULT = 350L
    }
}

/**
 * Composer key hook: feeds each key-down to the detector and runs [onDoubleShift] when it completes
 * a double Shift. True (the key is consumed) only then.
 */
internal fun DoubleShiftDetector.handleShift(event: ComposeKeyEvent, onDoubleShift: () -> Unit): Boolean {
    val native = event.nativeKeyEvent
    if (native.action != KeyEvent.ACTION_DOWN) return false
    if (!onKeyDown(native.keyCode, native.repeatCount, native.eventTime)) return false
    onDoubleShift()
    return true
}

/** Composer key hook: Esc pressed runs [onEscape] and is consumed. */
internal fun DoubleShiftDetector.handleEscape(event: ComposeKeyEvent, onEscape: () -> Unit): Boolean {
    val native = event.nativeKeyEvent
    if (native.keyCode != KeyEvent.KEYCODE_ESCAPE) return false
    if (native.action == KeyEvent.ACTION_DOWN) {
        reset()
        onEscape()
    }
    return true
}
