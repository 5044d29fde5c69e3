/*
 * Adapts a source to a collector in one of three ways chosen by kind. b wraps the given collector
 * using argument, casts source to the type that kind expects and forwards the call with the same
 * continuation. The kind passed to the constructor must match the runtime types of source and
 * argument, or the casts in b throw ClassCastException.
 */
package app.terminal.ui;

import app.terminal2.TerminalSession;

public final class CollectorWrapper implements J4.f_2 {
    // selects which collection path this instance takes
    public final int kind;
    /**
     * Cast in b to J4.z_2 for kind 0, K4.o_2 for kind 1 and J4.L_2 for any other kind.
     */
    public final J4.f_2 source;
    public final Object argument;

    public CollectorWrapper(J4.f_2 flow, Object obj, int i) {
        this.kind = i;
        this.source = flow;
        this.argument = obj;
    }

    @Override
    public final Object b(J4.g_2 collector, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    // Kind 0 ignores what the source's b returns and reports COROUTINE_SUSPENDED
                    // on every call. The other kinds turn any non-suspended result into Unit.
                    StateMapCollector stateMapCollector = new StateMapCollector(collector, (TerminalSession) this.argument, 0);
                    ((J4.z_2) this.source).b(stateMapCollector, continuation);
                    return m4.a_2.COROUTINE_SUSPENDED;
                }
            case 1:
                {
                    // A fresh v4.r_2 is made on each call to b, so whatever it holds is not shared
                    // between collections.
                    v4.r_2 ref = new v4.r_2();
                    J4.d_2 wrappedCollector = new J4.d_2(ref, collector, (J4.J_2) this.argument);
                    Object result = ((K4.o_2) this.source).b(wrappedCollector, continuation);
                    return result != m4.a_2.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
                }
            default:
                {
                    StateMapCollector stateMapCollector = new StateMapCollector(collector, (TerminalSession) this.argument, 1);
                    Object result = ((J4.L_2) this.source).b(stateMapCollector, continuation);
                    return result != m4.a_2.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
                }
        }
    }
}
