/*
 * Coroutine body that re-applies the bounds to a Y_2 state: it passes the state's f(), 0 and
 * q5.h_2.U(maxOffset, 0) to q5.h_2.X and writes the result through g(). DragOffsetHandler makes
 * the same call after adding a drag delta.
 */
package app.ellerio;

import kotlinx.coroutines.CoroutineScope;
import v0.Y_2;

public final class OffsetClampJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {

    public final float maxOffset;

    public final Y_2 offsetState;

    public OffsetClampJob(float maxOffset, Y_2 offsetState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        // e builds a fresh copy through m with the given continuation and runs p on that copy with
        // Unit, not on this instance.
        return ((OffsetClampJob) m((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        // The copy carries the same maxOffset and the same Y_2 reference, so it acts on the same
        // state.
        return new OffsetClampJob(this.maxOffset, this.offsetState, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        Y_2 state = this.offsetState;
        state.g(q5.h_2.X(state.f(), 0.0f, q5.h_2.U(this.maxOffset, 0.0f)));
        return kotlin.Unit.INSTANCE;
    }
}
