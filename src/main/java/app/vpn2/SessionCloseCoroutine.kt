package app.vpn2

import kotlinx.coroutines.sync.withLock

internal suspend fun SessionCloseCoroutine(owner: VpnController) {
    owner.startStopMutex.withLock {
        // Only an open session in FailedHostKey with a known host key is moved to Reconnecting(0).
        // compareAndSet lets just one caller win and send the signal.
        owner.egressSession?.let { session ->
            (session.state.value as? EgressState.FailedHostKey)?.takeIf { failed ->
                !session.closed.get() && failed.hostKey != null && session.state.compareAndSet(failed, EgressState.Reconnecting(0))
            }?.let { session.reconnectSignal.trySend(Unit) }
        }
    }
}
