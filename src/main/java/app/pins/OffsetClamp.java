package app.pins;

import g4.z_2;

import v0.Y_2;

/**
 * The x and y offsets each add their own event component, with bounds 0 and maxX or maxY. a() is
 * called on the scope before either update.
 */
public final class OffsetClamp implements u4.e_2 {
    public final float maxX;
    public final float maxY;
    public final Y_2 offsetX;
    public final Y_2 offsetY;

    public OffsetClamp(float f, float f2, Y_2 floatState, Y_2 floatState2) {
        this.maxX = f;
        this.maxY = f2;
        this.offsetX = floatState;
        this.offsetY = floatState2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        Z0.s_2 dragScope = (Z0.s_2) obj;
        N0.c_2 dragEvent = (N0.c_2) obj2;
        dragScope.a();
        Y_2 floatState = this.offsetX;
        floatState.g(q5.h_2.X(N0.c_2.d(dragEvent.a) + floatState.f(), 0.0f, this.maxX));
        Y_2 floatState2 = this.offsetY;
        floatState2.g(q5.h_2.X(N0.c_2.e(dragEvent.a) + floatState2.f(), 0.0f, this.maxY));
        return z_2.a;
    }
}
