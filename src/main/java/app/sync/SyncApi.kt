/*
 * Posts sync actions to the terminal sync endpoint, one request per batch, and waits for each
 * before sending the next. Responses come back in batch order. syncBatches logs progress and
 * always sends a null coverage id, while syncBatchesWithId sends the coverage id it is given. pull
 * and sync send a single batch holding only a Pull action.
 */
package app.sync

import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.SyncRequest
import ai.mainfunc.terminal.data.sync.dto.SyncResponse
import android.util.Log
import app.session.ApiClient

class SyncApi(private val http: ApiClient) {

    suspend fun syncBatches(
        batches: List<List<SyncAction>>,
        integrityId: String?,
    ): List<SyncResponse> {
        Log.i("Terminal.SyncApi", "Sync execute count:${batches.size}")
        // With no batches, no request is made and the result is empty.
        if (batches.isEmpty()) return emptyList()
        val result = mutableListOf<SyncResponse>()
        for ((index, actions) in batches.withIndex()) {
            Log.d("Terminal.SyncApi", "Sync batch index:$index size:${actions.size}")
            val request = SyncRequest(
                actions = actions,
                integrity_id = integrityId,
                coverage_id = null,
            )
            // If a post throws, the exception propagates. Responses from earlier batches are then
            // not returned, even though those requests were already sent.
            val response = http.postJson(
                path = "/api/terminal/sync",
                body = request,
                bodySerializer = SyncRequest.serializer(),
                responseSerializer = SyncResponse.serializer(),
            )
            result.add(response)
        }
        return result
    }

    suspend fun syncBatchesWithId(
        batches: List<List<SyncAction>>,
        integrityId: String?,
        coverageId: Int?,
    ): List<SyncResponse> {
        val result = mutableListOf<SyncResponse>()
        for (actions in batches) {
            val request = SyncRequest(
                actions = actions,
                integrity_id = integrityId,
                coverage_id = coverageId,
            )
            val response = http.postJson(
                path = "/api/terminal/sync",
                body = request,
                bodySerializer = SyncRequest.serializer(),
                responseSerializer = SyncResponse.serializer(),
            )
            result.add(response)
        }
        return result
    }

    /**
     * Delegates to pull, so a plain sync is only a pull.
     */
    suspend fun sync(): SyncResponse = pull()

    suspend fun pull(): SyncResponse {
        val actions = listOf(SyncAction.Pull)
        val responses = syncBatches(listOf(actions), null)
        // One batch yields exactly one response, so the default SyncResponse() is only a fallback.
        return responses.firstOrNull() ?: SyncResponse()
    }
}
