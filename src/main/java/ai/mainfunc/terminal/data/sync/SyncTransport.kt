/*
 * Declares the server calls the sync repository uses: batched action execution, a single pull and
 * a vault reset.
 */
package ai.mainfunc.terminal.data.sync

import ai.mainfunc.terminal.data.sync.dto.SyncAction
import ai.mainfunc.terminal.data.sync.dto.SyncResponse
import ai.mainfunc.terminal.data.sync.dto.VaultResetRequest
import ai.mainfunc.terminal.data.sync.dto.VaultResetResponse

interface SyncTransport {
    /**
     * The result can hold several responses for one call; SyncApi returns one per batch.
     */
    suspend fun execute(actions: List<SyncAction>, vaultId: String? = null): List<SyncResponse>
    suspend fun pull(): SyncResponse
    suspend fun vaultReset(request: VaultResetRequest): VaultResetResponse
}
