/*
 * Coroutine body that empties a captured set when the captured settings say so. Each run is built
 * fresh by create from the same SettingsState and Set, and invokeSuspend does the check-and-clear
 * once, without suspending.
 */
package app.terminal.ui;

import kotlinx.coroutines.CoroutineScope;
import app.vault.crypto.SettingsState;
import g4.ResultKt;
import kotlin.Unit;
import java.util.Set;
import kotlin.coroutines.Continuation;
import n4.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearSetCoroutine extends SuspendLambda implements Function2 {
    public final SettingsState f$0;
    public final Set f$1;

    public ClearSetCoroutine(SettingsState settingsState, Set set, Continuation continuation) {
        super(2, continuation);
        this.f$0 = settingsState;
        this.f$1 = set;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invocation makes a new instance through create and starts it with Unit as the
        // resume value.
        return ((ClearSetCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ClearSetCoroutine(this.f$0, this.f$1, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value it was resumed with is a failure, so the clear below never runs
        // after a failed resume.
        ResultKt.throwOnFailure(obj);
        // The set is cleared in place only when shouldClear is true, so every holder of the same
        // Set sees it emptied.
        if (this.f$0.shouldClear()) {
            this.f$1.clear();
        }
        return Unit.INSTANCE;
    }
}
