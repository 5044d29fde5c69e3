package app.vpn2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

/** Retries the egress after a changed host key was accepted (launched in the controller's scope). */
class SessionCloseCoroutine(
    val owner: VpnController,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    owner.startStopMutex.withLock {
        // Only an open session in FailedHostKey with a known host key is moved to Reconnecting(0).
        // compareAndSet lets just one caller win and send the signal.
        owner.egressSession?.let { session ->
            (session.state.value as? FailedHostKey)?.takeIf { failed ->
                !session.closed.get() && failed.hostKey != null && session._state.compareAndSet(failed, Reconnecting(0))
            }?.let { session.reconnectSignal.trySend(Unit) }
        }
    }
    }
}
