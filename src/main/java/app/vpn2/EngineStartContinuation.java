/*
 * Coroutine frame for ExitHostMonitor.collectHosts. Its fields keep label, lock, service and
 * result across a suspension. invokeSuspend stores the resumed value, sets the sign bit of
 * stateBits and calls collectHosts again with this frame so it continues from the stored label.
 */
package app.vpn2;

public final class EngineStartContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public O4.Mutex lock;
    public VpnController service;
    public Object result;
    public int stateBits;
    public final ExitHostMonitor owner;

    public EngineStartContinuation(ExitHostMonitor exitHostMonitor, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = exitHostMonitor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.collectHosts(null, this);
    }
}
