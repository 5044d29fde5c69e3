/*
 * Disables the mesh in two stages. First it clears any parked enable, bumps the generation and
 * republishes the snapshot under stateLock. Then, under the pending mutex, it tears down the
 * client and sets DisabledState.
 */
package app.mesh

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal class DisableMeshRoutine(
    private val repository: MeshRepository,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.parkedEnableCogenId.set(null)
        repository.parkedFollowUp.set(null)
        synchronized(repository.stateLock) {
            // incrementAndGet yields the new generation, e.g. 4 becomes 5. pendingState advances
            // to it with the active id before its snapshot is published.
            repository.pendingState.advance(repository.generation.incrementAndGet(), repository.activeCogenId)
            repository.mutableSnapshot.publish(repository.pendingState.snapshot())
        }
        repository.pendingLock.withLock {
            val current = repository.mutableState.value
            // An already disabled state is left alone, so repeated disables neither tear down
            // again nor log.
            if (current !is DisabledState) {
                repository.followUpJob?.cancel()
                repository.followUpJob = null
                repository.tailscale.forceTearDown()
                repository.mutableState.value = DisabledState.INSTANCE
                Log.i(
                    "Terminal.Mesh.Repo",
                    "disable ok — tore down alronex so next enable re-boots fresh",
                )
            }
        }
    }
}
