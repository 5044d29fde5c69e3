package app.terminal.ui;

import app.ellerio.GridPoint;
import app.terminal2.TerminalSession;

public final class PositionedLaunchHandler implements u4.f_2 {
    public final G4.C_2 scope;
    public final v0.V_2 offsetX;
    public final v0.V_2 offsetY;
    public final TerminalSession popupController;

    public PositionedLaunchHandler(G4.C_2 coroutineScope, v0.V_2 mutableState,
            v0.V_2 mutableState2, TerminalSession terminalSession) {
        this.scope = coroutineScope;
        this.offsetX = mutableState;
        this.offsetY = mutableState2;
        this.popupController = terminalSession;
    }

    /**
     * Turns the two floats into a grid cell and launches CheckAndRunJob with a 1-based column and
     * row. With no cell, both become 1. For example, col 4 and row 0 give 5 and 1.
     */
    @Override
    public final Object d(Object obj, Object obj2, Object obj3) {
        float floatValue = ((Float) obj).floatValue();
        float floatValue2 = ((Float) obj2).floatValue();
        u4.a_2 function0 = (u4.a_2) obj3;
        v4.j_2.e(function0, "fallback");
        GridPoint pointAt = SyncActions.pointAt(offsetX, offsetY, floatValue, floatValue2);
        int i = (pointAt != null ? pointAt.col : 0) + 1;
        G4.F_2.w(scope, null, null, new CheckAndRunJob(popupController, i, (pointAt != null ? pointAt.row : 0) + 1, function0, null), 3);
        return g4.z_2.a;
    }
}
