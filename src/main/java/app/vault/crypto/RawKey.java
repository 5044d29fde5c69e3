/*
 * Version 1 vault secret that wraps a key byte array and compares by array content, so two
 * instances over equal bytes are equal and hash alike. encryptCommand holds version 1 secrets to
 * an 8192-byte limit on a sealed command.
 */
package app.vault.crypto;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class RawKey extends VaultSecret {
    public final byte[] keyBytes;

    public RawKey(byte[] bArr) {
        Intrinsics.checkNotNullParameter(bArr, "key");
        this.keyBytes = bArr;
    }

    @Override
    public final int version() {
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof RawKey) && Arrays.equals(((RawKey) obj).keyBytes, this.keyBytes)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.keyBytes);
    }
}
