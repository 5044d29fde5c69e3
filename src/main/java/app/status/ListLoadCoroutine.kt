package app.status

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CompletableDeferred

// Publishes the list, exposes a fresh deferred through deferredState and suspends until it is completed.
internal class ListLoadCoroutine<T>(
    private val deviceDataState: MutableState<List<Pair<String, String?>>>,
    private val deferredState: MutableState<CompletableDeferred<T>?>,
) {
    suspend operator fun invoke(deviceData: List<Pair<String, String?>>) {
        deviceDataState.value = deviceData
        // A new deferred is made on every call, so completing an earlier one never resumes this
        // wait. Its value is discarded.
        val deferred = CompletableDeferred<T>()
        deferredState.value = deferred
        // Suspends until the holder of deferredState completes it. The value is discarded, and
        // without completion this waits until cancelled.
        deferred.await()
    }
}
