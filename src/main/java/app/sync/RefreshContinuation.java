/*
 * Suspension state for CloudMetaSource.refresh. state, index, retries and delay hold a retrying
 * refresh loop across suspensions. invokeSuspend saves the result, sets label's sign bit and
 * re-enters refresh with this object.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.coroutines.Continuation;

public final class RefreshContinuation extends Continuation {
    public CloudMetaSource repo;
    public SyncState2 state;
    public int index;
    public int retries;
    public long delay;
    public Object result;
    public int label;
    public final CloudMetaSource this$0;

    public RefreshContinuation(CloudMetaSource cloudMetaSource, Continuation continuation) {
        super(continuation);
        this.this$0 = cloudMetaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(false, this);
    }
}
