/*
 * Coroutine body that takes the current SshSession out of activeTransport and closes it. It
 * returns null when no session was set. Otherwise it returns a Result holding Unit, or the failure
 * from close, so close errors come back as a value instead of being thrown.
 */
package app.vpn2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StopEgressAction extends SuspendLambda implements Function2 {
    public final EgressSession egress;
    public Object value;

    public StopEgressAction(EgressSession egress, Continuation continuation) {
        super(2, continuation);
        this.egress = egress;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((StopEgressAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        StopEgressAction stopEgressAction = new StopEgressAction(egress, continuation);
        stopEgressAction.value = obj;
        return stopEgressAction;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.value;
        Result result = null;
        // Clearing the slot in the same call that reads it means later channel opens get
        // EgressUnavailableException from OpenChannelCoroutine.
        SshSession sshSessionAndSet = egress.activeTransport.getAndSet(null);
        if (sshSessionAndSet != null) {
            try {
                sshSessionAndSet.close();
                obj = Unit.INSTANCE;
            } catch (Throwable th) {
                obj = ResultKt.createFailure(th);
            }
            result = new Result(obj);
        }
        return result;
    }
}
