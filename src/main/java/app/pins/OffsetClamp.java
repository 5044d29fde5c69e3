/*
 * Drag callback that moves two offset states by each event's components and keeps them inside a
 * box. For x, the value read with Offset.d plus offsetX's current value is passed with bounds 0
 * and maxX to q5.h_2.X, and the result is stored back. y does the same with Offset.e and maxY.
 */
package app.pins;

import kotlin.Unit;

import v0.Y_2;

public final class OffsetClamp implements kotlin.jvm.functions.Function2 {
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
        androidx.compose.ui.geometry.Offset dragEvent = (androidx.compose.ui.geometry.Offset) obj2;
        // Called on the scope before either offset is updated.
        dragScope.a();
        Y_2 floatState = this.offsetX;
        // For example, with a current value of 90, maxX 100 and an event component of 30, the sum
        // 120 is passed with bounds 0 and 100.
        floatState.g(q5.h_2.X(androidx.compose.ui.geometry.Offset.d(dragEvent.a) + floatState.f(), 0.0f, this.maxX));
        Y_2 floatState2 = this.offsetY;
        floatState2.g(q5.h_2.X(androidx.compose.ui.geometry.Offset.e(dragEvent.a) + floatState2.f(), 0.0f, this.maxY));
        return Unit.INSTANCE;
    }
}
