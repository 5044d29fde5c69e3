/*
 * Coroutine body that runs StartupCommandsChecker.check once and writes its result into
 * visibleState, using false when no checker was supplied. invoke builds a fresh instance through
 * create and runs its body with Unit, returning Unit rather than the body's own result.
 */
package app.terminal.ui;

import app.sync.StartupCommandsChecker;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class VisibilityUpdater extends SuspendLambda implements Function2 {
    public final StartupCommandsChecker checker;
    public final v0.V_2 visibleState;

    public VisibilityUpdater(StartupCommandsChecker checker, v0.V_2 visibleState, Continuation continuation) {
        super(2, continuation);
        this.checker = checker;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VisibilityUpdater updater = (VisibilityUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VisibilityUpdater(checker, visibleState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the value passed in is a failed Result.
        ResultKt.throwOnFailure(obj);
        StartupCommandsChecker checker = this.checker;
        boolean check = checker != null ? checker.check() : false;
        // Reading the flag loads SyncActions.
        AtomicBoolean syncFlag = SyncActions.SyncFlag;
        Boolean visible = check;
        visibleState.setValue(visible);
        return Unit.INSTANCE;
    }
}
