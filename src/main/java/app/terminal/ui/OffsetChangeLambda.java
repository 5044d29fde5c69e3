/*
 * Turns a pointer event, given as a pressed flag and an x/y offset, into a terminal cell and
 * passes it to the session's transport as a mouse event. SyncActions.hitTest resolves the offset
 * against the two stored Compose states. The cell is converted to 1-based coordinates and sent
 * from a coroutine launched on the transport's own scope and dispatcher, so invoke returns at
 * once.
 */
package app.terminal.ui;

import kotlin.Unit;
import coroutines.BuildersKt;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.MutableState;
import selection.CellPosition;
import session.SessionController;
import terminal.MouseEventJob;
import terminal.Transport;

public final class OffsetChangeLambda implements Function3 {
    public final SessionController controller;
    public final MutableState positionState;
    public final MutableState offsetState;

    public OffsetChangeLambda(SessionController controller, MutableState positionState, MutableState offsetState) {
        this.controller = controller;
        this.positionState = positionState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean mouseDown = ((Boolean) obj).booleanValue();
        float offsetX = ((Float) obj2).floatValue();
        float offsetY = ((Float) obj3).floatValue();
        CellPosition offsetPosition = SyncActions.hitTest(positionState, offsetState, offsetX, offsetY);
        // A miss yields column and row 0 before the +1, so it reports cell (1,1). A hit on column
        // 4, row 2 reports 5 and 3.
        int col = (offsetPosition != null ? offsetPosition.column : 0) + 1;
        int row = (offsetPosition != null ? offsetPosition.row : 0) + 1;
        Transport transport = controller.transport;
        MouseEventJob mouseEventJob = new MouseEventJob(transport, mouseDown, col, row, null);
        BuildersKt.launch(transport.scope, transport.dispatcher, null, mouseEventJob, 2);
        return Unit.INSTANCE;
    }
}
