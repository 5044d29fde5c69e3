package app.vault.crypto

import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import ai.mainfunc.terminal.data.sync.dto.VaultKdf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.bouncycastle.crypto.InvalidCipherTextException
import org.bouncycastle.crypto.digests.SHA256Digest
import org.bouncycastle.crypto.generators.HKDFBytesGenerator
import org.bouncycastle.crypto.modes.ChaCha20Poly1305
import org.bouncycastle.crypto.params.AEADParameters
import org.bouncycastle.crypto.params.HKDFParameters
import org.bouncycastle.crypto.params.KeyParameter
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID

/**
 * Vault v2 crypto. Padded plaintext is length-prefixed inside a fixed bucket size,
 * values are bound (via AAD) to their vault/store/entity/path coordinate, and the
 * vault's data key is ChaCha20-Poly1305-wrapped under a password-derived key.
 */
object VaultCrypto2 {

    @JvmField
    val RANDOM = SecureRandom()

    /**
     * unpad rejects any padded length not in this list, so changing it makes values padded to a
     * removed size unreadable.
     */
    @JvmField
    val PADDED_SIZES = intArrayOf(256, 1024, 4096, 8192, 16384)

    /** Drive one ChaCha20-Poly1305 op with a 128-bit tag. */
    @JvmStatic
    fun crypt(
        forEncryption: Boolean,
        key: ByteArray,
        nonce: ByteArray,
        aad: ByteArray,
        input: ByteArray,
    ): ByteArray {
        val cipher = ChaCha20Poly1305()
        // The 128-bit tag adds 16 bytes when sealing, and decryption throws
        // InvalidCipherTextException if the tag fails.
        cipher.init(forEncryption, AEADParameters(KeyParameter(key), 128, nonce, aad))
        val out = ByteArray(cipher.getOutputSize(input.size))
        val n = cipher.processBytes(input, 0, input.size, out, 0)
        val total = n + cipher.doFinal(out, n)
        // getOutputSize is only an upper bound, so the result is trimmed to the bytes actually
        // written.
        return if (total == out.size) out else out.copyOfRange(0, total)
    }

    /**
     * Canonical AAD binding a value to its owner: the vault id, store, entity id and
     * bracketed path joined with `|`, followed by the bytes `0x02 0x01`.
     */
    @JvmStatic
    fun associatedData(vaultId: String, coord: VaultCoord): ByteArray {
        val path = coord.path.joinToString(",", "[", "]") { "\"" + it + "\"" }
        // Encrypt and decrypt must build byte-identical AAD, so any change to this format stops
        // existing values from authenticating.
        val header = "gt-vault-v2|$vaultId|${coord.store}|${coord.entityId}|$path|"
        return header.toByteArray(Charsets.UTF_8) + byteArrayOf(0x02, 0x01)
    }

    /**
     * A missing or mistyped field throws instead of yielding a partial coordinate.
     */
    fun parseCoord(json: JsonObject): VaultCoord = VaultCoord(
        (json["store"] as JsonPrimitive).content,
        (json["entity_id"] as JsonPrimitive).content,
        (json["path"] as JsonArray).toList(),
    )

    /** Derive the KEK from the vault's KDF parameters on the default dispatcher. */
    private suspend fun deriveKdfKey(kdf: VaultKdf, password: String): ByteArray =
        withContext(Dispatchers.Default) { DeriveKdfKey(kdf, password, null).invokeSuspend(Unit) as ByteArray }

    /** Whether [value] carries a vault prefix (legacy AES256 or v2). */
    @JvmStatic
    fun isWrappedVaultString(value: String?): Boolean =
        value != null && (value.startsWith("vault:AES256:") || value.startsWith("vault:v2:"))

    /** Whether [key] belongs to the vault described by [meta]. */
    fun keyMatchesMeta(key: VaultSecret, meta: CloudVaultMeta): Boolean = when (key) {
        is RawKey -> !meta.needsUpgrade() && VaultCrypto.verifierMatches(meta.verifier, key.keyBytes)
        is PassphraseKey -> meta.needsUpgrade() && meta.vaultId == key.vaultId
        else -> throw NoWhenBranchMatchedException()
    }

    /** Re-seals [value] from [old] to [new], wiping the plaintext afterwards. */
    @JvmStatic
    fun reencrypt(value: String, coord: VaultCoord?, old: VaultSecret, new: VaultSecret): String {
        val plain = old.decrypt(value, coord)
        // The plaintext is wiped even when re-encryption throws.
        try {
            return new.encrypt(plain, coord)
        } finally {
            plain.fill(0)
        }
    }

    /**
     * Strips bucket padding: a 4-byte big-endian length, the payload, then zero bytes
     * up to the bucket size.
     */
    @JvmStatic
    fun unpad(padded: ByteArray): ByteArray {
        if (padded.size !in PADDED_SIZES) throw IllegalArgumentException("invalid bucket")
        // Big-endian: bytes 00 00 01 00 give a length of 256.
        val length = ((padded[0].toInt() and 0xff) shl 24) or
            ((padded[1].toInt() and 0xff) shl 16) or
            ((padded[2].toInt() and 0xff) shl 8) or
            (padded[3].toInt() and 0xff)
        // A set top bit reads as negative. The payload can take at most size - 4 bytes, so 252 in
        // a 256-byte bucket.
        if (length < 0 || length > padded.size - 4) throw IllegalArgumentException("invalid padding")
        val end = length + 4
        // Every byte after the payload must be zero, so trailing data is rejected.
        if ((end until padded.size).any { padded[it] != 0.toByte() }) {
            throw IllegalArgumentException("invalid padding")
        }
        return padded.copyOfRange(4, end)
    }

    /** The key that seals field values, HKDF-SHA256 of the data key with a fixed info label. */
    @JvmStatic
    fun fieldKey(dek: ByteArray): ByteArray {
        // No salt, so the same DEK always gives the same field key; changing the label changes
        // every derived key.
        val generator = HKDFBytesGenerator(SHA256Digest())
        generator.init(HKDFParameters(dek, null, "gt-vault-v2/field".toByteArray(Charsets.UTF_8)))
        val fieldKey = ByteArray(32)
        generator.generateBytes(fieldKey, 0, 32)
        return fieldKey
    }

    /** Opens a wrapped data key: base64 of a 12-byte nonce followed by the sealed key. */
    fun unwrapDek(kek: ByteArray, wrapped: String, vaultId: String): ByteArray {
        val blob = Base64.getDecoder().decode(wrapped)
        // 60 bytes is a 12-byte nonce, a 32-byte key and a 16-byte tag.
        if (blob.size != 60) throw IllegalArgumentException("wrapped_dek must be 60 bytes")
        val nonce = blob.copyOfRange(0, 12)
        // This must match wrapDek's AAD exactly, and it ties the wrapped key to this vault id.
        val aad = "gt-vault-v2/dek|$vaultId".toByteArray(Charsets.UTF_8)
        return crypt(false, kek, nonce, aad, blob.copyOfRange(12, blob.size))
    }

    /** Seals [dek] under [kek] with a fresh random nonce; returns base64(nonce ++ ciphertext). */
    fun wrapDek(dek: ByteArray, kek: ByteArray, vaultId: String): String {
        val nonce = ByteArray(12)
        // A fresh random nonce on each wrap keeps a KEK from sealing twice under the same nonce.
        RANDOM.nextBytes(nonce)
        val aad = "gt-vault-v2/dek|$vaultId".toByteArray(Charsets.UTF_8)
        return Base64.getEncoder().encodeToString(nonce + crypt(true, kek, nonce, aad, dek))
    }

    /** Derives the key for the vault described by [meta] from [password]. */
    suspend fun unlockVault(meta: CloudVaultMeta, password: String): VaultSecret {
        if (!meta.needsUpgrade()) {
            // Only verifier version 1 is accepted on the legacy path.
            if (meta.verifierVersion != 1) throw IllegalArgumentException("unsupported verifier_v")
            val key = withContext(Dispatchers.Default) { VaultCrypto.deriveKey(password) }
            if (!VaultCrypto.verifierMatches(meta.verifier, key)) {
                // The derived key is wiped before a wrong password is rejected.
                key.fill(0)
                throw IllegalStateException("Incorrect vault password")
            }
            return RawKey(key)
        }
        if (meta.verifierVersion != 2) throw IllegalArgumentException("unsupported verifier_v")
        // A v2 meta without kdf or wrappedDek throws IllegalStateException.
        val kdf = checkNotNull(meta.kdf)
        val kek = deriveKdfKey(kdf, password)
        val vaultId = meta.vaultId
        val dek = try {
            try {
                unwrapDek(kek, checkNotNull(meta.wrappedDek), vaultId)
            } finally {
                // The KEK is wiped whether unwrapping succeeds or fails.
                kek.fill(0)
            }
        } catch (e: InvalidCipherTextException) {
            // A failed tag check cannot be told apart from a wrong password, so it is reported as
            // one.
            throw IllegalStateException("Incorrect vault password")
        }
        return PassphraseKey(dek, vaultId)
    }

    /** Creates a new v2 vault: a random salt, data key and vault id, the key wrapped under [password]. */
    suspend fun createVault(password: String): Pair<CloudVaultMeta, PassphraseKey> {
        val encoder = Base64.getEncoder()
        val salt = ByteArray(16)
        RANDOM.nextBytes(salt)
        val kdf = VaultKdf(encoder.encodeToString(salt))
        val kek = deriveKdfKey(kdf, password)
        // 32 bytes is the ChaCha20-Poly1305 key size.
        val dek = ByteArray(32)
        RANDOM.nextBytes(dek)
        val vaultId = UUID.randomUUID().toString()
        val wrappedDek = try {
            wrapDek(dek, kek, vaultId)
        } finally {
            // The KEK is wiped even if wrapping throws. The data key is kept because it is
            // returned.
            kek.fill(0)
        }
        // Version 2 is what unlock requires for the v2 path.
        val meta = CloudVaultMeta(vaultId, "", 2, 0, kdf, wrappedDek, 16)
        val key = PassphraseKey(dek, vaultId)
        return meta to key
    }
}
