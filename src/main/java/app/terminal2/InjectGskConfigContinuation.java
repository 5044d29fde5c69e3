/*
 * Holds the manager, session, channel, name and state for TerminalSessionManager.injectGskConfig;
 * p stores the incoming value, sets the sign bit of state and calls that method again with this
 * object as its last argument.
 */
package app.terminal2;

import app.terminal.remote.ShellSession;

import n4.c_2;

public final class InjectGskConfigContinuation extends c_2 {
    public TerminalSessionManager manager;
    public TerminalSession session;
    public ShellSession channel;
    public String name;
    public Object result;
    public int state;
    public final TerminalSessionManager this$0;

    public InjectGskConfigContinuation(TerminalSessionManager terminalSessionManager, c_2 continuation) {
        super(continuation);
        this.this$0 = terminalSessionManager;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.injectGskConfig(null, null, null, this);
    }
}
