package app.vpn2

import android.util.Log
import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.sync.SyncRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.withLock

/**
 * Mode 0 expects SyncRepository.State values; any other mode expects ConnectionEvent. A mismatched value
 * throws ClassCastException.
 */
class ExitHostMonitor(private val service: VpnController, private val mode: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (mode == 0) collectHosts(value as SyncRepository.State) else applyConnectionEvent(value as ConnectionEvent)
    }

    // Stop the VPN if the exit host disappears from the synced host list.
    suspend fun collectHosts(host: SyncRepository.State) {
        val snapshot = service.stateFlow.value
        val hostId = snapshot.exitHostId ?: return
        if (isDrabeRelHostId(hostId)) return
        // Acts only while starting or running, or in error with a live egress session.
        if (snapshot.state != EgressState.STARTING && snapshot.state != EgressState.RUNNING &&
            (snapshot.state != EgressState.ERROR || service.egressSession == null)
        ) return
        // Non-Ready sync states are skipped, so removal is judged only against a complete host
        // list.
        val syncReady = host as? SyncRepository.State.Ready ?: return
        if (syncReady.hosts.any { it.id == hostId }) return
        Log.w("Terminal.Vpn", "VPN exit host removed — stopping host_id:$hostId")
        val gen = service.generationCounter.get()
        service.startStopMutex.withLock {
            service.clearPendingStart(gen)
            service.stopVpn(ExitHostRemoved, gen)
        }
    }

    // Mirror connection events into the VPN state and refresh the status notification.
    private fun applyConnectionEvent(event: ConnectionEvent) {
        // A FailedHostKey event sets ERROR. Any other event counts as running.
        service.stateFlow.update { it.copy(state = if (event is FailedHostKey) EgressState.ERROR else EgressState.RUNNING, egress = event) }
        service.vpnHandle?.showStatusNotification(service.stateFlow.value)
    }
}
