/*
 * Sync-state collector that stops the VPN when its exit host is missing from a Ready host list.
 * Early returns skip ids matching isDrabeRelHostId, inactive states and non-Ready emissions.
 */
package ai.mainfunc.terminal.vpn

import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.sync.SyncRepository.State

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * Watches the sync state stream and stops the VPN when its exit host
 * is no longer among the synced hosts.
 */
internal class ExitHostWatcher(
    private val repository: VpnRepository,
) : FlowCollector<State> {
    override suspend fun emit(value: State) {
        val current = repository._status.value
        val exitHostId = current.exitHostId ?: return
        if (exitHostId.isDrabeRelHostId()) return
        if (!repository.isActiveish(current.state)) return
        // Only Ready carries hosts.
        val ready = value as? State.Ready ?: return
        if (ready.hosts.any { it.id == exitHostId }) return

        Log.w("Terminal.Vpn", "VPN exit host removed — stopping host_id:$exitHostId")
        // The generation is read before taking the lock, so a start requested meanwhile is newer
        // and survives this stop.
        val generation = repository.requestGeneration.get()
        repository.opMutex.withLock {
            repository.invalidatePendingStart(generation)
            repository.stopLocked(VpnError.ExitHostRemoved, generation)
        }
    }
}
