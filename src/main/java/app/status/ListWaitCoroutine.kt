package app.status

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred

// Publishes the list, exposes a fresh deferred through deferredState and suspends until it is completed.
internal class ListWaitCoroutine<T>(
    private val deviceDataState: MutableState<List<Pair<String, String?>>>,
    private val deferredState: MutableState<CompletableDeferred<T>?>,
) {
    suspend operator fun invoke(deviceData: List<Pair<String, String?>>) {
        deviceDataState.value = deviceData
        val deferred = CompletableDeferred<T>()
        deferredState.value = deferred
        deferred.await()
    }
}
