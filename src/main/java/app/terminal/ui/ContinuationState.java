/*
 * Continuation frame for the suspend function TerminalUtils.refreshSyncStatus, holding its resume
 * label, two saved MutableState values and the last result across suspensions.
 */
package app.terminal.ui;

import app.terminal.util.TerminalUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.compose.runtime.MutableState;

public final class ContinuationState extends ContinuationImpl {
    public int label;
    public MutableState stateB;
    public MutableState stateA;
    public Object result;

    public ContinuationState(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label so the resumed call can recognise this frame as its own
        // continuation.
        this.label |= Integer.MIN_VALUE;
        // The null arguments are not used on resume, because the saved state lives in this frame.
        return TerminalUtils.refreshSyncStatus(null, null, null, this);
    }
}
