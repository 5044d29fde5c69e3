package app.vpn2

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that runs the reconnect loop of [owner]. */
class ReconnectAction(
    private val owner: EgressSession,
) {
    /**
     * Returns only once reconnectSignal is closed, which close does.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        owner.reconnectLoop()
    }
}
