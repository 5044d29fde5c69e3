/*
 * Holds the saved values and the step state for the tab bootstrap run in TerminalSessionManager,
 * and re-enters that run through the manager's static access method when p is called.
 */
package app.terminal2;

import n4.c_2;

import app.terminal.remote.ShellSession;

public final class ArgContinuation extends c_2 {
    public Object first;
    public Object second;
    public Object third;
    public ShellSession channel;
    public String name;
    public long sessionId;
    public int index;
    public int count;
    public Object result;
    public int state;
    public final TerminalSessionManager this$0;

    public ArgContinuation(TerminalSessionManager terminalSessionManager, c_2 continuation) {
        super(continuation);
        this.this$0 = terminalSessionManager;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        // The OR keeps the lower bits and adds only the sign bit. For example, state 1 becomes
        // Integer.MIN_VALUE + 1, which is -2147483647.
        this.state |= Integer.MIN_VALUE;
        return TerminalSessionManager.access$bootstrapTab(this.this$0, null, 0L, 0, 0, this);
    }
}
