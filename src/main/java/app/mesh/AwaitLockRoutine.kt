/*
 * Suspends until pendingLock is free and leaves it held, so the disable routine's withLock stays
 * suspended until something unlocks it.
 */
package app.mesh

import kotlinx.coroutines.CoroutineScope

/** Acquires [MeshRepository.pendingLock] without releasing it. */
internal class AwaitLockRoutine(
    private val repository: MeshRepository,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.pendingLock.lock()
    }
}
