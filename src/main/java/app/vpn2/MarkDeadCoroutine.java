/*
 * Coroutine body that calls the session's connector, passing a TerminalSettingSetter built from
 * the session and the markDead(String) signature, and hands back whatever connect returns as the
 * coroutine's own result.
 */
package app.vpn2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.terminal.ui.TerminalSettingSetter;

public final class MarkDeadCoroutine extends SuspendLambda implements Function2 {
    public final EgressSession egress;

    public MarkDeadCoroutine(EgressSession egress, Continuation continuation) {
        super(2, continuation);
        this.egress = egress;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Unlike the start and close jobs, invoke returns the body's value instead of discarding
        // it for Unit.
        return ((MarkDeadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new MarkDeadCoroutine(this.egress, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        EgressSession egress = this.egress;
        // The session returned here is not stored in activeTransport; storing it is left to
        // whoever receives the result.
        return egress.connector.connect(new TerminalSettingSetter(1, egress, EgressSession.class, "markDead", "markDead(Ljava/lang/String;)V", 0, 20));
    }
}
