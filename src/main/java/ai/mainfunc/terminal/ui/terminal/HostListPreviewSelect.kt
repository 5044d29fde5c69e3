package ai.mainfunc.terminal.ui.terminal

import androidx.compose.runtime.MutableState

/** Opens the preview at the position of the given recent entry. */
internal fun hostListPreviewSelect(
    recentItems: List<RecentEntry>,
    entry: RecentEntry,
    previewIndex: MutableState<Int?>,
): () -> Unit = {
    previewIndex.value = recentItems.indexOf(entry)
}
