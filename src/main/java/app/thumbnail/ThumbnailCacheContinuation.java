/*
 * Holds the state of a suspending ThumbnailCache.delete call. When resumed, it stores the resume
 * value, sets the label's top bit, and calls delete again with null arguments so that delete can
 * continue from this continuation's saved state.
 */
package app.thumbnail;

import g4.l_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThumbnailCacheContinuation extends ContinuationImpl {
    public final ThumbnailCache cache;
    public Object result;
    public int label;

    public ThumbnailCacheContinuation(ThumbnailCache paramThumbnailCache, ContinuationImpl paramContinuation) {
        super(paramContinuation);
        this.cache = paramThumbnailCache;
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        this.result = paramObject;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        Object value = this.cache.delete(null, null, this);
        // While delete is still suspended, the marker is passed up unchanged; a finished value is
        // wrapped in l_2.
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        return new l_2(value);
    }
}
