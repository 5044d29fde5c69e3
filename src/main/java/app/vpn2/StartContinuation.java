/*
 * Keeps the suspended state of EgressSession.reconnectLoop, with the session, a channelValue field
 * and one spilled int. On resume it stores the result, sets the sign bit of state and re-enters
 * reconnectLoop with itself.
 */
package app.vpn2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public final EgressSession egress;
    public EgressSession owner;
    public I4.b_2 channelValue;
    public int spilledInt;
    public int state;
    public Object value;

    public StartContinuation(EgressSession egress, Continuation continuation) {
        super(continuation);
        this.egress = egress;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return EgressSession.reconnectLoop(this.egress, this);
    }
}
