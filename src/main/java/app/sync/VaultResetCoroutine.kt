/*
 * Sends vault requests to the sync API only while the signed-in account matches the one the caller
 * expects, where the account is the session id from the source's VaultSessionStore. resetVault
 * checks once, before sending a typed reset request. resolveAccountAndRun checks both before and
 * after posting a raw JSON payload, so a sign-in change during the request turns its result into
 * an exception.
 */
package app.sync

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.data.sync.dto.VaultResetResponse
import android.util.Log
import app.session.VaultSessionStore
import api.VaultApiClient
import kotlinx.serialization.json.JsonObject

internal suspend fun resetVault(
    request: VaultResetRequest,
    expectedAccountUserId: String,
    syncClient: CloudMetaSource,
): VaultResetResponse {
    // A missing session store yields null, and since expectedAccountUserId is non-null, the check
    // then always fails.
    val currentAccountUserId = syncClient.sessionStore?.let { it as VaultSessionStore }?.sessionId()
    if (expectedAccountUserId != currentAccountUserId) {
        throw IllegalStateException("Reset account changed")
    }
    val syncApi = syncClient.syncApi
    Log.i("Terminal.SyncApi", "Vault reset request vault_id:" + request.vaultId)
    val serializer = VaultResetRequest.`$serializer`.INSTANCE
    val serializer1 = VaultResetResponse.`$serializer`.INSTANCE
    // Posts to the fixed reset path, encoding with the request serializer and decoding with the
    // response serializer.
    return syncApi.client.postJson("/api/terminal/vault/reset", request, serializer, serializer1) as VaultResetResponse
}

// Fails if the signed-in account differs before or after the request.
// Moved from the R8-merged SyncHolder (first = the expected account, second = the repository).
internal suspend fun resolveAccountAndRun(first: String?, second: CloudMetaSource, path: String, payload: JsonObject): Any? {
    val c = second as CloudMetaSource
    val expectedAccountUserId = c.sessionStore?.let { it as VaultSessionStore }?.sessionId()
    // first may be null, and null passes only when there is no session id either.
    if (first as String? != expectedAccountUserId) {
        throw IllegalStateException("Reset account changed")
    }
    // The request runs between the two checks, so when the second check throws, the post has
    // already been sent.
    val result = VaultApiClient(c.syncApi.client).post(path, payload)
    val currentAccountUserId = (second as CloudMetaSource).sessionStore?.let { it as VaultSessionStore }?.sessionId()
    if (first as String? != currentAccountUserId) {
        throw IllegalStateException("Reset account changed")
    }
    return result
}
