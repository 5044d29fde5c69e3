/*
 * Zero-argument callback that writes to three Compose mutable states according to a fixed index,
 * so one class can serve several UI handlers. Depending on the case, it resets the trio, records
 * whether an update is available, selects the whole terminal grid, or delegates to
 * SyncActions.applyStates.
 */
package app.terminal.ui;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import app.terminal.TerminalSnapshot;
import app.ellerio.GridPoint;
import app.update.UpdateState;
import app.update.UpdateAvailable;

public final class ViewStateUpdater implements Function0 {
    public final int index;
    public final MutableState source;
    public final MutableState target;
    public final MutableState done;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.done;
        MutableState mutableState2 = this.target;
        MutableState mutableState3 = this.source;
        // Despite the field names, cases 4 and 5 and the default branch also write source, so none
        // of the three states is read-only.
        switch (this.index) {
            case 0:
                AtomicBoolean atomicBoolean = SyncActions.SyncFlag;
                // target becomes true only when the current update state is an UpdateAvailable.
                // done is then set to TRUE whatever the result.
                mutableState2.setValue(Boolean.valueOf(((UpdateState) mutableState3.getValue()) instanceof UpdateAvailable));
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 1:
                SyncActions.applyStates(mutableState3, mutableState2, mutableState);
                return unit;
            case 2:
                TerminalSnapshot terminalSnapshot = (TerminalSnapshot) mutableState3.getValue();
                // With zero rows or columns nothing changes. For example, a 24×80 snapshot sets
                // target to (0, 0) and done to (23, 79), spanning the full grid.
                if (terminalSnapshot.rows > 0 && terminalSnapshot.cols > 0) {
                    mutableState2.setValue(new GridPoint(0, 0));
                    mutableState.setValue(new GridPoint(terminalSnapshot.rows - 1, terminalSnapshot.cols - 1));
                }
                return unit;
            case 3:
                SyncActions.applyStates(mutableState3, mutableState2, mutableState);
                return unit;
            case 4:
                // Case 4 and the default branch perform the same reset: source false, target and
                // done cleared to null.
                mutableState3.setValue(Boolean.FALSE);
                mutableState2.setValue(null);
                mutableState.setValue(null);
                return unit;
            case 5:
                AtomicBoolean atomicBoolean2 = SyncActions.SyncFlag;
                mutableState3.setValue(null);
                mutableState2.setValue(Boolean.FALSE);
                // Case 5 is the mirror of that reset: source cleared, target false, done true.
                mutableState.setValue(Boolean.TRUE);
                return unit;
            default:
                mutableState3.setValue(Boolean.FALSE);
                mutableState2.setValue(null);
                mutableState.setValue(null);
                return unit;
        }
    }

    public ViewStateUpdater(MutableState source, MutableState target, MutableState done, int index) {
        this.index = index;
        this.source = source;
        this.target = target;
        this.done = done;
    }

    /**
     * Always builds the index 0 variant, the update-availability check.
     */
    public static ViewStateUpdater of(MutableState source, MutableState target, MutableState done) {
        return new ViewStateUpdater(source, target, done, 0);
    }
}
