/*
 * Loads a thumbnail for an optional startup command, reading the cache on the IO dispatcher and
 * then storing the result in Compose state.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.thumbnail.ThumbnailCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the cached thumbnail of a startup command. */
private suspend fun loadItemState(
    command: StartupCommand?,
    thumbnailCache: ThumbnailCache,
    group: HostListItem,
    thumbnail: MutableState<ImageBitmap?>,
) { val result = if (command == null) {
                // With no command, any earlier thumbnail is cleared.
                null
            } else {
                withContext(Dispatchers.IO) {
                    thumbnailCache.load(group.host.id, command.id)
                }
            }
            thumbnail.value = result }
