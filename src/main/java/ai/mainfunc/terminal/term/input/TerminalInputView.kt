@file:JvmName("TerminalInputViewKt")
@file:JvmMultifileClass

package ai.mainfunc.terminal.term.input

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.text.InputType
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import kotlin.math.abs

private const val LOG_TAG = "Terminal.IME"

/**
 * [View] that owns the terminal's keyboard and touch input wiring.
 *
 * Outputs go through the function callbacks below (bytes / modifiers / tap / selection / scroll),
 * set by the host. No direct ViewModel reference — the view doesn't depend on the VM type.
 */
class TerminalInputView @JvmOverloads constructor(
    context: android.content.Context,
    attrs: android.util.AttributeSet? = null,
) : View(context, attrs) {

    /** Keys/text typed by the user (or pasted). */
    @Volatile var onBytes: (ByteArray) -> Unit = {}

    /** Ctrl / Alt modifiers observed on a hardware key-down. */
    @Volatile var onHardwareModifiers: (ctrl: Boolean, alt: Boolean) -> Unit = { _, _ -> }

    /**
     * Double-Shift detected on a hardware keyboard. Fired from [reportKeyForShortcuts];
     * null disables detection.
     */
    @Volatile var onDoubleShift: (() -> Unit)? = null

    /** Whether the last input connection was created with a hard keyboard attached. */
    private var connectionHardKeyboard: Boolean? = null

    /**
     * Plain tap at (x, y) while no selection is active. The host may run its own
     * action; the supplied callback shows the soft keyboard (or asks the host for it
     * via [onRequestKeyboard] when [suppressSoftKeyboard] is set).
     */
    @Volatile var onTap: (x: Float, y: Float, showSoftKeyboard: () -> Unit) -> Unit =
        { _, _, showIt -> showIt() }

    /**
     * Long-press starts a text selection at (x, y). The host extends it via
     * [onSelectionExtend] as the finger drags, and finalizes via [onSelectionEnd]
     * on touch-up or cancel.
     */
    @Volatile var onSelectionStart: (x: Float, y: Float) -> Unit = { _, _ -> }
    @Volatile var onSelectionExtend: (x: Float, y: Float) -> Unit = { _, _ -> }
    @Volatile var onSelectionEnd: () -> Unit = {}

    /** Tap while a selection is active. */
    @Volatile var onDismissSelection: () -> Unit = {}

    /** Single-finger vertical drag scrolled one line. */
    @Volatile var onScroll: (up: Boolean, x: Float, y: Float) -> Unit = { _, _, _ -> }

    /** Whether a selection is active, so taps dismiss it instead of acting as taps. */
    @Volatile var selectionActive: Boolean = false

    /** Cell height in pixels; vertical drag-to-scroll is off while it isn't positive. */
    @Volatile
    var cellHeightPx: Float = 0f

    /**
     * When set, [showSoftKeyboard] does nothing and taps call [onRequestKeyboard]
     * instead of showing the soft keyboard.
     */
    @Volatile
    var suppressSoftKeyboard: Boolean = false

    /**
     * Gesture state for one touch sequence. ACTION_DOWN resets all of it, so nothing carries over
     * from the previous touch.
     */
    private var downX = 0f
    private var downY = 0f
    private var longPressFired = false
    private var gestureCancelled = false
    private var scrolling = false
    private var scrollAccum = 0f
    private var lastMoveY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val longPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()

    /**
     * Cancel any in-progress tap / long-press gesture so the current touch-up
     * isn't treated as a tap.
     */
    fun cancelGesture() {
        // The touch-up that follows then skips onTap and onDismissSelection. With no selection
        // active it still shows (or requests) the keyboard.
        removeCallbacks(longPressRunnable)
        if (longPressFired) onSelectionEnd()
        longPressFired = false
        gestureCancelled = true
        scrolling = false
    }

    private val longPressRunnable = Runnable {
        // Checked here as well, because removeCallbacks cannot stop a run that is already under
        // way.
        if (gestureCancelled) return@Runnable
        longPressFired = true
        onSelectionStart(downX, downY)
    }

    init {
        // Being focusable in touch mode lets requestFocus on touch-down succeed, which the soft
        // keyboard needs in order to attach.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true for ACTION_DOWN is what lets MOVE, UP and CANCEL reach this view.
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                longPressFired = false
                gestureCancelled = false
                scrolling = false
                lastMoveY = event.y
                scrollAccum = 0f
                // The long-press timer runs until the touch leaves the slop, lifts or is
                // cancelled.
                postDelayed(longPressRunnable, longPressTimeout)
                if (!isFocused) requestFocus()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (longPressFired) {
                    onSelectionExtend(event.x, event.y)
                } else if (scrolling) {
                    emitScroll(event.y)
                } else if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                    removeCallbacks(longPressRunnable)
                    gestureCancelled = true
                    // Only switch to vertical scroll when the gesture is
                    // actually vertical-dominant; horizontal drifts are ignored.
                    if (cellHeightPx > 0f && abs(event.y - downY) > abs(event.x - downX)) {
                        // Restarting from the slop-crossing point keeps the slop distance out of
                        // the scroll count.
                        scrolling = true
                        lastMoveY = event.y
                        scrollAccum = 0f
                    }
                }
                true
            }
            MotionEvent.ACTION_UP -> {
                removeCallbacks(longPressRunnable)
                when {
                    // Branch order matters: an ongoing long-press selection wins over scrolling,
                    // and both win over dismiss and tap.
                    longPressFired -> {
                        onSelectionEnd()
                        longPressFired = false
                    }
                    scrolling -> { /* scroll already emitted incrementally */ }
                    // A touch that roamed while a selection is active does nothing at all.
                    selectionActive -> if (!gestureCancelled) onDismissSelection()
                    else -> {
                        // A tap that didn't roam goes to the host's onTap along with
                        // the keyboard-show lambda; a roamed touch just shows the keyboard.
                        val doShow: () -> Unit = {
                            if (!suppressSoftKeyboard) showSoftKeyboard()
                            else onRequestKeyboard()
                        }
                        if (!gestureCancelled) onTap(downX, downY, doShow) else doShow()
                    }
                }
                scrolling = false
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                removeCallbacks(longPressRunnable)
                // End the selection so the host isn't left with one that never finishes.
                if (longPressFired) onSelectionEnd()
                longPressFired = false
                gestureCancelled = true
                scrolling = false
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: android.graphics.Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        Log.i(LOG_TAG, "onFocusChanged gainFocus:$gainFocus direction:$direction")
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        Log.i(LOG_TAG, "onWindowFocusChanged has:$hasWindowFocus")
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.i(LOG_TAG, "onAttachedToWindow suppress:$suppressSoftKeyboard")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.i(LOG_TAG, "onDetachedFromWindow")
        // Drop a pending long-press so it doesn't fire after detach.
        cancelGesture()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Null until the first input connection exists, so there is nothing to rebuild yet.
        val connectionHard = connectionHardKeyboard ?: return
        val resources = context.resources
        // Prefer the delivered config; fall back to the current resources.
        val configuration = newConfig ?: resources.configuration
        val configHard = configuration.hasHardKeyboard()
        // Only a flip between hard and soft keyboard triggers a restart, because that changes the
        // inputType chosen below.
        if (configHard == connectionHard) return
        // The hard keyboard state changed since the input connection was built:
        // ask Android to rebuild it so the IME sees the matching inputType.
        Log.i(LOG_TAG, "onConfigurationChanged hard_keyboard:$configHard restarting input")
        val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
            as? android.view.inputmethod.InputMethodManager ?: return
        imm.restartInput(this)
    }

    fun showSoftKeyboard() {
        if (suppressSoftKeyboard) {
            Log.i(LOG_TAG, "showSoftKeyboard skipped reason:suppress")
            return
        }
        val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
            as? android.view.inputmethod.InputMethodManager
        if (imm == null) {
            Log.w(LOG_TAG, "showSoftKeyboard failed reason:no_imm")
            return
        }
        // showSoftInput applies to the focused view, so take focus first.
        if (!isFocused) requestFocus()
        Log.i(LOG_TAG, "showSoftKeyboard requesting focused:$isFocused has_window:${hasWindowFocus()}")
        // Implicit request, not a forced show.
        imm.showSoftInput(this, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideSoftKeyboard() {
        val imm = context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE)
            as? android.view.inputmethod.InputMethodManager
            ?: return
        Log.i(LOG_TAG, "hideSoftKeyboard")
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Returning true makes the input method treat this view as a text editor.
     */
    override fun onCheckIsTextEditor(): Boolean = true

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val hardware = context.resources.configuration.hasHardKeyboard()
        // Recorded so onConfigurationChanged can tell when a restart is needed.
        connectionHardKeyboard = hardware
        // With a hard keyboard: plain text without suggestions.
        // Without one: no input type at all.
        outAttrs.inputType = if (hardware) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } else {
            // TYPE_NULL marks the field as having no editable text. Soft keyboards then tend to
            // send raw key events rather than composing.
            InputType.TYPE_NULL
        }
        // Tell soft keyboards not to go fullscreen.
        outAttrs.imeOptions = EditorInfo.IME_FLAG_NO_FULLSCREEN
        Log.i(
            LOG_TAG,
            "onCreateInputConnection hard_keyboard:$hardware " +
                "inputType:${outAttrs.inputType} focused:$isFocused has_window:${hasWindowFocus()}",
        )
        // Reads onBytes on every call, so a later reassignment of the callback takes effect
        // without a new connection.
        return TerminalInputConnection(this) { bytes ->
            onBytes(bytes)
        }
    }

    /** Hardware keyboard: map keys to terminal bytes and report Ctrl/Alt state. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Runs before mapping because Shift maps to no bytes and would otherwise never reach the
        // detector.
        reportKeyForShortcuts(event)
        val mapped = mapHardwareKeyToBytes(keyCode, event)
        if (mapped != null) {
            // Modifiers are reported only for keys that produce bytes, and before those bytes are
            // sent.
            reportHardwareModifiers(event)
            Log.v(LOG_TAG, "onKeyDown keyCode:$keyCode bytes:${mapped.size}")
            onBytes(mapped)
            return true
        }
        // Unmapped keys go to default handling and report no modifiers.
        return super.onKeyDown(keyCode, event)
    }

    /** Forward current hardware modifiers without emitting bytes. */
    fun reportHardwareModifiers(event: KeyEvent) {
        hardwareModifiers(event)?.let { (ctrl, alt) -> onHardwareModifiers(ctrl, alt) }
    }

    /**
     * Feed a hardware key-down through the [DoubleShiftDetector] and fire
     * [onDoubleShift] when it reports a match. Does nothing while
     * [onDoubleShift] is null.
     */
    fun reportKeyForShortcuts(event: KeyEvent) {
        val cb = onDoubleShift ?: return
        // Only key-downs are counted; key-ups would corrupt the detector's sequence.
        if (event.action != KeyEvent.ACTION_DOWN) return
        if (doubleShiftDetector.onKeyDown(event.keyCode, event.repeatCount, event.eventTime)) {
            Log.i(LOG_TAG, "Double-shift shortcut fired keyCode:${event.keyCode}")
            cb()
        }
    }

    /** Clears the double-shift detector's state. */
    fun resetShortcutDetector() {
        doubleShiftDetector.reset()
    }

    /**
     * Used only from methods, so it is initialised by the time it is called despite being declared
     * after them.
     */
    private val doubleShiftDetector = DoubleShiftDetector()

    /**
     * Called instead of [showSoftKeyboard] on a tap while [suppressSoftKeyboard]
     * is set. Defaults to a no-op.
     */
    @Volatile var onRequestKeyboard: () -> Unit = {}

    private fun emitScroll(currentY: Float) {
        // Reads the volatile field once so both checks and loops use the same height.
        val cellH = cellHeightPx
        if (cellH <= 0f) return
        // A positive delta (finger moving down) counts toward up-scrolls.
        scrollAccum += currentY - lastMoveY
        lastMoveY = currentY
        // One onScroll per full cell of drag; the host gets the touch-down position.
        while (scrollAccum >= cellH) {
            onScroll(true, downX, downY)
            scrollAccum -= cellH
        }
        while (scrollAccum <= -cellH) {
            onScroll(false, downX, downY)
            scrollAccum += cellH
        }
    }
}

/**
 * Byte sequences sent to the terminal. Backspace sends DEL, and arrow keys send ESC [ A/B/C/D.
 */
internal val BYTES_DEL = byteArrayOf(0x7f)
internal val BYTES_CR = byteArrayOf(0x0d)
internal val BYTES_TAB = byteArrayOf(0x09)
internal val BYTES_ESC = byteArrayOf(0x1b)
internal val BYTES_UP = byteArrayOf(0x1b, 0x5b, 0x41)
internal val BYTES_DOWN = byteArrayOf(0x1b, 0x5b, 0x42)
internal val BYTES_RIGHT = byteArrayOf(0x1b, 0x5b, 0x43)
internal val BYTES_LEFT = byteArrayOf(0x1b, 0x5b, 0x44)
