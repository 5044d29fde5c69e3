/*
 * Holds ShellSession.isConnected's state across suspension. p stores the resumed result, sets
 * label's sign bit, and re-enters isConnected with itself.
 */
package app.terminal.remote;

public final class SessionStateContinuation extends n4.c_2 {
    public Object result;
    public final ShellSession session;
    public int label;

    public SessionStateContinuation(ShellSession session, n4.c_2 continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return session.isConnected(this);
    }
}
