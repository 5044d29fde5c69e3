package app.mesh

import app.terminal.ui.LaunchAction2
import app.terminal.ui.ResetStateAction
import app.terminal.ui.ToggleItemAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Connect path: refreshes the status, applies the tailnet config on the IO dispatcher, then
 * settles the follow-up for the generation that was current before the apply.
 */
internal class ConnectMeshRoutine(
    private val repository: MeshRepository,
    private val label: String,
    private val tailnet: ToggleItemAction,
    private val config: LaunchAction2,
    private val options: ResetStateAction,
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        repository.refreshStatus()
        // Read before the apply, so the follow-up is settled for this generation even if a disable
        // takes a newer one meanwhile.
        val cogenId = repository.generation.get()
        withContext(Dispatchers.IO) {
            repository.applyTailnetBody(
                configChanged = null,
                authKey = label,
            )
        }
        // Built only after the apply returns; if the apply throws, no follow-up is settled.
        val session = MeshServices(tailnet, config, options)
        MeshRepository.settleFollowUp(
            repository = repository,
            authKey = label,
            cogenId = cogenId,
            session = session,
        )
    }
}
