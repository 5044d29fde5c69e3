/*
 * Runnable posted to a terminal input view: when focus is true it requests focus, then hides or
 * shows the soft keyboard according to suppressKeyboard; with focus false it does nothing.
 */
package terminal.keys;

public final class FocusRunnable implements Runnable {
    public final boolean focus;
    public final TerminalInputView view;
    public final boolean suppressKeyboard;

    public FocusRunnable(boolean focus, TerminalInputView view, boolean suppressKeyboard) {
        this.focus = focus;
        this.view = view;
        this.suppressKeyboard = suppressKeyboard;
    }

    @Override
    public final void run() {
        if (focus) {
            TerminalInputView terminalInputView = view;
            terminalInputView.requestFocus();
            // Checked only after focus is requested, so a suppressed view still gains focus but
            // has its keyboard hidden.
            if (suppressKeyboard) {
                terminalInputView.hideSoftKeyboard();
            } else {
                terminalInputView.showSoftKeyboard();
            }
        }
    }
}
