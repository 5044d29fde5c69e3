/*
 * Resume state of VaultResetClient.reset. p stores the resumed value in result, sets label's top
 * bit and calls reset with this object and three nulls. The resumed call therefore gets its inputs
 * only from L$0 to L$4 and I$0.
 */
package app.vault.crypto;

public final class VaultCryptoContinuation extends n4.c_2 {

    public Object L$0;

    public Object L$1;

    public Object L$2;

    public Object L$3;

    public String L$4;

    public int I$0;

    public Object result;

    public int label;

    public final VaultResetClient this$0;

    public VaultCryptoContinuation(VaultResetClient vaultResetClient, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = vaultResetClient;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reset(null, null, null, this);
    }
}
