package app.sync

import androidx.lifecycle.G_2
import androidx.lifecycle.T_2

/**
 * Run [pollLoop] bound to the lifecycle held by `G_2`, so polling follows
 * that lifecycle's state.
 */
internal suspend fun launchWhenStarted(owner: SyncController) {
    // pollLoop never returns on its own; it stops only on cancellation.
    T_2.h(G_2.j.f) { pollLoop(owner) }
}
