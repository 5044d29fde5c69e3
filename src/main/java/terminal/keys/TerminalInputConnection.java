/*
 * Connects an input method to a terminal view by turning edits into bytes sent through the bridge
 * callback. Committed or finished composing text is encoded and sent, each character deleted
 * before the cursor becomes a delete-key sequence, any editor action becomes Enter, and key-down
 * events are encoded by KeyBytes. The editable buffer is only staging: drainBuffer empties it
 * after each commit or finish so text does not pile up between calls. Content-carrying calls also
 * reset the view's shift tracker time to 0.
 */
package terminal.keys;

import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import kotlin.jvm.internal.Intrinsics;

public final class TerminalInputConnection extends BaseInputConnection {
    public final TerminalViewAction bridge;
    public final TerminalInputView view;

    public TerminalInputConnection(TerminalInputView terminalInputView, TerminalViewAction terminalViewAction) {
        // Passing true asks BaseInputConnection for a full editor, which gives getEditable a
        // buffer to drain.
        super(terminalInputView, true);
        Intrinsics.checkNotNullParameter(terminalInputView, "targetView");
        this.view = terminalInputView;
        this.bridge = terminalViewAction;
    }

    // Sends the editor buffer to the terminal and empties it.
    public final void drainBuffer(String reason) {
        Editable editable = getEditable();
        if (editable == null) {
            return;
        }
        if (editable.length() > 0) {
            // Encodes with the charset in D4.a_2.a; the logged char and byte counts differ when a
            // character takes more than one byte.
            byte[] bytes = editable.toString().getBytes(D4.a_2.a);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            Log.i("Terminal.IME", "drain reason:" + reason + " chars:" + editable.length() + " bytes:" + bytes.length);
            this.bridge.invoke(bytes);
            // Cleared only after the bytes are sent; a null or empty buffer sends nothing.
            editable.clear();
        }
    }

    @Override
    public final boolean commitText(CharSequence charSequence, int cursor) {
        if (charSequence != null && charSequence.length() != 0) {
            this.view.shiftTracker.lastShiftTime = 0L;
        }
        Log.i("Terminal.IME", "commitText len:" + (charSequence != null ? charSequence.length() : 0) + " cursor:" + cursor);
        // The superclass inserts the text into the buffer first, then drainBuffer sends and clears
        // it; true is returned even for empty text.
        super.commitText(charSequence, cursor);
        drainBuffer("commit");
        return true;
    }

    @Override
    public final boolean deleteSurroundingText(int before, int after) {
        if (before > 0 || after > 0) {
            this.view.shiftTracker.lastShiftTime = 0L;
        }
        Log.i("Terminal.IME", "deleteSurroundingText before:" + before + " after:" + after);
        // Sends one delete-key sequence per character before the cursor; characters after it are
        // removed from the local buffer by the superclass but send nothing, so (2, 3) sends two
        // deletes.
        for (int i = 0; i < before; i++) {
            this.bridge.invoke(KeyBytes.keyDelete);
        }
        return super.deleteSurroundingText(before, after);
    }

    @Override
    public final boolean finishComposingText() {
        CharSequence editable = getEditable();
        if ((editable != null ? editable.length() : 0) > 0) {
            this.view.shiftTracker.lastShiftTime = 0L;
        }
        CharSequence editable2 = getEditable();
        A1.a_2.t(editable2 != null ? editable2.length() : 0, "finishComposingText editable_len:", "Terminal.IME");
        // Draining after the superclass call sends whatever composing text remained in the buffer.
        super.finishComposingText();
        drainBuffer("finish");
        return true;
    }

    @Override
    public final boolean performEditorAction(int action) {
        this.view.shiftTracker.lastShiftTime = 0L;
        A1.a_2.t(action, "performEditorAction action:", "Terminal.IME");
        // Every action code sends the same Enter bytes.
        this.bridge.invoke(KeyBytes.keyEnter);
        return true;
    }

    @Override
    public final boolean sendKeyEvent(KeyEvent keyEvent) {
        // Only key-down events (action 0) are handled; key-up and null events are consumed without
        // effect, since true is still returned.
        if (keyEvent != null && keyEvent.getAction() == 0) {
            this.view.handleDoubleShift(keyEvent);
            byte[] bytes = KeyBytes.encode(keyEvent.getKeyCode(), keyEvent);
            // A key that KeyBytes.encode maps to null sends nothing and leaves the modifier state
            // unchanged, although double-shift handling has already run.
            if (bytes != null) {
                kotlin.Pair modifiers = KeyBytes.modifiers(keyEvent);
                if (modifiers != null) {
                    this.view.modifierState.update((Boolean) modifiers.a, (Boolean) modifiers.b);
                }
                Log.v("Terminal.IME", "sendKeyEvent keyCode:" + keyEvent.getKeyCode() + " bytes:" + bytes.length);
                this.bridge.invoke(bytes);
            }
        }
        return true;
    }

    @Override
    public final boolean setComposingText(CharSequence charSequence, int cursor) {
        if (charSequence != null && charSequence.length() != 0) {
            this.view.shiftTracker.lastShiftTime = 0L;
        }
        Log.v("Terminal.IME", "setComposingText len:" + (charSequence != null ? charSequence.length() : 0) + " cursor:" + cursor);
        // Composing text stays in the buffer unsent until commitText or finishComposingText drains
        // it.
        return super.setComposingText(charSequence, cursor);
    }
}
