/*
 * Suspend lambda that takes a SyncState2 and resolves to a Boolean. Each invoke builds a fresh
 * instance through create, stores the argument in result, and then runs invokeSuspend on that new
 * instance.
 */
package app.terminal.ui;

import app.sync.Ready;
import app.sync.SyncState2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ComposeCoroutine extends SuspendLambda implements Function2 {
    public /* synthetic */ Object result;

    /**
     * Arity is passed straight to SuspendLambda; create always uses 2, matching the two arguments
     * of invoke.
     */
    public ComposeCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // The state is stored on the new instance returned by create, not on this one, so
        // concurrent calls do not overwrite each other's result.
        return ((ComposeCoroutine) create((SyncState2) state, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object state, Continuation continuation) {
        ComposeCoroutine composeCoroutine = new ComposeCoroutine(2, continuation);
        composeCoroutine.result = state;
        return composeCoroutine;
    }

    // True once the sync state is Ready.
    @Override
    public final Object invokeSuspend(Object resultValue) {
        // A failed resume value is rethrown here, before the instanceof check runs.
        ResultKt.throwOnFailure(resultValue);
        return (SyncState2) this.result instanceof Ready;
    }
}
