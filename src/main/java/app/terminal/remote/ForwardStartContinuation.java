/*
 * Holds PortForwarder.startLocalForward's saved locals across suspension. p stores the resumed
 * result, sets label's sign bit, and re-enters startLocalForward with placeholder arguments and
 * itself.
 */
package app.terminal.remote;

public final class ForwardStartContinuation extends n4.c_2 {
    public long sessionId;
    public PortForwarder forwarder;
    public String id;
    public ShellSession session;
    public int localPort;
    public int remotePort;
    public Object result;
    public int label;
    public final PortForwarder target;

    public ForwardStartContinuation(PortForwarder target, n4.c_2 continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object p(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object v = target.startLocalForward(0L, 0, null, 0, this);
        // COROUTINE_SUSPENDED passes through unchanged; any other value is wrapped in g4.l_2.
        return v == m4.a_2.COROUTINE_SUSPENDED ? v : new g4.l_2(v);
    }
}
