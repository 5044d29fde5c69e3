/*
 * Keeps the suspended state of EgressSession.close: on resume it stores the result, sets the sign
 * bit of label and calls close on the stored session with itself.
 */
package app.vpn2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MarkDeadContinuation extends ContinuationImpl {
    public final EgressSession egress;
    public EgressSession owner;
    public int label;
    public Object value;

    public MarkDeadContinuation(EgressSession egress, Continuation continuation) {
        super(continuation);
        this.egress = egress;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.egress.close(this);
    }
}
