/*
 * Resume state of VaultRotator.save: p stores the resumed value, sets label's top bit and calls
 * save with null and this object.
 */
package app.vault.crypto;

public final class VaultSaveContinuation extends n4.c_2 {

    public Object L$0;

    public Object result;

    public int label;

    public final VaultRotator this$0;

    public VaultSaveContinuation(VaultRotator vaultRotator, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = vaultRotator;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.save(null, this);
    }
}
