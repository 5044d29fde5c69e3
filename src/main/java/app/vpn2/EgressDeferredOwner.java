/*
 * Keeps the suspended state of VpnController.reset, with the controller, a lock field and one
 * spilled int. On resume it stores the result, sets the sign bit of label and calls reset again
 * with itself.
 */
package app.vpn2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EgressDeferredOwner extends ContinuationImpl {
    public VpnController egress;
    public O4.a_2 lock;
    public int spilledInt;
    public int label;
    public final VpnController owner;
    public Object result;

    public EgressDeferredOwner(VpnController owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reset(this);
    }
}
