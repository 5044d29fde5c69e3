package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.data.sync.dto.VaultResetResponse
import android.util.Log
import app.session.VaultSessionStore

internal suspend fun resetVault(
    request: VaultResetRequest,
    expectedAccountUserId: String,
    syncClient: CloudMetaSource,
): VaultResetResponse {
    // The account is checked before anything is sent; a null session never matches a non-null
    // expected id.
    val currentAccountUserId = syncClient.sessionStore?.let { it as VaultSessionStore }?.sessionId()
    if (expectedAccountUserId != currentAccountUserId) {
        throw IllegalStateException("Reset account changed")
    }
    val syncApi = syncClient.syncApi
    // Only the vault id from the request is logged.
    Log.i("Terminal.SyncApi", "Vault reset request vault_id:" + request.vaultId)
    val serializer = VaultResetRequest.`$serializer`.INSTANCE
    val serializer1 = VaultResetResponse.`$serializer`.INSTANCE
    return syncApi.client.postJson("/api/terminal/vault/reset", request, serializer, serializer1) as VaultResetResponse
}
