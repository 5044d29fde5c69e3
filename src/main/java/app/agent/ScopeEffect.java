/*
 * Coroutine body that calls b() on the captured M0.o_2 once and returns Unit. e builds a new
 * instance through m for the given continuation and runs its p.
 */
package app.agent;

public final class ScopeEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final M0.o_2 $drawerState;

    public ScopeEffect(M0.o_2 drawerState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$drawerState = drawerState;
    }

    @Override
    public final Object e(Object a0, Object a1) {
        return ((ScopeEffect) m((kotlinx.coroutines.CoroutineScope) a0, (kotlin.coroutines.Continuation) a1)).p(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object obj, kotlin.coroutines.Continuation continuation) {
        // The new instance shares the same $drawerState object, and nothing else is carried over
        // from this one.
        return new ScopeEffect(this.$drawerState, continuation);
    }

    @Override
    public final Object p(Object obj) {
        // g4.a_2.e is applied to the incoming result before $drawerState.b() is called.
        g4.a_2.e(obj);
        this.$drawerState.b();
        return kotlin.Unit.INSTANCE;
    }
}
