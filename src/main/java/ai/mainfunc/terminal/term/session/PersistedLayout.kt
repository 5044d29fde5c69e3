package ai.mainfunc.terminal.term.session

import ai.mainfunc.terminal.data.OpenTabsState
import ai.mainfunc.terminal.data.WidgetTabsSnapshot

/**
 * The persisted tab layout.
 */
data class PersistedLayout(
    val state: OpenTabsState,
    val widget: WidgetTabsSnapshot,
    /** Session ids belonging to the persisted tabs. */
    val sessionIds: List<Long>,
)
