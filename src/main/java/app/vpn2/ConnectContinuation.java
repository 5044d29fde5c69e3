/*
 * Keeps the suspended state of VpnController.stopVpn, including the controller and an EgressError.
 * On resume it stores the result, sets the sign bit of label and re-enters stopVpn with null, 0
 * and itself.
 */
package app.vpn2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public VpnController owner;
    public EgressError session;
    public int label;
    public final VpnController owner2;
    public Object value;

    public ConnectContinuation(VpnController owner, Continuation continuation) {
        super(continuation);
        this.owner2 = owner;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner2.stopVpn(null, 0, this);
    }
}
