/*
 * Suspension state for SyncApi.syncBatches. list, iterator and index keep the position of an
 * in-progress walk over a list between suspensions. Resuming stores the result and re-enters with
 * this object.
 */
package app.sync;

import app.coroutines.Continuation;

import java.util.Iterator;
import java.util.List;

public final class HostsContinuation extends Continuation {
    public SyncApi owner;
    public String name;
    public List list;
    public Iterator iterator;
    public int index;
    public Object result;
    public int label;
    public final SyncApi this$0;

    public HostsContinuation(SyncApi syncApi, Continuation continuation) {
        super(continuation);
        this.this$0 = syncApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncBatches(null, null, this);
    }
}
