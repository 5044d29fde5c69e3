/*
 * Suspension state for the static CloudMetaSource.shutdown, which is passed the owning source
 * explicitly. repo survives a suspension, and resuming sets label's sign bit before re-entering.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.coroutines.Continuation;

public final class ShutdownContinuation extends Continuation {
    public CloudMetaSource repo;
    public Object result;
    public int label;
    public final CloudMetaSource this$0;

    public ShutdownContinuation(CloudMetaSource cloudMetaSource, Continuation continuation) {
        super(continuation);
        this.this$0 = cloudMetaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return CloudMetaSource.shutdown(this.this$0, this);
    }
}
