/*
 * Continuation frame for the suspend function VaultCrypto2.createVault. When resumed, it stores
 * the result, sets the sign bit of state and calls createVault again with itself, which is the
 * Kotlin convention for telling a resumed call apart from a fresh one.
 */
package app.vault.crypto;

import ai.mainfunc.terminal.data.sync.dto.VaultKdf;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class KdfContinuation extends ContinuationImpl {
    public VaultKdf kdf;
    public Object result;
    public int state;
    public final VaultCrypto2 vault;

    public KdfContinuation(VaultCrypto2 vaultCrypto2, Continuation continuation) {
        super(continuation);
        this.vault = vaultCrypto2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.vault.createVault(null, this);
    }
}
