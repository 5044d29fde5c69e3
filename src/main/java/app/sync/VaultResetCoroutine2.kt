package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import android.os.Build
import android.util.Log
import app.status.TextInputHandler
import app.vault.crypto.RawKey
import app.vault.crypto.SocksPort
import app.vault.crypto.VaultCrypto
import app.vault.crypto.VaultCrypto2
import app.vault.crypto.VaultDowngradeException
import app.vault.crypto.VaultResetClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

/**
 * Wipe every cloud vault artifact for [accountId].
 *
 * Uses the existing vault meta and key when the repository has one; otherwise
 * a fresh meta and key are derived from [vaultId]. A key format below the
 * session's format floor throws `VaultDowngradeException`. Returns the deleted
 * row count.
 */
suspend fun resetVault(
    syncClient: CloudMetaSource,
    vaultId: String,
    accountId: String,
    api: TextInputHandler,
    keyStore: SocksPort,
    persist: Boolean,
): Int {
    // A pending rotation must be recovered before the vault can be reset.
    check(syncClient.sessionStore?.pendingRotation() == null) {
        "Recover the pending rotation before resetting"
    }

    // ② Meta + key for the reset.
    val (meta, key) = if (syncClient.hasPendingVault()) {
        VaultCrypto2.enforceMetaVersion(vaultId)
    } else {
        // First-run reset: no persisted vault exists, so derive a new one.
        val raw = withContext(Dispatchers.IO) { VaultCrypto.deriveKey(vaultId) }
        // The cloud vault id is a fresh random UUID; vaultId only feeds key derivation, and the
        // verifier is the SHA-256 hex of the derived key.
        CloudVaultMeta(
            vaultId = UUID.randomUUID().toString(),
            verifier = VaultCrypto.sha256Hex(raw),
            verifierVersion = 1,
        ) to RawKey(raw)
    }
    val cloudVaultId = meta.vaultId

    // Key derivation suspends on the IO dispatcher, so confirm the session still belongs to
    // accountId before using the key.
    check(accountId == syncClient.sessionStore?.sessionId()) { "Reset account changed" }

    // Rollback guard: reject a key format below the session's format floor.
    if (key.version() < (syncClient.sessionStore?.vaultFormatFloor() ?: 1)) {
        throw VaultDowngradeException()
    }

    Log.i("Terminal.SyncRepo", "Vault reset begin vault_id:$cloudVaultId format:${key.version()}")

    // Never destroy a rotating vault: refuse while a rotation is still pending.
    check(syncClient.sessionStore?.pendingRotation() == null) {
        "Recover the pending rotation before resetting"
    }

    // ③ Send the reset request.
    val client = VaultResetClient(
        api = SyncHolder(accountId, 0, syncClient),
        apiOrigin = syncClient.sessionStore?.apiOrigin() ?: "https://www.app.example",
    )
    // A null device model falls back to "Android", and the value is capped at 128 characters.
    val body = VaultResetRequest(
        vaultId = cloudVaultId,
        verifier = meta.verifier,
        verifierVersion = meta.verifierVersion,
        kdf = meta.kdf,
        wrappedDek = meta.wrappedDek,
        expiresIn = null,
        enrollmentToken = null,
        delegateToken = null,
        device = (Build.MODEL ?: "Android").take(128),
        platform = "android",
    )
    // Checked again after the request returns, because the session can switch accounts while the
    // call is suspended; otherwise a key could be saved under the wrong account.
    val resp = client.reset(body, api) { syncClient.prefetchDelegation(accountId) }
    check(accountId == syncClient.sessionStore?.sessionId()) { "Reset account changed" }
    // A non-zero status throws before anything is saved locally, so a failed reset leaves the
    // local vault untouched.
    check(resp.status == 0) { "Vault reset failed (server status ${resp.status})" }

    // ⑤
    var deleted = 0
    // A missing data or cleared map leaves the count at 0; otherwise every per-artifact count is
    // summed.
    resp.data?.cleared?.values?.forEach { deleted += it.toInt() }

    // ⑥ Persist the reset vault only after the server wiped it, then mark the
    // vault ready and refresh.
    keyStore.saveVault(key, meta, persist)
    // Runs only after saveVault returns, so a throwing save never marks the vault ready.
    syncClient.vaultReady = true
    syncClient.refresh()
    return deleted
}
