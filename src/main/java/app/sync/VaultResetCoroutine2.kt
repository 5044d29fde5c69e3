package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.dto.CloudVaultMeta
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import android.os.Build
import android.util.Log
import ai.mainfunc.terminal.vault.VaultUnlockState
import app.vault.crypto.PassphraseKey
import app.vault.crypto.RawKey
import app.vault.crypto.VaultCrypto
import app.vault.crypto.VaultCrypto2
import app.vault.crypto.VaultDowngradeException
import app.vault.crypto.VaultResetClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import java.util.UUID

/**
 * Wipe every cloud vault artifact for [accountId].
 *
 * A new vault is made under [vaultId] (the new password): a v2 one when the
 * repository's cloud vault is v2; otherwise a fresh v1 meta and key are derived
 * from [vaultId]. A key format below the
 * session's format floor throws `VaultDowngradeException`. Returns the deleted
 * row count.
 */
suspend fun resetVault(
    syncClient: CloudMetaSource,
    vaultId: String,
    accountId: String,
    api: (String, String) -> Any?,
    keyStore: VaultUnlockState,
    persist: Boolean,
): Int {
    // A pending rotation must be recovered before the vault can be reset.
    check(syncClient.sessionStore?.rotationTransition() == null) {
        "Recover the pending rotation before resetting"
    }

    // ② Meta + key for the reset.
    val (meta, key) = if (syncClient.hasPendingVault()) {
        VaultCrypto2.createVault(vaultId)
    } else {
        // No cloud vault or a v1 one: derive a new v1 vault.
        val raw = withContext(Dispatchers.IO) { VaultCrypto.deriveKey(vaultId) }
        // The cloud vault id is a fresh random UUID; vaultId only feeds key derivation, and the
        // verifier is the derived key's sealed verifier.
        CloudVaultMeta(
            UUID.randomUUID().toString(),
            VaultCrypto.encrypt(raw),
            1, 0, null, null, 112,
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
    check(syncClient.sessionStore?.rotationTransition() == null) {
        "Recover the pending rotation before resetting"
    }

    // ③ Send the reset request.
    val client = VaultResetClient(
        api = { path, body -> resolveAccountAndRun(accountId, syncClient, path, body) as JsonObject },
        apiOrigin = syncClient.sessionStore?.apiOrigin() ?: "https://www.app.example",
    )
    // A null device model falls back to "Android", and the value is capped at 128 characters.
    val body = VaultResetRequest(
        cloudVaultId,
        meta.verifier,
        meta.verifierVersion,
        (Build.MODEL ?: "Android").take(128),
        "android",
        meta.kdf,
        meta.wrappedDek,
        null,
        null,
        null,
    )
    // Checked again after the request returns, because the session can switch accounts while the
    // call is suspended; otherwise a key could be saved under the wrong account.
    val resp = client.reset(body, api) { resetVault(it, accountId, syncClient) }
    check(accountId == syncClient.sessionStore?.sessionId()) { "Reset account changed" }
    // A non-zero status throws before anything is saved locally, so a failed reset leaves the
    // local vault untouched.
    check(resp.status == 0) { "Vault reset failed (server status ${resp.status})" }

    // ⑤
    var deleted = 0
    // A missing data or cleared map leaves the count at 0; otherwise every per-artifact count is
    // summed.
    resp.data?.cleared?.values?.forEach { deleted += (it as Number).toInt() }

    // ⑥ Persist the reset vault only after the server wiped it, then mark the
    // vault ready and refresh.
    keyStore.installNewVault(if (key is RawKey) key.keyBytes else (key as PassphraseKey).keyBytes, meta.vaultId, meta.verifier, persist)
    // Runs only after the install returns, so a throwing save never marks the vault ready.
    syncClient.vaultReady = true
    syncClient.refresh()
    return deleted
}
