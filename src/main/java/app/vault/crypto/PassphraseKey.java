/*
 * Version 2 vault secret made of key bytes and the vault id they belong to; equality and hashing
 * cover both fields and compare the bytes by content.
 */
package app.vault.crypto;

import java.util.Arrays;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class PassphraseKey extends VaultSecret {
    public final byte[] keyBytes;
    public final Lazy lazyKey;
    public final String vaultId;

    public PassphraseKey(byte[] bArr, String str) {
        Intrinsics.checkNotNullParameter(str, "vaultId");
        this.keyBytes = bArr;
        this.vaultId = str;
        // lazyKey computes the field key from keyBytes with VaultCrypto2.fieldKey only on first
        // access and then reuses it; Kotlin's default lazy is synchronized, so concurrent first
        // reads compute it once.
        this.lazyKey = LazyKt.lazy(() -> VaultCrypto2.fieldKey(this.keyBytes));
    }

    @Override
    public final int version() {
        return 2;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof PassphraseKey)) {
            PassphraseKey passphraseKey = (PassphraseKey) obj;
            if (Arrays.equals(passphraseKey.keyBytes, this.keyBytes) && Intrinsics.areEqual((Object) passphraseKey.vaultId, (Object) this.vaultId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.vaultId.hashCode() + (Arrays.hashCode(this.keyBytes) * 31);
    }
}
