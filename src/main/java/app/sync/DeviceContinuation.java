/*
 * Suspension state for SyncHolder.resolveAccountAndRun. device survives a suspension and result
 * takes the resumed value. invokeSuspend marks label's sign bit and calls back in with itself.
 */
package app.sync;

import app.coroutines.Continuation;

public final class DeviceContinuation extends Continuation {
    public SyncHolder device;
    public Object result;
    public int label;
    public final SyncHolder this$0;

    public DeviceContinuation(SyncHolder syncHolder, Continuation continuation) {
        super(continuation);
        this.this$0 = syncHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveAccountAndRun(null, null, this);
    }
}
