/*
 * Suspension state for CloudMetaSource.pushPending. pendingPush, flag and counter keep the push in
 * progress across suspensions. invokeSuspend stores the result, sets label's sign bit and
 * re-enters pushPending with this object, from which the call resumes.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import ai.mainfunc.terminal.data.sync.PendingPush;
import app.coroutines.Continuation;

public final class PushContinuation extends Continuation {
    public CloudMetaSource repo;
    public PendingPush pendingPush;
    public boolean flag;
    public int counter;
    public Object result;
    public int label;
    public final CloudMetaSource this$0;

    public PushContinuation(CloudMetaSource cloudMetaSource, Continuation continuation) {
        super(continuation);
        this.this$0 = cloudMetaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pushPending(null, false, this);
    }
}
