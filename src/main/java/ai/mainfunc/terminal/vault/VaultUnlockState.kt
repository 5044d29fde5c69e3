package ai.mainfunc.terminal.vault

import ai.mainfunc.terminal.http.SessionStore
import android.util.Base64
import android.util.Log
import app.vault.crypto.RawKey
import app.vault.crypto.VaultCoord
import app.vault.crypto.VaultCrypto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Holds the derived vault key in memory for the process lifetime and
 * optionally persists it (base64) in the SessionStore.
 *
 * On a cold start the key is restored from the session store if the user
 * previously unlocked with remember set. Otherwise the key is null until
 * [unlock] succeeds.
 */
class VaultUnlockState(
    private val sessionStore: SessionStore? = null,
    /**
     * Lazy read of an envelope that exists in local storage, used to verify a
     * key before trusting it when no cloud verifier is stored. Returns null
     * when no sample is available.
     */
    private val verificationSample: (() -> String?)? = null,
) {
    sealed interface State {
        data object Locked : State
        data object Unlocking : State
        data object Unlocked : State
        data class Failed(val message: String) : State
    }

    /**
     * Assigned from restoreFromStore() during construction, so the initial state below can read
     * it; it must stay declared before _state.
     */
    @Volatile
    private var key: ByteArray? = restoreFromStore()

    private val _state = MutableStateFlow<State>(
        if (key != null) State.Unlocked else State.Locked
    )
    val state: StateFlow<State> = _state.asStateFlow()

    private val _generationInvalidated = MutableStateFlow(false)
    val generationInvalidated: StateFlow<Boolean> = _generationInvalidated.asStateFlow()

    /**
     * Derive the vault key from [password] and mark unlocked.
     * Optionally persist the key to the keystore-encrypted session store
     * if [remember] is true.
     */
    suspend fun unlock(password: String, remember: Boolean) {
        _state.value = State.Unlocking
        val derived = try {
            withContext(Dispatchers.Default) { VaultCrypto.deriveKey(password) }
        } catch (ce: kotlinx.coroutines.CancellationException) {
            // Cancelled mid-derivation: reset to Locked so observers of
            // `_state.value` do not stay stuck at `Unlocking`, and re-throw
            // so structured concurrency observes the cancellation.
            _state.value = State.Locked
            throw ce
        } catch (t: Throwable) {
            // Return so a failed derivation never reaches verification or persistence.
            unlockFailed(t)
            return
        }
        try {
            if (!keyDecryptsExistingData(derived)) {
                _state.value = State.Failed("Incorrect vault password")
                Log.e(VAULT_TAG, "Vault password verification failed — derived key does not decrypt existing data")
                return
            }
            key = derived
            if (remember) {
                // NO_WRAP keeps the value on one line and matches the flag used when decoding in
                // restoreFromStore.
                sessionStore?.vaultKeyB64 = Base64.encodeToString(derived, Base64.NO_WRAP)
                Log.i(VAULT_TAG, "Vault key persisted to keystore")
            } else {
                // Not remembering also removes any key persisted by an earlier unlock.
                sessionStore?.vaultKeyB64 = null
            }
            // A verified unlock resolves any earlier generation mismatch.
            _generationInvalidated.value = false
            _state.value = State.Unlocked
            Log.i(VAULT_TAG, "Vault unlocked key_present:true remember:$remember")
        } catch (ce: kotlinx.coroutines.CancellationException) {
            // Mirror the outer cancellation catch above so a
            // late-cancelled coroutine does not leave `state` on
            // `Unlocking` indefinitely.
            _state.value = State.Locked
            throw ce
        } catch (t: Throwable) {
            unlockFailed(t)
        }
    }

    private fun unlockFailed(t: Throwable) {
        // Exceptions without a message still give Failed readable text, for example the
        // exception's simple class name.
        val message = t.message ?: t.javaClass.simpleName
        _state.value = State.Failed(message)
        Log.e(VAULT_TAG, "Vault unlock failed error:${t.message}", t)
    }

    /**
     * The stored cloud verifier is authoritative; without it, the local
     * verification sample is checked instead.
     */
    private fun keyDecryptsExistingData(derived: ByteArray): Boolean {
        val cloudVerifier = sessionStore?.vaultVerifier
        if (cloudVerifier != null) {
            return VaultCrypto.verifierMatches(cloudVerifier, derived)
        }
        // With neither a cloud verifier nor a local sample, any derived key is accepted, because
        // there is no existing data to check against.
        val sample = verificationSample?.invoke() ?: return true
        return runCatching { VaultCrypto.decryptEnvelope(sample, derived) }.isSuccess
    }

    /**
     * Apply a fresh cloud-owned VaultMeta. Returns true when a different
     * generation became authoritative.
     */
    fun applyCloudMeta(vaultId: String, verifier: String, verifierV: Int): Boolean {
        // Only verifier version 1 is understood, and unsupported metadata leaves the store
        // untouched.
        if (verifierV != 1) {
            Log.w(VAULT_TAG, "Ignoring cloud vault_meta with unsupported verifier_v:$verifierV")
            return false
        }
        val store = sessionStore ?: return false
        // A first vault_id, when none was stored yet, does not count as a generation change.
        val generationChanged = store.vaultId != null && store.vaultId != vaultId
        store.vaultId = vaultId
        store.vaultVerifier = verifier
        if (generationChanged) {
            Log.i(VAULT_TAG, "Cloud vault generation changed vault_id:$vaultId")
        }
        // When locked, only the stored metadata is updated and the state is left unchanged.
        val currentKey = key ?: return generationChanged
        // A key that matches the new verifier keeps the vault unlocked, and this call reports
        // false.
        if (VaultCrypto.verifierMatches(verifier, currentKey)) return false

        Log.w(VAULT_TAG, "Active vault key does not match cloud vault generation — locking for re-entry")
        key = null
        store.vaultKeyB64 = null
        // Set before the state flips so collectors reacting to Locked already see the mismatch
        // flag.
        _generationInvalidated.value = true
        _state.value = State.Locked
        return true
    }

    /**
     * Install a new vault generation, clear the generation mismatch flag and
     * mark the vault unlocked.
     */
    fun installNewVault(
        newKey: ByteArray,
        vaultId: String,
        verifier: String,
        remember: Boolean,
    ) {
        // Installed without verification, since the verifier is supplied together with this key.
        key = newKey
        sessionStore?.vaultId = vaultId
        sessionStore?.vaultVerifier = verifier
        if (remember) {
            sessionStore?.vaultKeyB64 = Base64.encodeToString(newKey, Base64.NO_WRAP)
        } else {
            sessionStore?.vaultKeyB64 = null
        }
        _generationInvalidated.value = false
        _state.value = State.Unlocked
        Log.i(VAULT_TAG, "New vault generation installed vault_id:$vaultId remember:$remember")
    }

    /**
     * Decrypt [envelope] with the in-memory key, or return null if the
     * vault is not unlocked.
     */
    fun decrypt(envelope: String): ByteArray? {
        // Copied to a local so a concurrent lock() between the check and the decrypt cannot turn
        // it null mid-call.
        val k = key ?: return null
        val result = runCatching { VaultCrypto.decryptEnvelope(envelope, k) }
        result.onFailure { throwable ->
            Log.w(VAULT_TAG, "Decrypt failed error:${throwable.message}")
            // If the active key cannot decrypt data we know must be readable,
            // drop it (including the persisted copy) and force a re-entry.
            invalidateKeyIfProvablyWrong(k, envelope)
        }
        return result.getOrNull()
    }

    private fun invalidateKeyIfProvablyWrong(k: ByteArray, failedEnvelope: String) {
        val cloudVerifier = sessionStore?.vaultVerifier
        if (cloudVerifier != null) {
            if (VaultCrypto.verifierMatches(cloudVerifier, k)) return
        } else {
            // With no verifier and no sample there is nothing to prove the key wrong, so it is
            // kept.
            val sample = verificationSample?.invoke() ?: return
            // The envelope that just failed cannot confirm itself, so the key is kept rather than
            // dropped on that evidence alone.
            if (sample == failedEnvelope) return
            if (runCatching { VaultCrypto.decryptEnvelope(sample, k) }.isSuccess) return
        }
        Log.e(VAULT_TAG, "Active vault key cannot decrypt synced data — clearing persisted key and locking")
        key = null
        sessionStore?.vaultKeyB64 = null
        _state.value = State.Locked
    }

    /** Encrypt [plaintext] with the in-memory key; null if locked. */
    fun encrypt(plaintext: ByteArray): String? {
        val k = key ?: return null
        val result = runCatching { RawKey(k).encrypt(plaintext, null) }
        result.onFailure { throwable ->
            Log.w(VAULT_TAG, "Encrypt failed error:${throwable.message}")
        }
        return result.getOrNull()
    }

    /**
     * Decrypt [envelope] sealed for [coord] (a host's ssh_config field, a snippet's command...), or
     * null if locked or it fails. The version 1 key held here seals without the coordinate.
     */
    fun decrypt(envelope: String, coord: VaultCoord): ByteArray? = decrypt(envelope)

    /** Encrypt [plaintext] for [coord] with the in-memory key; null if locked. */
    fun encrypt(plaintext: ByteArray, coord: VaultCoord): String? {
        val k = key ?: return null
        val result = runCatching { RawKey(k).encrypt(plaintext, coord) }
        result.onFailure { throwable ->
            Log.w(VAULT_TAG, "Encrypt failed error:${throwable.message}")
        }
        return result.getOrNull()
    }

    /** True when the vault key is in memory. */
    fun isUnlocked(): Boolean = key != null

    /** Lock the vault, wipe the key from memory and storage. */
    fun lock() {
        // The generation mismatch flag is left as it was.
        key = null
        sessionStore?.vaultKeyB64 = null
        _state.value = State.Locked
        Log.i(VAULT_TAG, "Vault locked")
    }

    /**
     * Restore the persisted vault key on app start.
     *  1. CORRUPT BASE64 — the stored value does not decode. It is
     *     cleared and the vault stays Locked.
     *  2. WRONGLY-SIZED KEY — the decoded bytes are not the 32-byte key
     *     the vault expects. The key is ignored and the vault stays Locked.
     *  3. FAILED VERIFICATION — the key does not match existing data. It
     *     is cleared and the vault stays Locked.
     */
    private fun restoreFromStore(): ByteArray? {
        val store = sessionStore ?: return null
        val b64 = store.vaultKeyB64 ?: return null
        val decoded = runCatching { Base64.decode(b64, Base64.NO_WRAP) }
        decoded.onFailure { throwable ->
            Log.w(VAULT_TAG, "Stored vault key decode failed error:${throwable.message}")
            store.vaultKeyB64 = null
        }
        val bytes = decoded.getOrNull() ?: return null
        // Unlike the other failures, a wrongly sized value is left in the store and only ignored.
        if (bytes.size != 32) return null
        // Runs during construction, so verificationSample is invoked from the constructor.
        if (!keyDecryptsExistingData(bytes)) {
            Log.w(VAULT_TAG, "Persisted vault key failed verification — clearing, vault stays locked")
            store.vaultKeyB64 = null
            return null
        }
        Log.i(VAULT_TAG, "Vault key restored from keystore")
        return bytes
    }

    private companion object {
        const val VAULT_TAG = "Terminal.VaultUnlock"
    }
}
