/*
 * Each call casts its arguments to a pointer change and an offset, calls a() on the change, then
 * adds one component of the offset to the float held in state. The additions accumulate, so state
 * holds a running total of the deltas.
 */
package app.terminal.ui;

import kotlin.Unit;

/**
 * Consumes a pointer change and adds one axis of its delta to the float state.
 */
public final class ValueAccumulator implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final v0.Y_2 state;

    /**
     * state is held by reference and updated in place on every call.
     */
    public ValueAccumulator(v0.Y_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        v0.Y_2 value = this.state;
        // Kind 0 adds androidx.compose.ui.geometry.Offset.d of the delta; kind 1 and any other kind add androidx.compose.ui.geometry.Offset.e.
        switch (this.kind) {
        case 0: {
            Z0.s_2 change = (Z0.s_2) obj;
            androidx.compose.ui.geometry.Offset delta = (androidx.compose.ui.geometry.Offset) obj2;
            change.a();
            // The value is read and written back in one step: with state at 10.0 and a component
            // of 2.5, the state becomes 12.5.
            float current = value.f();
            value.g(androidx.compose.ui.geometry.Offset.d(delta.a) + current);
            break;
        }
        case 1: {
            Z0.s_2 change = (Z0.s_2) obj;
            androidx.compose.ui.geometry.Offset delta = (androidx.compose.ui.geometry.Offset) obj2;
            change.a();
            float unused = E.d0_2.a_3;
            float current = value.f();
            value.g(androidx.compose.ui.geometry.Offset.e(delta.a) + current);
            break;
        }
        default: {
            Z0.s_2 change = (Z0.s_2) obj;
            androidx.compose.ui.geometry.Offset delta = (androidx.compose.ui.geometry.Offset) obj2;
            change.a();
            float current = value.f();
            value.g(androidx.compose.ui.geometry.Offset.e(delta.a) + current);
            break;
        }
        }
        return unit;
    }
}
