/*
 * Resume state of JobGuard.runExclusive: p stores the resumed value, sets label's top bit and
 * calls runExclusive with null and this object.
 */
package app.vault.crypto;

public final class VaultWriteContinuation extends n4.c_2 {

    public JobGuard L$0;

    public Object L$1;

    public O4.a_2 L$2;

    public Object result;

    public int label;

    public final JobGuard this$0;

    public VaultWriteContinuation(JobGuard jobGuard, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = jobGuard;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runExclusive(null, this);
    }
}
