/*
 * Resume point for CloudMetaSource.flush. It keeps only the resumed result and label, and
 * invokeSuspend sets label's sign bit before re-entering flush with itself.
 */
package app.sync;

import ai.mainfunc.terminal.data.sync.CloudMetaSource;
import app.coroutines.Continuation;

public final class FlushContinuation extends Continuation {
    public Object result;
    public int label;
    public final CloudMetaSource this$0;

    public FlushContinuation(CloudMetaSource cloudMetaSource, Continuation continuation) {
        super(continuation);
        this.this$0 = cloudMetaSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.flush(this);
    }
}
