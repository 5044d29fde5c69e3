/*
 * Reconnects for a caller-chosen generation instead of reading the repository's current one.
 */
package app.mesh

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Retry connect: re-applies the tailnet config for [attempt], then settles if a session is given. */
internal class RetryConnectRoutine(
    private val repository: MeshRepository,
    private val label: String,
    private val attempt: Int,
    private val session: MeshServices?,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The attempt serves as both the configChanged value for the apply and the generation
        // handed to settleFollowUp.
        val cogenId = attempt
        withContext(Dispatchers.IO) {
            repository.applyTailnetBody(
                configChanged = cogenId,
                authKey = label,
            )
        }
        if (session != null) {
            MeshRepository.settleFollowUp(
                repository = repository,
                authKey = label,
                cogenId = attempt,
                session = session,
            )
        }
    }
}
