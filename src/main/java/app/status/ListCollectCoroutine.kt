package app.status

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred

// Publishes the list, exposes a fresh deferred through deferredState and returns the value it is completed with.
internal class ListCollectCoroutine<T>(
    private val deviceDataState: MutableState<List<Pair<String, String?>>>,
    private val deferredState: MutableState<CompletableDeferred<T>?>,
) {
    suspend operator fun invoke(deviceData: List<Pair<String, String?>>): T {
        deviceDataState.value = deviceData
        val deferred = CompletableDeferred<T>()
        deferredState.value = deferred
        // Suspends until the holder of deferredState completes it and returns that value; an
        // exceptional completion rethrows here.
        return deferred.await()
    }
}
