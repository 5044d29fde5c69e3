package app.mesh

import app.common.StateCollector
import kotlinx.coroutines.CoroutineScope

/** Collects the vault state for the lifetime of the coroutine. */
internal class ObserveStatusRoutine(
    private val repository: MeshRepository,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // Suspends until the coroutine is cancelled or the vault state flow completes.
        repository.vault.state.collect(StateCollector(4, repository))
    }
}
