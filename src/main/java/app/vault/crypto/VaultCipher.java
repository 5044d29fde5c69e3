/*
 * Encrypts and decrypts byte arrays with Bouncy Castle's ChaCha20-Poly1305, using the caller's key
 * and a 12-byte nonce. Each call builds a fresh cipher, runs processBytes and then doFinal, and
 * trims the output to the bytes actually produced. Encrypted output is the ciphertext followed by
 * a 16-byte tag. Decryption checks that tag in doFinal, and a mismatch raises
 * InvalidCipherTextException, thrown unchecked.
 */
package app.vault.crypto;

import app.auth.MiscUtils;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.modes.ChaCha20Poly1305;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public abstract class VaultCipher {

    public static final int $stable;

    static {
        $stable = 0;
        new ChaCha7539Engine();
    }

    public static byte[] decrypt(byte[] key, byte[] nonce, byte[] input) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        // Any length other than 12 throws IllegalArgumentException before a cipher is built.
        if (nonce.length != 12) {
            throw new IllegalArgumentException(MiscUtils.joinWithInt(nonce.length, "nonce size:", " expected:12").toString());
        }
        ChaCha20Poly1305 cipher = new ChaCha20Poly1305();
        // False selects decryption; the same key and nonce used to encrypt must be supplied.
        cipher.init(false, new ParametersWithIV(new KeyParameter(key), nonce));
        // Sized at input length less the 16 tag bytes, for example 116 in gives room for 100.
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        int processed = cipher.processBytes(input, 0, input.length, output, 0);
        // doFinal writes after the processBytes output, so the sum is the total number of bytes
        // produced.
        int length = doFinal(cipher, output, processed) + processed;
        // Copies only when fewer bytes were produced than were allocated.
        if (length != output.length) {
            output = kotlin.collections.ArraysKt.copyOfRange(output, 0, length);
        }
        return output;
    }

    public static byte[] encrypt(byte[] key, byte[] nonce, byte[] input) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        if (nonce.length != 12) {
            throw new IllegalArgumentException(MiscUtils.joinWithInt(nonce.length, "nonce size:", " expected:12").toString());
        }
        ChaCha20Poly1305 cipher = new ChaCha20Poly1305();
        cipher.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        // Sized at input length plus the 16 tag bytes, for example 100 in gives 116 out.
        byte[] output = new byte[cipher.getOutputSize(input.length)];
        int processed = cipher.processBytes(input, 0, input.length, output, 0);
        int length = doFinal(cipher, output, processed) + processed;
        if (length != output.length) {
            output = kotlin.collections.ArraysKt.copyOfRange(output, 0, length);
        }
        return output;
    }

    // doFinal's InvalidCipherTextException reaches callers undeclared, as callers expect.
    private static int doFinal(ChaCha20Poly1305 cipher, byte[] output, int offset) {
        try {
            return cipher.doFinal(output, offset);
        } catch (InvalidCipherTextException e) {
            // The explicit type argument makes the call compile as an unchecked throw, so the
            // checked exception leaves encrypt and decrypt undeclared.
            throw VaultCipher.<RuntimeException>sneaky(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable thrown) throws T {
        // Erased cast that throws the given throwable unchanged.
        throw (T) thrown;
    }
}
