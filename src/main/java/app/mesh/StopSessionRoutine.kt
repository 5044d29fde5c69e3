/*
 * Runs the tailnet apply on the IO dispatcher with no generation, passing tailnet as the auth key,
 * just as the apply routine does.
 */
package app.mesh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StopSessionRoutine(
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
