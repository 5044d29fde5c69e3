/*
 * Draws one recent-conversation row in a lazy list: the entry at the given index is read from
 * items, a preview action is built or reused, and the entry, thumbnail store, scroll check and
 * callbacks go to RecentConversationRow. Change bits decide whether to skip, every opened group
 * closes in reverse order, and trace events wrap the body only while tracing runs.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.term.thumbnail.ThumbnailStore

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlin.jvm.internal.Lambda

class HostListRecentItem(
    private val items: List<Any?>,
    private val thumbnailStore: ThumbnailStore,
    private val isScrolling: () -> Boolean,
    private val onHostClick: (HostListItem, StartupCommand?) -> Unit,
    private val onCommandNote: (HostListItem, StartupCommand) -> Unit,
    private val recentItems: List<RecentEntry>,
    private val previewIndex: MutableState<Int?>
) : Function4<LazyItemScope, Int, Composer, Int, Unit>, Lambda<Unit>(4) {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        sourceInformation(composer, "C152@7074L22:LazyDsl.kt#428nma")

        // When the caller leaves scope's state unknown, the composer is asked: 0b0100 marks it
        // changed, 0b0010 unchanged.
        if (changed and 0b0110 == 0) {
            dirty = dirty or (if (composer.changed(scope)) 0b0100 else 0b0010)
        }

        if (changed and 0b00110000 == 0) {
            dirty = dirty or (if (composer.changed(index)) 0b00100000 else 0b00010000)
        }

        // The whole row is skipped, keeping its previous output, only when the mask test matches
        // and the composer allows skipping.
        if (dirty and 0b10010011 == 0b10010010 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
        }

        // Any item at this index that is not a RecentEntry fails the cast with ClassCastException.
        val item = items.get(index) as RecentEntry

        composer.startReplaceGroup(-731552978)
        val thumbnailStore = thumbnailStore
        val isScrolling = isScrolling
        val onHostClick = onHostClick
        val onCommandNote = onCommandNote
        composer.startReplaceGroup(253506415)
        // The non-short-circuit or runs both checks every time, so each records its value;
        // previewIndex is not checked, so a reused action keeps its first state object.
        val invalid = composer.changedInstance(recentItems) or composer.changedInstance(item)

        // Reuse the preview action unless the list or the entry changed.
        var value: Any? = composer.rememberedValue()
        if (invalid || value == Composer.Empty) {
            value = HostListRecentPreviewAction(recentItems, item, previewIndex)
            composer.updateRememberedValue(value)
        }

        composer.endReplaceGroup()
        // Change bits of 0 mark every argument uncertain, so the row compares its own inputs.
        RecentConversationRow(
            snapshot = item,
            thumbnailStore = thumbnailStore,
            isScrolling = isScrolling,
            onClick = onHostClick,
            onCommandNote = onCommandNote,
            onPreview = value as () -> Unit
        , composer, 0)

        composer.endReplaceGroup()

        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
