/*
 * Suspension state for SyncApi.syncBatchesWithId. owner, name, count, source, iterator and target
 * carry a loop over a collection across suspensions. invokeSuspend stores the result, sets label's
 * sign bit and re-enters with this object.
 */
package app.sync;

import app.coroutines.Continuation;

import java.util.Collection;
import java.util.Iterator;

public final class GroupsContinuation extends Continuation {
    public SyncApi owner;
    public String name;
    public Integer count;
    public Collection source;
    public Iterator iterator;
    public Collection target;
    public Object result;
    public int label;
    public final SyncApi this$0;

    public GroupsContinuation(SyncApi syncApi, Continuation continuation) {
        super(continuation);
        this.this$0 = syncApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncBatchesWithId(null, null, null, this);
    }
}
