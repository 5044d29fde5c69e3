/*
 * Keeps the suspended state of VpnController.closeResources: on resume it stores the result, sets
 * the sign bit of label to mark a resumption, and re-enters closeResources with itself.
 */
package app.vpn2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseContinuation extends ContinuationImpl {
    public VpnController owner;
    public int label;
    public final VpnController owner2;
    public Object value;

    public CloseContinuation(VpnController owner, Continuation continuation) {
        super(continuation);
        this.owner2 = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.closeResources(this);
    }
}
