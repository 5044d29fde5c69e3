/*
 * Loads a host's thumbnail for a command on the IO dispatcher and stores the resulting bitmap in a
 * Compose state.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import app.thumbnail.LoadThumbnailAction
import app.thumbnail.ThumbnailCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadResultCoroutine(
    request: Command?,
    source: HostListItem,
    repository: ThumbnailCache,
    state: MutableState<IconBitmap?>
) {
    // A null request sets the state to null instead of loading anything.
    state.value = request?.let {
        val hostId = source.host.id
        // Only the load runs on IO; the state is written after withContext returns, on the
        // caller's context.
        withContext(Dispatchers.IO) {
            LoadThumbnailAction(repository, hostId, it.id)
        }
    }
}
