/*
 * Suspend body that clears the pending and selection states when the result state holds a
 * FailedResult or TabEventNone, and leaves them alone for any other result. e builds a fresh
 * instance through m and runs p at once with Unit.
 */
package app.ui;

import app.terminal2.FailedResult;
import app.terminal2.TabEvent;
import app.terminal2.TabEventNone;

import java.text.SimpleDateFormat;

public final class ResetStateContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final v0.V_2 $resultState;
    public final v0.V_2 $pendingState;
    public final v0.V_2 $selectionState;

    public ResetStateContinuation(v0.V_2 mutableState, v0.V_2 mutableState2, v0.V_2 mutableState3, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$resultState = mutableState;
        this.$pendingState = mutableState2;
        this.$selectionState = mutableState3;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        ResetStateContinuation resetStateContinuation = (ResetStateContinuation) m((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        resetStateContinuation.p(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ResetStateContinuation(this.$resultState, this.$pendingState, this.$selectionState, continuation);
    }

    @Override
    public final Object p(Object $result) {
        g4.a_2.e($result);
        // Reading the shared formatter makes sure SessionComponents is initialised.
        SimpleDateFormat dateFormat = SessionComponents.DATE_FORMAT;
        // The cast throws ClassCastException if the state holds something other than a TabEvent. A
        // null value passes the cast but matches neither test below, so nothing is cleared.
        TabEvent result = (TabEvent) this.$resultState.getValue();
        if (result instanceof FailedResult || this.$resultState.getValue() instanceof TabEventNone) {
            // Both states are cleared in the same branch, so after a failure neither keeps an
            // earlier value.
            this.$pendingState.setValue(null);
            this.$selectionState.setValue(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
