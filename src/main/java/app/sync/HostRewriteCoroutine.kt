package app.sync

import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.SyncRepository.State.Ready
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import android.util.Log
import kotlinx.coroutines.sync.withLock

/**
 * Rewrite a single cached host under the meta mutex. The rewrite is skipped
 * when the generation no longer matches, before or after the forced sync.
 */
suspend fun rewriteHost(
    syncClient: SyncRepository,
    generation: Int,
    rewriter: (CloudHost?) -> CloudHost?,
    hostIdentifier: String,
    onDone: ((CloudHost?) -> Unit)?,
) {
    syncClient.mutex.withLock {
            // A stale generation returns before the forced reconcile, so no sync runs for it.
            if (generation != syncClient.generation) {
            return
        }
        syncClient.reconcile(true)
        // The reconcile can bump the generation, so a stale rewrite is dropped here.
        if (generation != syncClient.generation) {
            return
        }
        // Null when the state is not Ready or the host is absent; rewriter still runs.
        val current = (syncClient.state.value as? Ready)?.hosts?.find { it.id == hostIdentifier }
        val replacement = rewriter(current)
        if (replacement != null) syncClient.replaceHost(replacement)
        else Log.d("Terminal.SyncRepo", "Host rewrite skipped host_id:$hostIdentifier")
        // Runs inside the mutex; early returns skip it entirely.
        onDone?.invoke(replacement)
    }
}
