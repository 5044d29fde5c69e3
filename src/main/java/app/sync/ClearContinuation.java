/*
 * Suspension state for CloudMetaSource.clearCloud. repo and flag keep its locals across a
 * suspension and result receives the resumed value. invokeSuspend sets label's sign bit and
 * re-enters clearCloud with this object, so the call continues from these fields.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.coroutines.Continuation;

public final class ClearContinuation extends Continuation {
    public CloudMetaSource repo;
    public int flag;
    public Object result;
    public int label;
    public final CloudMetaSource this$0;

    public ClearContinuation(CloudMetaSource cloudMetaSource, Continuation continuation) {
        super(continuation);
        this.this$0 = cloudMetaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.clearCloud(null, false, null, this);
    }
}
