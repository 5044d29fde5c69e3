/*
 * Continuation for StateMapCollector's suspending h. On resume it records the result, sets the
 * sign bit of label and calls collector.h again with itself. This lets h continue from the state
 * kept in this object instead of a new continuation.
 */
package app.tasks;

import app.terminal.ui.StateMapCollector;

public final class SuspendInvokeContinuation extends n4.c_2 {
    public Object result;
    public int label;
    public final StateMapCollector collector;

    public SuspendInvokeContinuation(StateMapCollector stateMapCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = stateMapCollector;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.h(null, this);
    }
}
