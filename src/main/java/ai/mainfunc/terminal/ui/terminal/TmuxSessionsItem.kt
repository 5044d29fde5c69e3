/*
 * Draws the tmux sessions section as one lazy list item, handing every record list, id set, map,
 * sort setting and callback held by the instance straight to TmuxSessionsSection. The data is
 * captured at construction, and invoke only decides whether to skip and wraps the call in trace
 * events.
 */
package ai.mainfunc.terminal.ui.terminal

import tmux.TmuxSessionRecord
import ai.mainfunc.terminal.data.tmux.TmuxSessionSortMode
import ai.mainfunc.terminal.ui.tmux.TmuxSessionsSection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * The sets and maps are keyed by record id strings, and each value passes through unchanged.
 */
internal class TmuxSessionsItem(
    private val tmuxRecords: List<TmuxSessionRecord>,
    private val tmuxLiveRecordIds: Set<String>,
    private val tmuxUnreadRecordIds: Set<String>,
    private val tmuxActiveRecordId: String?,
    private val tmuxActivityStamps: Map<String, Long>,
    private val tmuxHostLabels: Map<String, String>,
    private val tmuxExpanded: Boolean,
    private val tmuxSortMode: TmuxSessionSortMode,
    private val tmuxManualOrder: List<String>,
    private val onToggleTmuxExpanded: () -> Unit,
    private val onTmuxSortModeChange: (TmuxSessionSortMode) -> Unit,
    private val onTmuxManualOrderChange: (List<String>) -> Unit,
    private val onTmuxConnect: (TmuxSessionRecord) -> Unit,
    private val onTmuxEdit: (TmuxSessionRecord) -> Unit,
    private val onTmuxRebuild: (TmuxSessionRecord) -> Unit,
    private val onTmuxDelete: (TmuxSessionRecord) -> Unit,
    private val onTmuxNew: () -> Unit,
    private val showTmuxCreate: Boolean
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * Nineteen arguments need two change ints, each covering ten, and both are 0, so every
     * argument is uncertain; 262144 is 1 shl 18, the default bit of modifier, the nineteenth
     * argument.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips, keeping prior output, when the mask matches and the composer is skipping; the
        // captured fields play no part in this test.
        if (changed and 0b10001 == 0b10000 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }

        if (isTraceInProgress()) {
            traceEventStart(1246287624, changed, -1, "ai.mainfunc.terminal.ui.terminal.HostList.<anonymous>.<anonymous>.<anonymous> (HostList.kt:313)")
        }

        // The last mask marks the modifier parameter as defaulted.
        TmuxSessionsSection(
            records = tmuxRecords,
            liveRecordIds = tmuxLiveRecordIds,
            unreadRecordIds = tmuxUnreadRecordIds,
            activeRecordId = tmuxActiveRecordId,
            activityStamps = tmuxActivityStamps,
            hostLabelByRecordId = tmuxHostLabels,
            expanded = tmuxExpanded,
            sortMode = tmuxSortMode,
            manualOrder = tmuxManualOrder,
            onToggleExpanded = onToggleTmuxExpanded,
            onSortModeChange = onTmuxSortModeChange,
            onManualOrderChange = onTmuxManualOrderChange,
            onConnect = onTmuxConnect,
            onEdit = onTmuxEdit,
            onRebuild = onTmuxRebuild,
            onDelete = onTmuxDelete,
            onNewSession = onTmuxNew,
            showCreate = showTmuxCreate,
            modifier = null
        , composer, 0, 0, 262144)

        // Closes the trace event opened before the call; each check reads isTraceInProgress on its
        // own.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
