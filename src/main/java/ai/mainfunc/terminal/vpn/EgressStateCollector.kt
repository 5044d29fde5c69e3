/*
 * Collector that copies each egress state into the repository status, then refreshes the
 * notification from it.
 */
package ai.mainfunc.terminal.vpn

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Mirrors each [VpnEgressState] into the repository's status and
 * refreshes the notification.
 */
internal class EgressStateCollector(
    private val repository: VpnRepository,
) : FlowCollector<VpnEgressState> {
    override suspend fun emit(value: VpnEgressState) {
        repository._status.update {
            // A Failed egress sets ERROR; every other egress state sets RUNNING.
            it.copy(
                egress = value,
                state = if (value is VpnEgressState.Failed) VpnRunState.ERROR else VpnRunState.RUNNING,
            )
        }
        // Skipped when no controller is held.
        repository.controller?.updateNotification(repository._status.value)
    }
}
