/*
 * Refreshes the repository status once and returns; it does not loop or wait.
 */
package app.mesh

import kotlinx.coroutines.CoroutineScope

internal class WaitForStateRoutine(
    private val repository: MeshRepository,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.refreshStatus()
    }
}
