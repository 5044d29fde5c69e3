/*
 * Coroutine body that calls b on the captured M0.o_2 once, after checking the resume value. create
 * rebuilds it for each run from the same target.
 */
package app.terminal.ui;

import kotlinx.coroutines.CoroutineScope;
import g4.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StoreFlushCoroutine extends SuspendLambda implements Function2 {
    public final M0.o_2 f$0;

    public StoreFlushCoroutine(M0.o_2 target, Continuation continuation) {
        super(2, continuation);
        this.f$0 = target;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A new instance is made through create for each call and started with Unit.
        return ((StoreFlushCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StoreFlushCoroutine(this.f$0, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so b is never called after a failure.
        ResultKt.throwOnFailure(obj);
        // Runs without suspending and returns Unit when b returns.
        this.f$0.b();
        return Unit.INSTANCE;
    }
}
