/*
 * Holds three general values, a session id and state for TerminalSessionManager's SFTP listing
 * load; p records the incoming value, sets the sign bit of state and re-enters through the static
 * access method.
 */
package app.terminal2;

import n4.c_2;

public final class LoadSftpListingContinuation extends c_2 {
    public Object first;
    public Object second;
    public Object third;
    public long sessionId;
    public Object result;
    public int state;
    public final TerminalSessionManager this$0;

    public LoadSftpListingContinuation(TerminalSessionManager terminalSessionManager, c_2 continuation) {
        super(continuation);
        this.this$0 = terminalSessionManager;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return TerminalSessionManager.access$loadSftpListing(this.this$0, null, 0L, this);
    }
}
