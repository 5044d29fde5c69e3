package app.terminal.ui

import ai.mainfunc.terminal.data.sync.dto.CloudHost
import androidx.compose.runtime.MutableState
import app.context.HostUtils
import app.thumbnail.ThumbnailCache
import app.ui2.AppUiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tmux.TmuxSessionRecord

/** Collects the thumbnail keys of all startup commands and sessions and hands them to the cache. */
internal suspend fun hostSelectionSync(
    enabled: Boolean,
    hostGroups: List<HostListItem>,
    thumbnailCache: ThumbnailCache,
    sessions: MutableState<List<TmuxSessionRecord>>,
    cloudHosts: List<CloudHost>,
) { if (!enabled) return
            // Startup-command keys are collected per host, so the same command id under two hosts
            // gives two keys.
            val validKeys = hostGroups.flatMap { group ->
                group.startupCommands.map { thumbnailCache.key(group.host.id, it.id) }
            }.toSet()
            val tabs = sessions.value
            val sessionKeys = tabs.mapNotNull { session ->
                // Sessions of other hosts are keyed by the cloud host they belong to.
                val resolvedHostId = if (HostUtils.isDrabeRelHost(session.hostId)) {
                    session.hostId
                } else {
                    AppUiUtils.findCloudHost(session.hostId, cloudHosts)?.id
                }
                // A session whose host is neither a cloud VM nor found in cloudHosts adds no key.
                resolvedHostId?.let { thumbnailCache.key(it, session.id) }
            }.toSet()
            withContext(Dispatchers.IO) {
                // Command and session keys go into one sweep call, so neither set is swept without
                // the other.
                thumbnailCache.sweep(validKeys + sessionKeys)
            }
}
