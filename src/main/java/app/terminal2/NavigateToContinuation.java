package app.terminal2;

import n4.c_2;

/**
 * Holds the SFTP sessions, a name, a response and state for SftpSession.navigateTo; p records the
 * incoming value, sets the sign bit of state and calls navigateTo again with this object.
 */
public final class NavigateToContinuation extends c_2 {
    public SftpSession manager;
    public String name;
    public app.terminal.remote.SftpSession request;
    public O4.a_2 response;
    public Object result;
    public int state;
    public final SftpSession this$0;

    public NavigateToContinuation(SftpSession sftpSession, c_2 continuation) {
        super(continuation);
        this.this$0 = sftpSession;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.navigateTo(null, this);
    }
}
