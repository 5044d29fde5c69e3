/*
 * Suspension state for CloudMetaSource.pending. Only repo is kept across the suspension.
 * invokeSuspend records the result, marks label's sign bit and calls pending again with itself.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.coroutines.Continuation;

public final class PendingContinuation extends Continuation {
    public CloudMetaSource repo;
    public Object result;
    public int label;
    public final CloudMetaSource this$0;

    public PendingContinuation(CloudMetaSource cloudMetaSource, Continuation continuation) {
        super(continuation);
        this.this$0 = cloudMetaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pending(this);
    }
}
