/*
 * Resume state of VaultResetClient.resetWithRetry. p stores the resumed value, sets label's top
 * bit and calls resetWithRetry with two nulls and this object, so the inputs come from L$0, L$1
 * and I$0.
 */
package app.vault.crypto;

import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest;

public final class VaultResetContinuation extends n4.c_2 {

    public VaultResetRequest L$0;

    public kotlin.jvm.functions.Function2 L$1;

    public int I$0;

    public Object result;

    public int label;

    public final VaultResetClient this$0;

    public VaultResetContinuation(VaultResetClient vaultResetClient, n4.c_2 continuation) {
        super(continuation);
        this.this$0 = vaultResetClient;
    }

    @Override
    public final Object p(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resetWithRetry(null, null, this);
    }
}
