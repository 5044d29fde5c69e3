/*
 * Turns key material into a string and seals or opens values as text envelopes, choosing the
 * format by key subclass. A RawKey uses "vault:AES256:" envelopes: Base64 of a random 12-byte
 * nonce followed by the VaultCipher output. A PassphraseKey uses "vault:v2:" envelopes: Base64 of
 * the bytes 2 and 1, a 12-byte nonce, then the VaultCrypto2 output over a length-prefixed, padded
 * copy of the value. encrypt and decrypt build the associated data from the vault id and coord in
 * the same way, and the RawKey format ignores the coord.
 */
package app.vault.crypto;

import java.util.Base64;

/**
 * Only RawKey and PassphraseKey are handled by encode, decrypt and encrypt; any other subclass
 * makes each of them throw NoWhenBranchMatchedException.
 */
public abstract class VaultSecret {
    public static final VaultSecretCompanion Companion = new VaultSecretCompanion();
    public abstract int version();

    /**
     * Encodes the key material as a string; passphrase keys are prefixed with their vault id.
     */
    public final String encode() {
        if (this instanceof RawKey) {
            byte[] bArr = ((RawKey) this).keyBytes;
            String encodeToString = Base64.getEncoder().encodeToString(bArr);
            return encodeToString;
        }
        if (this instanceof PassphraseKey) {
            PassphraseKey passphraseKey = (PassphraseKey) this;
            byte[] bArr2 = passphraseKey.keyBytes;
            String str = passphraseKey.vaultId;
            String encodeToString2 = Base64.getEncoder().encodeToString(bArr2);
            return "v2|" + str + "|" + encodeToString2;
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /**
     * The coord is used only on the PassphraseKey path. A wrong prefix, a short buffer or wrong
     * header bytes throw IllegalArgumentException before any decryption is tried.
     */
    public final byte[] decrypt(String envelope, VaultCoord coord) {
        byte[] plaintext;
        if (this instanceof RawKey) {
            if (!kotlin.text.StringsKt.startsWith(envelope, "vault:AES256:", false)) {
                throw new IllegalArgumentException("not a v1 envelope");
            }
            plaintext = VaultCrypto.decryptBase64(kotlin.text.StringsKt.removePrefix(envelope, "vault:AES256:"), ((RawKey) this).keyBytes);
        } else {
            if (!(this instanceof PassphraseKey)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            PassphraseKey passphraseKey = (PassphraseKey) this;
            byte[] fieldKey = (byte[]) passphraseKey.lazyKey.getValue();
            String vaultId = passphraseKey.vaultId;
            if (!kotlin.text.StringsKt.startsWith(envelope, "vault:v2:", false)) {
                throw new IllegalArgumentException("not a v2 envelope");
            }
            byte[] raw = Base64.getDecoder().decode(kotlin.text.StringsKt.removePrefix(envelope, "vault:v2:"));
            // two header bytes, a 12-byte nonce, then the sealed padded block
            if (raw.length < 286 || raw[0] != 2 || raw[1] != 1) {
                throw new IllegalArgumentException("malformed v2 envelope");
            }
            // Bytes 2 to 13 are the nonce and everything from 14 on is the sealed block, the same
            // order in which encrypt concatenates them.
            byte[] padded = VaultCrypto2.crypt(false, fieldKey, kotlin.collections.ArraysKt.copyOfRange(raw, 2, 14),
                    VaultCrypto2.associatedData(vaultId, coord), kotlin.collections.ArraysKt.copyOfRange(raw, 14, raw.length));
            try {
                plaintext = VaultCrypto2.unpad(padded);
            } finally {
                // Zeroes the decrypted padded buffer whether or not unpad throws.
                kotlin.collections.ArraysKt.fill(padded, (byte) 0, 0, padded.length);
            }
        }
        return plaintext;
    }

    /**
     * On the RawKey path the nonce is prepended to the cipher output so that decrypt can split it
     * off again, and coord plays no part.
     */
    public final String encrypt(byte[] plaintext, VaultCoord coord) {
        if (this instanceof RawKey) {
            byte[] key = ((RawKey) this).keyBytes;
            byte[] nonce = new byte[12];
            VaultCrypto2.RANDOM.nextBytes(nonce);
            return "vault:AES256:" + Base64.getEncoder().encodeToString(kotlin.collections.ArraysKt.plus(nonce, VaultCipher.encrypt(key, nonce, plaintext)));
        }
        if (!(this instanceof PassphraseKey)) {
            throw new kotlin.NoWhenBranchMatchedException();
        }
        PassphraseKey passphraseKey = (PassphraseKey) this;
        byte[] fieldKey = (byte[]) passphraseKey.lazyKey.getValue();
        byte[] nonce = new byte[12];
        VaultCrypto2.RANDOM.nextBytes(nonce);
        String vaultId = passphraseKey.vaultId;
        // smallest padded size that holds a 4-byte length prefix plus the value
        int[] sizes = VaultCrypto2.PADDED_SIZES;
        Integer paddedSize = null;
        // Takes the first of the five PADDED_SIZES entries that holds the length plus 4. A
        // 300-byte value needs 304, so it gets the first entry of at least 304. If no entry fits,
        // the value is rejected.
        for (int i = 0; i < 5; i++) {
            if (plaintext.length + 4 <= sizes[i]) {
                paddedSize = sizes[i];
                break;
            }
        }
        if (paddedSize == null) {
            throw new IllegalArgumentException("value exceeds 16 KB");
        }
        byte[] padded = new byte[paddedSize.intValue()];
        int length = plaintext.length;
        // Big-endian length prefix: 300 (0x12C) is stored as 0, 0, 1, 44. Bytes after the copied
        // value stay zero, as Java allocates them.
        padded[0] = (byte) (length >>> 24);
        padded[1] = (byte) (length >>> 16);
        padded[2] = (byte) (length >>> 8);
        padded[3] = (byte) length;
        kotlin.collections.ArraysKt.copyInto(plaintext, padded, 4, 0, plaintext.length);
        byte[] sealed;
        try {
            sealed = VaultCrypto2.crypt(true, fieldKey, nonce, VaultCrypto2.associatedData(vaultId, coord), padded);
        } finally {
            // padded is wiped even if crypt throws.
            kotlin.collections.ArraysKt.fill(padded, (byte) 0, 0, padded.length);
        }
        // The leading 2 and 1 are the header bytes that decrypt checks at raw[0] and raw[1].
        return "vault:v2:" + Base64.getEncoder().encodeToString(kotlin.collections.ArraysKt.plus(kotlin.collections.ArraysKt.plus(new byte[]{2, 1}, nonce), sealed));
    }
}
