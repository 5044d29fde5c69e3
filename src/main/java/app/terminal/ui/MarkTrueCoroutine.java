/*
 * A suspend block that sets one Compose state to true when another reads false. invoke makes a
 * fresh copy through create and runs its body once. The body has no suspension point, so the call
 * finishes synchronously.
 */
package app.terminal.ui;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.CoroutineScope;
import g4.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;

public final class MarkTrueCoroutine extends SuspendLambda implements Function2 {
    public final MutableState flag;
    public final MutableState flagSink;

    public MarkTrueCoroutine(MutableState flag, MutableState flagSink, Continuation continuation) {
        super(2, continuation);
        this.flag = flag;
        this.flagSink = flagSink;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation created = create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        ((MarkTrueCoroutine) created).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MarkTrueCoroutine(this.flag, this.flagSink, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        ResultKt.throwOnFailure(result);
        MutableState flag = this.flag;
        AtomicBoolean sharedFlag = AtomicFlags.flag;
        // The flag value must be a non-null Boolean, since unboxing null throws. When it is
        // already true, flagSink is left as it is.
        if (!((Boolean) flag.getValue()).booleanValue()) {
            this.flagSink.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
