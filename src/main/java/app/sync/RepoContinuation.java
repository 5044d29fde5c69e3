/*
 * Suspension state for CloudMetaSource.resolveKey. repo and key persist between steps. On resume,
 * label's sign bit is set and resolveKey is called again with this object holding the result.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.coroutines.Continuation;

public final class RepoContinuation extends Continuation {
    public CloudMetaSource repo;
    public String key;
    public Object result;
    public int label;
    public final CloudMetaSource this$0;

    public RepoContinuation(CloudMetaSource cloudMetaSource, Continuation continuation) {
        super(continuation);
        this.this$0 = cloudMetaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveKey(this);
    }
}
