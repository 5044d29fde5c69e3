/*
 * Sends sync actions and vault reset requests to the server as JSON POSTs through the ApiClient.
 * execute splits the actions into batches and posts each batch as its own request, returning one
 * SyncResponse per batch in order. pull is execute with a single Pull action, and vaultReset posts
 * to its own path.
 */
package ai.mainfunc.terminal.data.sync

import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.SyncRequest
import ai.mainfunc.terminal.data.sync.dto.SyncResponse
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.data.sync.dto.VaultResetResponse
import app.session.ApiClient
import android.util.Log

private const val PATH = "/api/terminal/sync"
private const val LOG_TAG = "Terminal.SyncApi"

// Maximum actions per sync request; larger lists are sent in batches.
private const val MAX_ACTIONS = 100

open class SyncApi(
    val client: ApiClient,
) : SyncTransport {

    override suspend fun execute(actions: List<SyncAction>, vaultId: String?): List<SyncResponse> {
        Log.i(LOG_TAG, "Sync execute count:${actions.size}")
        // An empty list sends no request and yields no responses.
        if (actions.isEmpty()) return emptyList()
        // For example, 250 actions become batches of 100, 100 and 50, posted one after another. An
        // exception from any post propagates, so later batches are not sent while earlier ones
        // already were.
        return actions.chunked(MAX_ACTIONS).mapIndexed { index, batch ->
            Log.d(LOG_TAG, "Sync batch index:$index size:${batch.size}")
            client.postJson(
                path = PATH,
                body = SyncRequest(batch, vaultId, null),
                bodySerializer = SyncRequest.serializer(),
                responseSerializer = SyncResponse.serializer(),
            )
        }
    }

    /**
     * A single action makes one batch and so one response; the default SyncResponse covers an
     * empty result list.
     */
    override suspend fun pull(): SyncResponse =
        execute(listOf(SyncAction.Pull)).firstOrNull()
            ?: SyncResponse()

    override suspend fun vaultReset(request: VaultResetRequest): VaultResetResponse {
        Log.i(LOG_TAG, "Vault reset request vault_id:${request.vaultId}")
        return client.postJson(
            path = VAULT_RESET_PATH,
            body = request,
            bodySerializer = VaultResetRequest.serializer(),
            responseSerializer = VaultResetResponse.serializer(),
        )
    }
}

private const val VAULT_RESET_PATH = "/api/terminal/vault/reset"
