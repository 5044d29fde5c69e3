package ai.mainfunc.terminal.ui.terminal

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** List item showing the recently closed entries as a row of chips. */
internal fun hostListRecentChips(
    recentItems: List<RecentEntry>,
    isScrolling: () -> Boolean,
    onHostClick: (HostListItem, StartupCommand?) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    RecentChipRow(recentItems, isScrolling, onHostClick)
}
