/*
 * Hands a pending intent to the navigator at most once. The body reads the intent from the shared
 * state holder and returns Unit; when an intent is present it sets the holder to null and then
 * calls handleIntent, so a later run of the body finds null and does nothing.
 */
package app.terminal.ui;

import android.content.Intent;

import app.navigation.Navigator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Coroutine body that hands a pending intent to the navigator once and clears it.
 */
public final class ConsumeIntentSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {

    public final v0.V_2 intentState;
    public final Navigator handler;

    public ConsumeIntentSuspendLambda(v0.V_2 intentState, Navigator handler, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.intentState = intentState;
        this.handler = handler;
    }

    @Override
    public final Object p(Object result) {
        g4.a_2.e(result);
        AtomicBoolean syncFlag = SyncActions.SyncFlag;
        v0.V_2 w = this.intentState;
        Intent intent = (Intent) w.getValue();
        if (intent != null) {
            w.setValue(null);         // clear first so the intent is handled only once
            handler.handleIntent(intent);
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object p1, kotlin.coroutines.Continuation continuation) {
        // Builds a fresh copy bound to the given continuation, sharing the same state holder and
        // navigator, so each run starts from the captured values.
        return new ConsumeIntentSuspendLambda(intentState, handler, continuation);
    }

    @Override
    public final Object e(Object p1, Object p2) {
        // Creates a copy for this continuation and runs its body with Unit; the first argument is
        // cast to a coroutine scope but is not otherwise used.
        ConsumeIntentSuspendLambda callback = (ConsumeIntentSuspendLambda) m((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        callback.p(unit);
        return unit;
    }
}
