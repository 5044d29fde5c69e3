package app.terminal2;

import n4.c_2;

/**
 * Holds the session, column and row counts and state for TerminalSession.resize; p records the
 * incoming value, sets the sign bit of state and calls resize again, passing 0 for both sizes and
 * this object.
 */
public final class ResizeContinuation extends c_2 {
    public TerminalSession session;
    public int columns;
    public int rows;
    public Object result;
    public int state;
    public final TerminalSession this$0;

    public ResizeContinuation(TerminalSession terminalSession, c_2 continuation) {
        super(continuation);
        this.this$0 = terminalSession;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.resize(0, 0, this);
    }
}
