/*
 * Continuation for J4.u_2's suspending h. On resume it stores the result, sets the sign bit of
 * label and re-enters collector.h with itself rather than a fresh continuation.
 */
package app.tasks;

public final class FlowCollectContinuation extends n4.c_2 {
    public Object result;
    public int label;
    public final J4.u_2 collector;

    public FlowCollectContinuation(J4.u_2 collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.h(null, this);
    }
}
