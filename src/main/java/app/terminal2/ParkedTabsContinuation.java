package app.terminal2;

import n4.c_2;

/**
 * Holds the state for TerminalSessionManager.parkedTabs; p records the incoming value, sets the
 * sign bit of state and calls parkedTabs again with two null arguments and this object.
 */
public final class ParkedTabsContinuation extends c_2 {
    public Object result;
    public int state;
    public final TerminalSessionManager this$0;

    public ParkedTabsContinuation(TerminalSessionManager terminalSessionManager, c_2 continuation) {
        super(continuation);
        this.this$0 = terminalSessionManager;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.parkedTabs(null, null, this);
    }
}
