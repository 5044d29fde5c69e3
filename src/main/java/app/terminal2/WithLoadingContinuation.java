/*
 * Holds the SFTP session, two general values, details and state for SftpSession.withLoading; p
 * records the incoming value, sets the sign bit of state and calls withLoading again with this
 * object.
 */
package app.terminal2;

import n4.c_2;

public final class WithLoadingContinuation extends c_2 {
    public SftpSession manager;
    public Object first;
    public Object second;
    public O4.c_2 details;
    public Object result;
    public int state;
    public final SftpSession this$0;

    public WithLoadingContinuation(SftpSession sftpSession, c_2 continuation) {
        super(continuation);
        this.this$0 = sftpSession;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.this$0.withLoading(null, this);
    }
}
