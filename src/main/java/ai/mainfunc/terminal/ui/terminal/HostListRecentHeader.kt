package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** List item showing the header of the recently closed section. */
internal fun hostListRecentHeader(
    recentItems: List<RecentEntry>,
    recentExpanded: Boolean,
    onToggleRecentExpanded: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    RecentSectionHeader(
        stringResource(R.string.host_list_recently_closed),
        recentItems.size,
        recentExpanded,
        onToggleRecentExpanded,
    )
}
