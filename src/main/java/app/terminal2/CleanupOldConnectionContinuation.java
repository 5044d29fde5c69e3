/*
 * Holds the state for TerminalSession.cleanupOldConnection; p records the incoming value, sets the
 * sign bit of state and calls that method again with this object.
 */
package app.terminal2;

import n4.c_2;

public final class CleanupOldConnectionContinuation extends c_2 {
    public TerminalSession session;
    public Object result;
    public int state;
    public final TerminalSession this$0;

    public CleanupOldConnectionContinuation(TerminalSession terminalSession, c_2 continuation) {
        super(continuation);
        this.this$0 = terminalSession;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.cleanupOldConnection(this);
    }
}
