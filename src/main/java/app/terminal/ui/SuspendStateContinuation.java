/*
 * Continuation frame for AppUtilsKt.resolveDeletionPreflight, keeping two v0.V_2 slots, the
 * resumed result and a label. On resume it records the result, sets the sign bit of label and
 * calls back in with null arguments and itself.
 */
package app.terminal.ui;

import app.forms.AppUtilsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateContinuation extends ContinuationImpl {
    public v0.V_2 L$0;
    public v0.V_2 L$1;
    public Object result;
    public int label;

    public SuspendStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AppUtilsKt.resolveDeletionPreflight(null, null, this);
    }
}
