/*
 * Maps each tab event to a key and flag pair for upstream. Mode 0 pairs the recordId with opened
 * or closed. Any other mode pairs the session id with closed only.
 */
package app.terminal.ui

import app.terminal2.TabEvent
import app.terminal2.TabEventClosed
import app.terminal2.TabEventOpened
import app.terminal2.TerminalSession
import kotlinx.coroutines.flow.FlowCollector

class StateMapCollector(private val upstream: FlowCollector<Pair<Any?, Boolean>>, private val source: TerminalSession, private val mode: Int) : FlowCollector<TabEvent> {
  override suspend fun emit(value: TabEvent) = if (mode == 0) upstream.emit(source.recordId to (value is TabEventOpened || value is TabEventClosed))
  else upstream.emit(source.id to (value is TabEventClosed))
}
