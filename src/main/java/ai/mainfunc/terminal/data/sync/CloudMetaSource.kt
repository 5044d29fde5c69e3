package ai.mainfunc.terminal.data.sync

import ai.mainfunc.terminal.http.SessionCredentials
import ai.mainfunc.terminal.vault.VaultUnlockState
import app.session.VaultSessionStore

/**
 * The app's one [SyncRepository] (App.cloudSync), under the name App and the Java screens use.
 * With the signed-in [VaultSessionStore] and the vault's [keyStore] it also resets the cloud vault.
 */
class CloudMetaSource(
    transport: SyncTransport,
    cache: HostCacheStore?,
    pendingStore: PendingPushStore,
    credentials: SessionCredentials? = null,
    settingsStore: CloudSettingsStore? = null,
    private val keyStore: VaultUnlockState? = null,
) : SyncRepository(transport, cache, pendingStore, credentials, settingsStore) {
    /** The signed-in session, when the credentials are the app's session store. */
    val sessionStore: VaultSessionStore? = credentials as? VaultSessionStore

    /** The API transport (the vault reset posts through its client). */
    val syncApi: SyncApi by lazy { transport as SyncApi }

    /** Set once a reset installed the new vault. */
    @Volatile
    var vaultReady = false

    /** True when the cloud vault this repository pulled is a v2 (passphrase-KDF) vault. */
    fun hasPendingVault(): Boolean = vaultMeta.value?.needsUpgrade() == true

    /**
     * Resets the cloud vault to a new one under [password] (app.sync.resetVault), with the browser
     * approval shown through [onPairing] (pairing code, approval URL); returns the cleared count.
     */
    suspend fun resetVault(password: String, remember: Boolean, onPairing: (String, String) -> Any? = { _, _ -> null }): Int =
        app.sync.resetVault(this, password, sessionStore?.sessionId().orEmpty(), onPairing, checkNotNull(keyStore), remember)
}
