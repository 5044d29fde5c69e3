package app.ellerio;

import G4.C_2;
import v0.Y_2;

public final class OffsetClampJob extends n4.i_2 implements u4.e_2 {

    public final float maxOffset;

    public final Y_2 offsetState;

    public OffsetClampJob(float maxOffset, Y_2 offsetState, l4.c_2 continuation) {
        super(2, continuation);
        this.maxOffset = maxOffset;
        this.offsetState = offsetState;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        return ((OffsetClampJob) m((C_2) obj, (l4.c_2) obj2)).p(g4.z_2.a);
    }

    /**
     * Each run gets a new job carrying the same bound and state, so no instance is shared between
     * continuations.
     */
    @Override
    public final l4.c_2 m(Object obj, l4.c_2 continuation) {
        return new OffsetClampJob(this.maxOffset, this.offsetState, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        Y_2 state = this.offsetState;
        state.g(q5.h_2.X(state.f(), 0.0f, q5.h_2.U(this.maxOffset, 0.0f)));
        return g4.z_2.a;
    }
}
