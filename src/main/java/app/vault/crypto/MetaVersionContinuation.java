/*
 * Continuation frame for VaultCrypto2.unlockVault, built the same way as KdfContinuation. On
 * resumption it keeps the result, sets the top bit of state and re-enters unlockVault with itself,
 * passing null for both real arguments.
 */
package app.vault.crypto;

import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MetaVersionContinuation extends ContinuationImpl {
    public CloudVaultMeta meta;
    public Object result;
    public int state;
    public final VaultCrypto2 vault;

    public MetaVersionContinuation(VaultCrypto2 vaultCrypto2, Continuation continuation) {
        super(continuation);
        this.vault = vaultCrypto2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.vault.unlockVault(null, null, this);
    }
}
