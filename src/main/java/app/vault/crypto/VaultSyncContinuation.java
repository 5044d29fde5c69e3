/*
 * Resume state of VaultRotator.sync. p stores the resumed value, sets label's top bit and calls
 * sync with nulls, false and this object. The resumed call therefore reads its inputs from L$0 to
 * L$7, Z$0 and I$0.
 */
package app.vault.crypto;

public final class VaultSyncContinuation extends n4.c_2 {

    public Object L$0;

    public Object L$1;

    public String L$2;

    public kotlin.jvm.functions.Function2 L$3;

    public kotlin.jvm.functions.Function2 L$4;

    public kotlin.jvm.functions.Function1 L$5;

    public kotlin.jvm.functions.Function2 L$6;

    public String L$7;

    public boolean Z$0;

    public int I$0;

    public Object result;

    public int label;

    public final VaultRotator this$0;

    public VaultSyncContinuation(VaultRotator vaultRotator, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = vaultRotator;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sync(null, null, null, null, null, null, false, null, this);
    }
}
