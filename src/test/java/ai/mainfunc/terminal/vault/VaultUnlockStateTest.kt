package ai.mainfunc.terminal.vault

import ai.mainfunc.terminal.http.SessionStore
import ai.mainfunc.terminal.stubs.AndroidKeyStoreStandIn
import android.content.Context
import app.vault.crypto.VaultCrypto
import app.vault.crypto.VaultHostQueries
import app.vault.crypto.VaultValues
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VaultUnlockStateTest {
    private lateinit var context: Context
    private lateinit var store: SessionStore
    private val passphrase = "plum-harbour-47-quietly"
    private lateinit var key: ByteArray

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        context = RuntimeEnvironment.getApplication()
        store = SessionStore(context)
        key = VaultCrypto.deriveKey(passphrase)
    }

    /** Set up a vault, lock it, refuse a wrong passphrase, unlock with the right one. */
    @Test
    fun setUpLockAndUnlock() = runBlocking {
        val vault = VaultUnlockState(store)
        vault.installNewVault(key, "vault-1", VaultCrypto.encrypt(key), remember = false)
        assertEquals(VaultUnlockState.State.Unlocked, vault.state.value)

        vault.lock()
        assertFalse(vault.isUnlocked())
        assertEquals(VaultUnlockState.State.Locked, vault.state.value)

        vault.unlock("plum-harbour-47-quiet", remember = false)
        assertEquals(VaultUnlockState.State.Failed("Incorrect vault password"), vault.state.value)
        assertFalse(vault.isUnlocked())

        vault.unlock(passphrase, remember = false)
        assertTrue(vault.isUnlocked())
        assertNull(store.vaultKeyB64)
    }

    /** A remembered key is kept in the encrypted session store and restores the vault on a cold start. */
    @Test
    fun rememberedKeyIsKeptEncryptedAndRestored() = runBlocking {
        store.vaultVerifier = VaultCrypto.encrypt(key)
        VaultUnlockState(store).unlock(passphrase, remember = true)
        val keyB64 = store.vaultKeyB64!!

        val raw = context.getSharedPreferences("session_store", Context.MODE_PRIVATE).all
        assertTrue(raw.isNotEmpty())
        assertFalse(raw.keys.any { it.contains("vault_key") })
        assertFalse(raw.values.any { it.toString().contains(keyB64) })

        val restored = VaultUnlockState(SessionStore(context))
        assertEquals(VaultUnlockState.State.Unlocked, restored.state.value)
        // A stored key that no longer matches the cloud verifier is dropped on start.
        store.vaultVerifier = VaultCrypto.encrypt(VaultCrypto.deriveKey("another passphrase!"))
        assertFalse(VaultUnlockState(SessionStore(context)).isUnlocked())
        assertNull(store.vaultKeyB64)
    }

    /** A host's password, private key and passphrase are sealed into the vault and opened again to connect. */
    @Test
    fun hostSecretsEncryptAndDecrypt() = runBlocking {
        store.vaultVerifier = VaultCrypto.encrypt(key)
        val vault = VaultUnlockState(store)
        vault.unlock(passphrase, remember = false)
        val secrets = mapOf(
            "password" to "hunter2-over-ssh",
            "private_key" to "-----BEGIN OPENSSH PRIVATE KEY-----\nb3BlbnNzaC1rZXktdjEAAAAA\n-----END OPENSSH PRIVATE KEY-----\n",
            "passphrase" to "key passphrase",
        )
        val sealed = secrets.mapValues { (field, plain) -> vault.encrypt(plain.toByteArray(), VaultHostQueries.hostQuery("host-1", field))!! }
        sealed.forEach { (field, token) ->
            assertTrue(VaultValues.isVaultText(token))
            assertFalse(token.contains(secrets.getValue(field)))
        }

        vault.lock()
        assertNull(vault.decrypt(sealed.getValue("password"), VaultHostQueries.hostQuery("host-1", "password")))
        assertNull(vault.encrypt("x".toByteArray(), VaultHostQueries.hostQuery("host-1", "password")))

        vault.unlock(passphrase, remember = false)
        sealed.forEach { (field, token) ->
            assertArrayEquals(secrets.getValue(field).toByteArray(), vault.decrypt(token, VaultHostQueries.hostQuery("host-1", field)))
        }
    }
}
