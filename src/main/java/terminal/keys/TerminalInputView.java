/*
 * A focusable Android view that turns hardware key presses and touch gestures into terminal
 * actions reported through replaceable callbacks. Key presses go first to the double-shift check
 * and then through TerminalComposablesKt.keyCodeToBytes to onBytes, while the input connection is
 * configured from whether a hardware keyboard is present and restarted when that changes. Touches
 * run a small state machine over the gesture fields: a still touch becomes a tap, a vertical drag
 * becomes line-by-line scrolling, and a touch with longPressPending set extends and ends a
 * selection. The soft keyboard can be shown, hidden or suppressed.
 */
package terminal.keys;

import app.terminal.ui.LazyStoreFactory;
import app.terminal.ui.ProviderFactory;
import callbacks.DefaultFunction2;
import tasks.LongPressTask;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

public final class TerminalInputView extends View {
    /**
     * Callbacks are volatile so a replacement set on any thread is seen by the next event; each
     * starts with a default instance except onDoubleShift.
     */
    public volatile kotlin.jvm.functions.Function1 onBytes = new MessageMapper(11);
    public volatile kotlin.jvm.functions.Function2 onHardwareModifiers = new DefaultFunction2(11);
    /**
     * Null disables the shortcut: handleDoubleShift then returns before the detector sees the key,
     * so its stored tap time is not reset either.
     */
    public volatile kotlin.jvm.functions.Function0 onDoubleShift;
    public final DoubleShiftDetector doubleShiftDetector = new DoubleShiftDetector();
    /**
     * Slop in pixels scaled for the display; a move farther than this on either axis ends tap and
     * long-press handling for the gesture.
     */
    public final int touchSlop;
    public final long longPressTimeout;
    /**
     * Pixels per terminal line; zero or less keeps a vertical drag from entering scroll mode and
     * stops scroll steps.
     */
    public volatile float cellHeightPx;
    public volatile kotlin.jvm.functions.Function0 onRequestKeyboard = new ProviderFactory(17);
    public volatile kotlin.jvm.functions.Function3 onTap = new FallbackCallback(0);
    /**
     * While true, a still touch dismisses the selection instead of reporting a tap, and a moved
     * touch does nothing on release.
     */
    public volatile boolean selectionActive;
    public volatile kotlin.jvm.functions.Function2 onSelectionStart = new DefaultFunction2(12);
    public volatile kotlin.jvm.functions.Function2 onSelectionExtend = new DefaultFunction2(12);
    public volatile kotlin.jvm.functions.Function0 onSelectionEnd = new ProviderFactory(17);
    public volatile kotlin.jvm.functions.Function0 onDismissSelection = new ProviderFactory(17);
    public volatile kotlin.jvm.functions.Function3 onScroll = new FallbackCallback(1);
    /**
     * Start point of the current touch; taps and every scroll step report these coordinates, not
     * the current ones.
     */
    public float touchDownX;
    public float touchDownY;
    /**
     * When true, moves extend a selection and release or cancel ends it, bypassing tap and scroll
     * handling.
     */
    public boolean longPressPending;
    public boolean touchMoved;
    public boolean scrolling;
    /**
     * lastTouchY and dragOffset track vertical distance not yet turned into scroll steps, carried
     * between moves so short moves add up to whole lines.
     */
    public float lastTouchY;
    public float dragOffset;
    /**
     * Posted at each gesture start with the long-press timeout and removed on release, cancel,
     * detach and once movement passes the slop.
     */
    public final LongPressTask longPressRunnable = new LongPressTask(14, this);
    /**
     * Null until the first input connection is created; onConfigurationChanged ignores keyboard
     * changes until then.
     */
    public Boolean hardKeyboard;
    /**
     * When true, showSoftKeyboard only logs and returns; hideSoftKeyboard is unaffected.
     */
    public volatile boolean suppressSoftKeyboard;

    public TerminalInputView(Context context) {
        super(context, null);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.longPressTimeout = ViewConfiguration.getLongPressTimeout();
        // Focusable in touch mode so a touch can give this view focus, which the soft keyboard
        // calls depend on.
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public final kotlin.jvm.functions.Function1 getOnBytes() {
        return this.onBytes;
    }

    /**
     * This and the other callback setters throw on null through checkNotNullParameter; only
     * setOnDoubleShift accepts null.
     */
    public final void setOnBytes(kotlin.jvm.functions.Function1 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onBytes = value;
    }

    public final kotlin.jvm.functions.Function2 getOnHardwareModifiers() {
        return this.onHardwareModifiers;
    }

    public final void setOnHardwareModifiers(kotlin.jvm.functions.Function2 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onHardwareModifiers = value;
    }

    public final kotlin.jvm.functions.Function0 getOnDoubleShift() {
        return this.onDoubleShift;
    }

    /**
     * Passing null turns off double-shift detection.
     */
    public final void setOnDoubleShift(kotlin.jvm.functions.Function0 value) {
        this.onDoubleShift = value;
    }

    public final float getCellHeightPx() {
        return this.cellHeightPx;
    }

    public final void setCellHeightPx(float value) {
        this.cellHeightPx = value;
    }

    public final kotlin.jvm.functions.Function0 getOnRequestKeyboard() {
        return this.onRequestKeyboard;
    }

    public final void setOnRequestKeyboard(kotlin.jvm.functions.Function0 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onRequestKeyboard = value;
    }

    public final kotlin.jvm.functions.Function3 getOnTap() {
        return this.onTap;
    }

    public final void setOnTap(kotlin.jvm.functions.Function3 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onTap = value;
    }

    public final boolean getSelectionActive() {
        return this.selectionActive;
    }

    public final void setSelectionActive(boolean value) {
        this.selectionActive = value;
    }

    public final kotlin.jvm.functions.Function2 getOnSelectionStart() {
        return this.onSelectionStart;
    }

    public final void setOnSelectionStart(kotlin.jvm.functions.Function2 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onSelectionStart = value;
    }

    public final kotlin.jvm.functions.Function2 getOnSelectionExtend() {
        return this.onSelectionExtend;
    }

    public final void setOnSelectionExtend(kotlin.jvm.functions.Function2 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onSelectionExtend = value;
    }

    public final kotlin.jvm.functions.Function0 getOnSelectionEnd() {
        return this.onSelectionEnd;
    }

    public final void setOnSelectionEnd(kotlin.jvm.functions.Function0 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onSelectionEnd = value;
    }

    public final kotlin.jvm.functions.Function0 getOnDismissSelection() {
        return this.onDismissSelection;
    }

    public final void setOnDismissSelection(kotlin.jvm.functions.Function0 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onDismissSelection = value;
    }

    public final kotlin.jvm.functions.Function3 getOnScroll() {
        return this.onScroll;
    }

    public final void setOnScroll(kotlin.jvm.functions.Function3 value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.onScroll = value;
    }

    public final boolean getSuppressSoftKeyboard() {
        return this.suppressSoftKeyboard;
    }

    public final void setSuppressSoftKeyboard(boolean value) {
        this.suppressSoftKeyboard = value;
    }

    /**
     * The order matters: the suppress flag is checked first, then the input method service must
     * exist, then focus is requested because the input method only serves the focused view.
     */
    public final void showSoftKeyboard() {
        if (this.suppressSoftKeyboard) {
            Log.i("Terminal.IME", "showSoftKeyboard skipped reason:suppress");
            return;
        }

        Object systemService = getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = null;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        if (inputMethodManager == null) {
            Log.w("Terminal.IME", "showSoftKeyboard failed reason:no_imm");
            return;
        }

        if (!isFocused()) {
            requestFocus();
        }

        Log.i("Terminal.IME", "showSoftKeyboard requesting focused:" + isFocused() + " has_window:" + hasWindowFocus());
        inputMethodManager.showSoftInput(this, 1);
    }

    public final void hideSoftKeyboard() {
        Object systemService = getContext().getSystemService("input_method");
        InputMethodManager inputMethodManager = null;
        if (systemService instanceof InputMethodManager) {
            inputMethodManager = (InputMethodManager) systemService;
        }
        if (inputMethodManager == null) {
            return;
        }

        Log.i("Terminal.IME", "hideSoftKeyboard");
        // Uses the window token, so unlike showing it neither requests focus nor checks
        // suppressSoftKeyboard.
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Boolean lastHardKeyboard = this.hardKeyboard;
        if (lastHardKeyboard != null) {
            // A null configuration falls back to the one in the context's resources.
            boolean newHardKeyboard = TerminalComposablesKt.hasHardKeyboard(configuration != null ? configuration : getContext().getResources().getConfiguration());
            // the input type depends on the hardware keyboard, so the connection has to be rebuilt
            if (newHardKeyboard != lastHardKeyboard.booleanValue()) {
                Log.i("Terminal.IME", "onConfigurationChanged hard_keyboard:" + newHardKeyboard + " restarting input");
                Object systemService = getContext().getSystemService("input_method");

                InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;

                if (imm != null) {
                    imm.restartInput(this);
                }
            }
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.i("Terminal.IME", "onWindowFocusChanged has:" + hasFocus);
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Log.i("Terminal.IME", "onFocusChanged gainFocus:" + gainFocus + " direction:" + direction);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("Terminal.IME", "onAttachedToWindow suppress:" + this.suppressSoftKeyboard);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Dropping the pending long press and marking the touch as moved keeps an interrupted
        // gesture from ever being reported as a tap.
        super.onDetachedFromWindow();
        Log.i("Terminal.IME", "onDetachedFromWindow");
        removeCallbacks(this.longPressRunnable);
        this.longPressPending = false;
        this.touchMoved = true;
        this.scrolling = false;
    }

    @Override
    public final boolean onCheckIsTextEditor() {
        // Returning true lets input methods treat this view as a text editor.
        return true;
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outAttrs, "outAttrs");
        Configuration configuration = getContext().getResources().getConfiguration();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(configuration, "getConfiguration(...)");
        // The hardware-keyboard state read here is stored so a later configuration change can be
        // compared against it.
        boolean hasHardKeyboard = TerminalComposablesKt.hasHardKeyboard(configuration);
        this.hardKeyboard = Boolean.valueOf(hasHardKeyboard);

        // plain text without suggestions with a hardware keyboard, raw input otherwise
        int inputType = hasHardKeyboard ? 524289 : 0;

        outAttrs.inputType = inputType;
        // no fullscreen extract editor
        outAttrs.imeOptions = 33554432;
        Log.i("Terminal.IME", "onCreateInputConnection hard_keyboard:" + hasHardKeyboard + " inputType:" +
                inputType + " focused:" + isFocused() + " has_window:" + hasWindowFocus());

        // A new connection object is built on every call, each wrapping this view and a
        // TerminalViewAction for it.
        return new TerminalInputConnection(this, new TerminalViewAction(this, 1));
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // Every key down passes through the double-shift check first, even keys that produce no
        // bytes, so any non-shift key resets the detector while onDoubleShift is set.
        handleDoubleShift(event);

        byte[] fallback = TerminalComposablesKt.keyCodeToBytes(keyCode, event);
        // Keys that keyCodeToBytes maps to null fall through to View's default handling and return
        // its result.
        if (fallback != null) {
            kotlin.Pair modifiers = TerminalComposablesKt.extractModifiers(event);
            // Modifier state is reported before the bytes, so onHardwareModifiers fires ahead of
            // onBytes; a null pair skips that report.
            if (modifiers != null) {
                Boolean component1 = (Boolean) modifiers.a;
                Boolean component2 = (Boolean) modifiers.b;
                this.onHardwareModifiers.e(component1, component2);
            }

            Log.v("Terminal.IME", "onKeyDown keyCode:" + keyCode + " bytes:" + fallback.length);
            this.onBytes.f(fallback);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public final void handleDoubleShift(KeyEvent keyEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyEvent, "event");
        kotlin.jvm.functions.Function0 callback = this.onDoubleShift;
        // Only events whose action is 0 reach the detector, and none do while the callback is
        // null.
        if (callback == null || keyEvent.getAction() != 0) {
            return;
        }

        // The detector gets the event's own timestamp, so the 350 ms window is measured between
        // event times rather than arrival times.
        boolean isDoubleShift = this.doubleShiftDetector.isDoubleShift(
                keyEvent.getKeyCode(), keyEvent.getRepeatCount(), keyEvent.getEventTime());
        if (isDoubleShift) {
            Log.i("Terminal.IME", "Double-shift shortcut fired keyCode:" + keyEvent.getKeyCode());
            // The callback runs synchronously, before onKeyDown converts the same key to bytes.
            callback.a();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        switch (event.getActionMasked()) {
            // Case 0 starts a gesture: it resets all gesture state, records the start point, arms
            // the long press and takes focus; returning true keeps the rest of the gesture coming
            // to this view.
            case 0:
                touchDownX = event.getX();
                touchDownY = event.getY();
                longPressPending = false;
                touchMoved = false;
                scrolling = false;
                lastTouchY = event.getY();
                dragOffset = 0.0f;
                postDelayed(longPressRunnable, longPressTimeout);
                if (!isFocused()) {
                    requestFocus();
                }
                return true;
            // Case 1 ends the gesture: a pending long press ends the selection, a scroll ends
            // silently, a selection is dismissed only by a still touch, and without a selection a
            // still touch goes to onTap with the action LazyStoreFactory builds while a moved
            // touch runs that action at once.
            case 1:
                removeCallbacks(longPressRunnable);
                if (longPressPending) {
                    onSelectionEnd.a();
                    longPressPending = false;
                } else if (!scrolling) {
                    if (selectionActive) {
                        if (!touchMoved) {
                            onDismissSelection.a();
                        }
                    } else {
                        LazyStoreFactory showKeyboard = new LazyStoreFactory(11, this);
                        if (!touchMoved) {
                            onTap.d(touchDownX, touchDownY, showKeyboard);
                        } else {
                            showKeyboard.a();
                        }
                    }
                }
                scrolling = false;
                return true;
            case 2:
                // While longPressPending is true, moves only extend the selection with the current
                // coordinates; no scrolling or slop check happens.
                if (longPressPending) {
                    onSelectionExtend.e(event.getX(), event.getY());
                    return true;
                }
                if (scrolling) {
                    float y = event.getY();
                    float lineHeight = cellHeightPx;
                    // With cellHeightPx 20, a drag of +45 gives two onScroll calls with TRUE and
                    // leaves 5, while -25 gives one with FALSE and leaves -5; the remainder
                    // carries into the next move.
                    if (!(lineHeight <= 0.0f)) {
                        dragOffset = (y - lastTouchY) + dragOffset;
                        lastTouchY = y;

                        // one scroll step per full line of drag distance
                        while (dragOffset >= lineHeight) {
                            onScroll.d(Boolean.TRUE, touchDownX, touchDownY);
                            dragOffset -= lineHeight;
                        }
                        while (dragOffset <= -lineHeight) {
                            onScroll.d(Boolean.FALSE, touchDownX, touchDownY);
                            dragOffset += lineHeight;
                        }
                    }
                    return true;
                }

                // A move beyond the slop on either axis cancels the long press and marks the touch
                // as moved, so release will not count as a tap.
                boolean exceedsSlop = Math.abs(event.getX() - touchDownX) > touchSlop
                        || Math.abs(event.getY() - touchDownY) > touchSlop;
                if (exceedsSlop) {
                    removeCallbacks(longPressRunnable);
                    touchMoved = true;
                    // Scrolling starts only when cellHeightPx is positive and the vertical offset
                    // from the start exceeds the horizontal one; with slop 8, moving 3 across and
                    // 12 down starts scrolling, while 12 across and 3 down only marks the touch
                    // moved. Resetting lastTouchY and dragOffset here means distance before this
                    // point never counts toward scroll steps.
                    if (cellHeightPx > 0.0f && Math.abs(event.getY() - touchDownY) > Math.abs(event.getX() - touchDownX)) {
                        scrolling = true;
                        lastTouchY = event.getY();
                        dragOffset = 0.0f;
                    }
                }
                return true;
            case 3:
                // Case 3 aborts: it ends any pending selection and leaves the state as after a
                // moved touch, with no tap or keyboard action.
                removeCallbacks(longPressRunnable);
                if (longPressPending) {
                    onSelectionEnd.a();
                }
                longPressPending = false;
                touchMoved = true;
                scrolling = false;
                return true;
            default:
                // Any other action goes to View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
