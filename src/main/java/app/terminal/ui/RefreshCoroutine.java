/*
 * Coroutine body that refreshes a RefreshController. invoke builds a fresh instance bound to the
 * given continuation and runs it at once. invokeSuspend rethrows a failed result first, then calls
 * refresh synchronously, with no suspension point, and completes with Unit.
 */
package app.terminal.ui;

import kotlin.coroutines.Continuation;
import core.ResultKt;
import kotlin.Unit;
import coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import refresh.RefreshController;
import suspending.SuspendLambda;

public final class RefreshCoroutine extends SuspendLambda implements Function2 {
    public final RefreshController controller;

    public RefreshCoroutine(RefreshController controller, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshCoroutine(this.controller, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        this.controller.refresh();
        return Unit.INSTANCE;
    }
}
