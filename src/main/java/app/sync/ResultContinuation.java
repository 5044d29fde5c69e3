/*
 * Resume point for SyncApi.pull. It stores the resumed result, sets label's sign bit and re-enters
 * pull with itself.
 */
package app.sync;

import app.coroutines.Continuation;

public final class ResultContinuation extends Continuation {
    public Object result;
    public int label;
    public final SyncApi this$0;

    public ResultContinuation(SyncApi syncApi, Continuation continuation) {
        super(continuation);
        this.this$0 = syncApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.pull(this);
    }
}
