package app.vault.crypto;

import java.util.List;

/**
 * Two-argument suspend block that always answers true.
 */
public final class VaultFlowLambda extends n4.i_2 implements u4.e_2 {
    @Override
    public final Object e(Object value, Object completion) {
        ((VaultFlowLambda) m((List) value, (l4.c_2) completion)).p(g4.z_2.a);
        return Boolean.TRUE;
    }

    @Override
    public final l4.c_2 m(Object value, l4.c_2 continuation) {
        return new VaultFlowLambda(2, continuation);
    }

    @Override
    public final Object p(Object obj) {
        g4.a_2.e(obj);
        return Boolean.TRUE;
    }

    public VaultFlowLambda(int arity, l4.c_2 continuation) {
        super(arity, continuation);
    }
}
