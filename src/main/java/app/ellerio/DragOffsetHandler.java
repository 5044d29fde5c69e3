/*
 * Drag callback over a shared Y_2 state. For each Z0.s_2 event and Offset delta it calls a() on
 * the event and adds Offset.e of the delta to the state's f(). It then stores through g() the
 * result of q5.h_2.X on that sum, 0 and q5.h_2.U(maxOffset, 0). OffsetClampJob makes the same X
 * call without a delta.
 */
package app.ellerio;

import v0.Y_2;

public final class DragOffsetHandler implements kotlin.jvm.functions.Function2 {
    public final float maxOffset;
    public final Y_2 offsetState;

    public DragOffsetHandler(float maxOffset, Y_2 offsetState) {
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Z0.s_2 change = (Z0.s_2) obj;
        androidx.compose.ui.geometry.Offset delta = (androidx.compose.ui.geometry.Offset) obj2;
        change.a();
        Y_2 state = this.offsetState;
        float offset = state.f() + androidx.compose.ui.geometry.Offset.e(delta.a);
        float max = this.maxOffset;
        state.g(q5.h_2.X(offset, 0.0f, q5.h_2.U(max, 0.0f)));
        return kotlin.Unit.INSTANCE;
    }
}
