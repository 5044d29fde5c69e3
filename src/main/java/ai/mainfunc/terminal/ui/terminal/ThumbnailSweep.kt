package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.data.draberel.isDrabeRelHostId
import ai.mainfunc.terminal.data.sync.dto.CloudHost
import tmux.TmuxSessionRecord
import ai.mainfunc.terminal.data.tmux.resolveTmuxHost
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import androidx.compose.runtime.State

/**
 * Delete thumbnails whose startup command or tmux session is gone. Keys are scoped per host;
 * each tmux session's hostId is mapped back to a concrete host so its thumbnail key matches the
 * key captured at save time.
 */
internal suspend fun sweepThumbnails(syncReady: Boolean, items: List<HostListItem>, thumbnailStore: ThumbnailStore, tmuxRecords: State<List<TmuxSessionRecord>>, hosts: List<CloudHost>) {
    // The sweep deletes every thumbnail outside the key set, so it only runs once sync is ready.
    if (!syncReady) return
    val keys = items.flatMap { item -> item.startupCommands.map { cmd -> thumbnailStore.keyOf(item.host.id, cmd.id) } }.toSet()
    val tmuxKeys = tmuxRecords.value.mapNotNull { r ->
        val hostId = if (isDrabeRelHostId(r.hostId)) r.hostId else resolveTmuxHost(r.hostId, hosts)?.id
        hostId?.let { thumbnailStore.keyOf(it, r.id) }
    }.toSet()
    thumbnailStore.sweep(keys + tmuxKeys)
}
