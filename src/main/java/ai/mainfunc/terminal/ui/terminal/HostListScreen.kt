/*
 * Draws the main host list screen: an app bar, a sync status banner, a search field, a scrollable
 * list and a floating add button. The caller owns all data and handles every action through
 * callbacks. The only local state is the search text, which the screen uses to filter hosts and
 * then sort them into named group sections before passing everything to HostList. The screen uses
 * pull-to-refresh only when sync is on, and AppBar, SyncBanner and PullToRefreshBox all read their
 * busy state from the same syncState.isSyncing flag.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.data.sync.SyncRepository
import ai.mainfunc.terminal.data.sync.dto.CloudGroup
import ai.mainfunc.terminal.data.sync.isSyncing
import tmux.TmuxSessionRecord
import ai.mainfunc.terminal.data.tmux.TmuxSessionSortMode
import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore
import ai.mainfunc.terminal.ui.theme.AppTheme
import app.vault.crypto.VaultValues
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Sync
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The caller supplies every list, flag and callback. The tmux parameters have empty defaults, so
 * callers that pass none get no tmux records, and their tmux callbacks do nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostListScreen(
    syncState: SyncRepository.State,
    pushBlocked: Boolean,
    items: List<HostListItem>,
    groups: List<CloudGroup>,
    recentItems: List<RecentEntry>,
    thumbnailStore: ThumbnailStore,
    recentRichStyle: Boolean,
    recentExpanded: Boolean,
    onToggleRecentExpanded: () -> Unit,
    userInitial: String,
    localOnly: Boolean,
    hasSyncError: Boolean,
    onRefresh: () -> Unit,
    onSettings: () -> Unit,
    onOpenDownloads: () -> Unit,
    onHostClick: (HostListItem, StartupCommand?) -> Unit,
    onHostSettings: (HostListItem) -> Unit,
    onHostSftp: (HostListItem) -> Unit,
    onHostPortForward: (HostListItem) -> Unit,
    onEncryptHost: (HostListItem) -> Unit,
    onCommandEdit: (HostListItem, StartupCommand) -> Unit,
    onCommandDelete: (HostListItem, StartupCommand) -> Unit,
    onCommandNew: (HostListItem) -> Unit,
    onCommandNote: (HostListItem, StartupCommand) -> Unit,
    onAddHost: () -> Unit,
    tmuxRecords: List<TmuxSessionRecord> = emptyList(),
    tmuxLiveRecordIds: Set<String> = emptySet(),
    tmuxUnreadRecordIds: Set<String> = emptySet(),
    tmuxActiveRecordId: String? = null,
    tmuxActivityStamps: Map<String, Long> = emptyMap(),
    tmuxHostLabels: Map<String, String> = emptyMap(),
    tmuxExpanded: Boolean = true,
    tmuxSortMode: TmuxSessionSortMode = TmuxSessionSortMode.DEFAULT,
    tmuxManualOrder: List<String> = emptyList(),
    onToggleTmuxExpanded: () -> Unit = {},
    onTmuxSortModeChange: (TmuxSessionSortMode) -> Unit = {},
    onTmuxManualOrderChange: (List<String>) -> Unit = {},
    onTmuxConnect: (TmuxSessionRecord) -> Unit = {},
    onTmuxEdit: (TmuxSessionRecord) -> Unit = {},
    onTmuxRebuild: (TmuxSessionRecord) -> Unit = {},
    onTmuxDelete: (TmuxSessionRecord) -> Unit = {},
    onTmuxNew: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    // The search text lives only in this composable and is not saved, so it goes back to empty
    // when the screen leaves composition. SearchField reports edits here through its callback.
    var query by remember { mutableStateOf("") }
    val ungroupedLabel = stringResource(R.string.host_list_group_ungrouped)

    // Recomputed only when items or query change. A blank query, including one that is only
    // spaces, returns the list unchanged. Otherwise the match is a case-insensitive substring test
    // on the label, address, username, any tag, or any startup command's name.
    val filtered = remember(items, query) {
        if (query.isBlank()) items
        else {
            // The query is lowercased once here, and each field is lowercased before the contains
            // test, so "Prod" matches a label "prod-db".
            val q = query.lowercase()
            items.filter { item ->
                item.host.label.lowercase().contains(q) ||
                    item.host.address.lowercase().contains(q) ||
                    item.username.lowercase().contains(q) ||
                    (item.host.tags as List<String>).any { it.lowercase().contains(q) } ||
                    item.startupCommands.any { command ->
                        command.name.lowercase().contains(q) ||
                            (!VaultValues.isVaultText(command.command) &&
                                command.command.lowercase().contains(q))
                    }
            }
        }
    }

    // Splits the filtered hosts into display sections. It is rebuilt when the filtered list, the
    // groups or the localized ungrouped label change.
    val sections = remember(filtered, groups, ungroupedLabel) {
        val byId = groups.associateBy { it.id }
        // A host whose groupId is null, or names a group missing from groups, lands under the null
        // key. Within each key, hosts keep their order from the filtered list.
        val grouped = filtered.groupBy { item ->
            val gid = item.host.groupId
            if (gid != null && byId.containsKey(gid)) gid else null
        }
        // The non-null keys all came from byId, so the !! lookups here cannot fail. Sections are
        // ordered by lowercased group label. With groups "work" and "Home", the result is Home,
        // then work.
        val named = grouped.entries
            .filter { it.key != null }
            .sortedBy { byId[it.key]!!.label.lowercase() }
            .map { (gid, list) ->
                HostSection(key = gid!!, label = byId[gid]!!.label, items = list)
            }
        val ungrouped = grouped[null].orEmpty()
        // If no host matched a known group, one untitled section keyed "all" holds every filtered
        // host. If every host matched a group, only the named sections are shown. Otherwise the
        // ungrouped hosts follow as a last section. Example: x in "work", y in "Home", z with an
        // unknown groupId and w with none gives Home[y], work[x], ungrouped[z, w].
        when {
            named.isEmpty() -> listOf(HostSection(key = "all", label = "", items = filtered))
            ungrouped.isEmpty() -> named
            else -> named + HostSection(
                key = "ungrouped",
                label = ungroupedLabel,
                items = ungrouped,
            )
        }
    }

    // Recent and tmux rows are hidden while a search query is active.
    val recentForList =
        if (!query.isBlank()) emptyList() else recentItems
    // The tmux rows and their new-session row follow the same rule as the recent rows, so a search
    // shows only matching host sections.
    val zmxForList = if (!query.isBlank()) emptyList() else tmuxRecords
    val showZmxNewRow = query.isBlank()

    // The list Column is added first and the add button second, so the button is drawn over the
    // list at the bottom-right corner.
    Box(modifier = modifier.fillMaxSize().background(colors.bgBase)) {
        Column(modifier = Modifier.fillMaxSize()) {
            AppBar(
                userInitial = userInitial,
                title = stringResource(R.string.host_list_title),
                showSync = !localOnly,
                isRefreshing = syncState.isSyncing,
                hasSyncError = hasSyncError,
                onRefresh = onRefresh,
                onSettings = onSettings,
                onOpenDownloads = onOpenDownloads,
            )
            // The banner decides for itself what to show from the sync state, localOnly and
            // pushBlocked. Its action link calls the same onRefresh as the app bar.
            SyncBanner(syncState, localOnly, pushBlocked, onRefresh)
            SearchField(query) { query = it }
            // weight(1f) makes the list take whatever height is left below the app bar, banner and
            // search field.
            Column(
                modifier = Modifier
                    .padding(horizontal = 12.dp, vertical = 4.dp)
                    .weight(1f),
            ) {
                // A local composable holds the long HostList call once, so both the plain branch
                // and the pull-to-refresh branch render exactly the same list. Its default
                // modifier fills the available space.
                @Composable
                fun HostListContent(modifier: Modifier = Modifier.fillMaxSize()) {
                    // The tmux values are passed on under HostList's zmx-prefixed parameter names.
                    // Every other callback is passed through unchanged.
                    HostList(
                        recentItems = recentForList,
                        sections = sections,
                        thumbnailStore = thumbnailStore,
                        recentRichStyle = recentRichStyle,
                        recentExpanded = recentExpanded,
                        onToggleRecentExpanded = onToggleRecentExpanded,
                        onHostClick = onHostClick,
                        onHostSettings = onHostSettings,
                        onHostSftp = onHostSftp,
                        onHostPortForward = onHostPortForward,
                        onEncryptHost = onEncryptHost,
                        onCommandEdit = onCommandEdit,
                        onCommandDelete = onCommandDelete,
                        onCommandNew = onCommandNew,
                        onCommandNote = onCommandNote,
                        zmxRecords = zmxForList,
                        showZmxNewRow = showZmxNewRow,
                        zmxLiveRecordIds = tmuxLiveRecordIds,
                        zmxUnreadRecordIds = tmuxUnreadRecordIds,
                        zmxActiveRecordId = tmuxActiveRecordId,
                        zmxActivityStamps = tmuxActivityStamps,
                        zmxHostLabels = tmuxHostLabels,
                        zmxExpanded = tmuxExpanded,
                        zmxSortMode = tmuxSortMode,
                        zmxManualOrder = tmuxManualOrder,
                        onToggleZmxExpanded = onToggleTmuxExpanded,
                        onZmxSortModeChange = onTmuxSortModeChange,
                        onZmxManualOrderChange = onTmuxManualOrderChange,
                        onZmxConnect = onTmuxConnect,
                        onZmxEdit = onTmuxEdit,
                        onZmxRebuild = onTmuxRebuild,
                        onZmxDelete = onTmuxDelete,
                        onZmxNew = onTmuxNew,
                        modifier = modifier,
                    )
                }

                // Pull-to-refresh is left out when localOnly is set, matching the app bar, which
                // hides its sync button in the same case.
                if (localOnly) {
                    HostListContent()
                } else {
                    // The pull indicator stays up while syncState.isSyncing is true. A pull calls
                    // onRefresh, and the caller is expected to move the state back out of syncing.
                    val pullState = rememberPullToRefreshState()
                    PullToRefreshBox(
                        isRefreshing = syncState.isSyncing,
                        onRefresh = onRefresh,
                        state = pullState,
                        modifier = Modifier.fillMaxSize(),
                    ) {
                        HostListContent()
                    }
                }
            }
        }
        // This is the floating add button, a 56dp rounded tile with the accent gradient. A tap
        // calls onAddHost directly.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .size(56.dp)
                .clip(RoundedCornerShape(18.dp))
                .background(colors.accentGradient())
                .clickable(onClick = onAddHost)
                .align(Alignment.BottomEnd),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Outlined.Add,
                contentDescription = stringResource(R.string.host_list_add_description),
                tint = colors.onAccent,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}

/**
 * Draws the top bar: an initial avatar, the title, an optional sync button, a downloads button and
 * a settings button with an error dot. A 1dp divider is emitted right after the row.
 */
@Composable
private fun AppBar(
    userInitial: String,
    title: String,
    showSync: Boolean,
    isRefreshing: Boolean,
    hasSyncError: Boolean,
    onRefresh: () -> Unit,
    onSettings: () -> Unit,
    onOpenDownloads: () -> Unit,
) {
    val colors = AppTheme.colors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(colors.bgBase)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .background(colors.accentGradient()),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = userInitial.uppercase(),
                color = colors.onAccent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // weight(1f) lets the title fill the space between the avatar and the icons, pushing the
        // buttons to the right edge.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = colors.textStrong,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
        if (showSync) {
            // While a sync runs the button is disabled and shows a spinner in place of the sync
            // icon, so repeated taps cannot queue extra refreshes from here.
            IconButton(onClick = onRefresh, enabled = !isRefreshing) {
                if (isRefreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                        color = colors.accent,
                    )
                } else {
                    Icon(
                        Icons.Outlined.Sync,
                        contentDescription = stringResource(R.string.host_list_sync_button_description),
                        tint = colors.text,
                    )
                }
            }
        }
        IconButton(onClick = onOpenDownloads) {
            Icon(
                Icons.Outlined.Download,
                contentDescription = stringResource(R.string.host_list_downloads_description),
                tint = colors.text,
            )
        }
        Box {
            IconButton(onClick = onSettings) {
                Icon(
                    Icons.Outlined.Settings,
                    contentDescription = stringResource(R.string.host_list_settings_description),
                    tint = colors.text,
                )
            }
            // The red dot is aligned to the top-end of the settings button inside a shared Box, so
            // it marks settings as the place to look when sync fails.
            if (hasSyncError) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 10.dp, end = 10.dp)
                        .size(8.dp)
                        .background(colors.statusErr, CircleShape),
                )
            }
        }
    }
    // The divider is emitted after the Row, not inside it, so the caller's Column stacks it below
    // the bar.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(colors.hairline),
    )
}

/**
 * Shows a one-line sync status with an indicator and an optional action link. The status text and
 * indicator colour depend on pushBlocked, localOnly and the current sync state, checked in that
 * order.
 */
@Composable
private fun SyncBanner(
    state: SyncRepository.State,
    localOnly: Boolean,
    pushBlocked: Boolean,
    onRefresh: () -> Unit,
) {
    val colors = AppTheme.colors
    // A blocked push is reported first, unless the screen is local-only. Local-only mode shows the
    // host count from a Ready state, or 0 for any other state.
    val (text, color) = when {
        pushBlocked && !localOnly ->
            stringResource(R.string.host_list_sync_push_blocked) to colors.statusErr
        localOnly -> stringResource(
            R.string.host_list_sync_local_only,
            (state as? SyncRepository.State.Ready)?.hosts?.size ?: 0,
        ) to colors.textMute
        else -> when (state) {
            SyncRepository.State.Idle ->
                stringResource(R.string.host_list_sync_idle) to colors.textMute
            SyncRepository.State.Pulling ->
                stringResource(R.string.host_list_sync_pulling) to colors.statusPending
            is SyncRepository.State.Ready -> {
                // A Ready state that is still refreshing shows the pending colour with the host
                // count. Once settled, it shows hosts, identities and groups, so 5 hosts, 2
                // identities and 1 group fill the synced string with 5, 2 and 1.
                if (state.isRefreshing) {
                    stringResource(R.string.host_list_sync_refreshing, state.hosts.size) to colors.statusPending
                } else {
                    stringResource(R.string.host_list_sync_synced, state.hosts.size, state.identities.size, state.groups.size) to colors.statusOk
                }
            }
            is SyncRepository.State.Failed ->
                stringResource(R.string.host_list_sync_failed, state.message) to colors.statusErr
        }
    }
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(colors.bgSurface)
            .border(1.dp, colors.hairline, RoundedCornerShape(10.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The chosen colour is used only for the spinner or the dot. The text itself is always
        // drawn in textMute.
        if (state.isSyncing) {
            CircularProgressIndicator(
                modifier = Modifier.size(12.dp),
                strokeWidth = 1.5.dp,
                color = color,
            )
        } else {
            Box(modifier = Modifier.size(6.dp).background(color, CircleShape))
        }
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = colors.textMute,
            fontSize = 12.sp,
        )
        // The action link is hidden in local-only mode and during a sync. It reads retry for a
        // blocked push or a failure, sync-now for a settled Ready state, and is absent otherwise,
        // for example in Idle.
        val actionRes = when {
            localOnly || state.isSyncing -> null
            pushBlocked || state is SyncRepository.State.Failed -> R.string.host_list_sync_retry
            state is SyncRepository.State.Ready -> R.string.host_list_sync_now
            else -> null
        }
        if (actionRes != null) {
            Text(
                text = stringResource(actionRes),
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable(onClick = onRefresh)
                    .padding(horizontal = 6.dp, vertical = 2.dp),
                color = colors.accent,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * A stateless search box: the caller holds the text and receives each edit through onQueryChange.
 */
@Composable
private fun SearchField(query: String, onQueryChange: (String) -> Unit) {
    val colors = AppTheme.colors
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp, vertical = 4.dp)
            .fillMaxWidth()
            .height(44.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colors.bgSurface)
            .border(1.dp, colors.hairline, RoundedCornerShape(12.dp))
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Icon(
            Icons.Outlined.Search,
            contentDescription = null,
            tint = colors.textMute,
            modifier = Modifier.size(18.dp),
        )
        // The placeholder and the text field sit in the same Box, so the placeholder shows beneath
        // the empty field. It is hidden as soon as the query is non-empty, even if the query is
        // only spaces.
        Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            if (query.isEmpty()) {
                Text(
                    text = stringResource(R.string.host_list_search_placeholder),
                    color = colors.textDisabled,
                    fontSize = 14.sp,
                )
            }
            // singleLine keeps the field to one line, matching the fixed 44dp height of the row.
            BasicTextField(
                value = query,
                onValueChange = onQueryChange,
                singleLine = true,
                textStyle = TextStyle(color = colors.textStrong, fontSize = 14.sp),
                cursorBrush = SolidColor(colors.accent),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
