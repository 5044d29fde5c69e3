package app.agent;

/**
 * Calls $drawerState.b() once per run. m builds a fresh instance with the same drawer state for
 * each run.
 */
public final class ScopeEffect extends n4.i_2 implements u4.e_2 {
    public final M0.o_2 $drawerState;

    public ScopeEffect(M0.o_2 drawerState, l4.c_2 continuation) {
        super(2, continuation);
        this.$drawerState = drawerState;
    }

    @Override
    public final Object e(Object a0, Object a1) {
        return ((ScopeEffect) m((G4.C_2) a0, (l4.c_2) a1)).p(g4.z_2.a);
    }

    @Override
    public final l4.c_2 m(Object obj, l4.c_2 continuation) {
        return new ScopeEffect(this.$drawerState, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        this.$drawerState.b();
        return g4.z_2.a;
    }
}
