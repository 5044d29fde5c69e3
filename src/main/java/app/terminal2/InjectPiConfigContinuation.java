/*
 * Holds the manager, session, three general values and state for
 * TerminalSessionManager.injectPiConfig; p records the incoming value, sets the sign bit of state
 * and calls that method again with this object.
 */
package app.terminal2;

import n4.c_2;

public final class InjectPiConfigContinuation extends c_2 {
    public TerminalSessionManager manager;
    public TerminalSession session;
    public Object first;
    public Object second;
    public Object third;
    public Object result;
    public int state;
    public final TerminalSessionManager this$0;

    public InjectPiConfigContinuation(TerminalSessionManager terminalSessionManager, c_2 continuation) {
        super(continuation);
        this.this$0 = terminalSessionManager;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.injectPiConfig(null, null, null, this);
    }
}
