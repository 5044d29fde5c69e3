/*
 * Runs the repository's tailnet apply on the IO dispatcher with no config-change generation,
 * passing the tailnet string in as the auth key.
 */
package app.mesh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ApplyTailnetRoutine(
    private val repository: MeshRepository,
    private val tailnet: String,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            repository.applyTailnetBody(
                configChanged = null,
                authKey = tailnet,
            )
        }
    }
}
