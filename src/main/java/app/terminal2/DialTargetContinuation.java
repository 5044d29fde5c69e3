/*
 * Holds the session, key and state for TerminalSessionManager.resolveDialTarget; p stores the
 * incoming value, sets the sign bit of state and calls that method again with a null first
 * argument and this object.
 */
package app.terminal2;

import n4.c_2;

public final class DialTargetContinuation extends c_2 {
    public TerminalSession session;
    public String key;
    public Object result;
    public int state;
    public final TerminalSessionManager this$0;

    public DialTargetContinuation(TerminalSessionManager terminalSessionManager, c_2 continuation) {
        super(continuation);
        this.this$0 = terminalSessionManager;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.resolveDialTarget(null, this);
    }
}
