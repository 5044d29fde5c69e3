/*
 * Suspend lambda taking a List that yields Boolean.TRUE whenever it completes and never reads the
 * list. e builds a fresh instance through m, runs it with Unit and returns TRUE regardless of p's
 * result.
 */
package app.vault.crypto;

import java.util.List;

public final class VaultFlowLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public final Object e(Object value, Object completion) {
        ((VaultFlowLambda) m((List) value, (kotlin.coroutines.Continuation) completion)).p(kotlin.Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final kotlin.coroutines.Continuation m(Object value, kotlin.coroutines.Continuation continuation) {
        // Keeps arity 2 and drops the value.
        return new VaultFlowLambda(2, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        return Boolean.TRUE;
    }

    public VaultFlowLambda(int arity, kotlin.coroutines.Continuation continuation) {
        super(arity, continuation);
    }
}
