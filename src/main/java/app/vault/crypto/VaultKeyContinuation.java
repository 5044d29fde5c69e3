/*
 * Resume state of JobGuard.runGuarded: p stores the resumed value, sets label's top bit and calls
 * runGuarded with null and this object.
 */
package app.vault.crypto;

public final class VaultKeyContinuation extends n4.c_2 {

    public JobGuard L$0;

    public Object result;

    public int label;

    public final JobGuard this$0;

    public VaultKeyContinuation(JobGuard jobGuard, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = jobGuard;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runGuarded(null, this);
    }
}
