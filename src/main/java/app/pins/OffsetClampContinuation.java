/*
 * Coroutine body that re-bounds offsetX and offsetY to 0..maxX and 0..maxY for a given packed
 * size. m creates a fresh copy of the captured values tied to a continuation. e builds that copy
 * and runs its body immediately. p never suspends and always returns Unit.
 */
package app.pins;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import v0.Y_2;

public final class OffsetClampContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final long size;
    public final float maxX;
    public final float maxY;
    public final Y_2 offsetX;
    public final Y_2 offsetY;

    /**
     * The size is a long whose two 32-bit halves are tested separately in p.
     */
    public OffsetClampContinuation(long j, float f, float f2, Y_2 floatState, Y_2 floatState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.size = j;
        this.maxX = f;
        this.maxY = f2;
        this.offsetX = floatState;
        this.offsetY = floatState2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        OffsetClampContinuation offsetClampContinuation = (OffsetClampContinuation) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs straight away with Unit as its input, so the Unit returned here matches
        // what p returns.
        offsetClampContinuation.p(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        Y_2 offsetX = this.offsetX;
        Y_2 offsetY = this.offsetY;
        // Every captured value is copied into a new instance, so each launch runs on its own
        // object. The scope argument is not used.
        return new OffsetClampContinuation(this.size, this.maxX, this.maxY, offsetX, offsetY, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        long j = this.size;
        Unit unit = Unit.INSTANCE;
        // The high half comes from shifting right 32 bits and the low half from masking with
        // 0xFFFFFFFF. For example, 0x00000064_00000000 gives 100 and 0, so nothing changes.
        int i = (int) (j >> 32);
        // Clamp the offsets only once both packed size halves are non-zero.
        if (i != 0 && ((int) (j & 4294967295L)) != 0) {
            Y_2 floatState = this.offsetX;
            // Each offset is passed with its current value and bounds 0 and its maximum to
            // q5.h_2.X, and the result is written back.
            floatState.g(q5.h_2.X(floatState.f(), 0.0f, this.maxX));
            Y_2 floatState2 = this.offsetY;
            floatState2.g(q5.h_2.X(floatState2.f(), 0.0f, this.maxY));
        }
        return unit;
    }
}
