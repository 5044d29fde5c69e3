/*
 * Turns a pair of float coordinates into a grid cell and starts a CheckAndRunJob for it. d maps
 * the position through SyncActions.pointAt using the two offset states, adds one to the column and
 * the row, and hands the job, with the fallback, to G4.F_2.w on the captured scope.
 */
package app.terminal.ui;

import app.ellerio.GridPoint;
import app.terminal2.TerminalSession;

public final class PositionedLaunchHandler implements kotlin.jvm.functions.Function3 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final v0.V_2 offsetX;
    public final v0.V_2 offsetY;
    public final TerminalSession popupController;

    public PositionedLaunchHandler(kotlinx.coroutines.CoroutineScope coroutineScope, v0.V_2 mutableState,
            v0.V_2 mutableState2, TerminalSession terminalSession) {
        this.scope = coroutineScope;
        this.offsetX = mutableState;
        this.offsetY = mutableState2;
        this.popupController = terminalSession;
    }

    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        kotlin.jvm.functions.Function0 function0 = (kotlin.jvm.functions.Function0) obj3;
        // A null fallback throws here, before any work is started.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function0, "fallback");
        GridPoint pointAt = SyncActions.pointAt(offsetX, offsetY, floatValue, floatValue2);
        // A null point yields column 1 and row 1, and a point at col 4, row 9 yields 5 and 10.
        int i = (pointAt != null ? pointAt.col : 0) + 1;
        G4.F_2.w(scope, null, null, new CheckAndRunJob(popupController, i, (pointAt != null ? pointAt.row : 0) + 1, function0, null), 3);
        return kotlin.Unit.INSTANCE;
    }
}
