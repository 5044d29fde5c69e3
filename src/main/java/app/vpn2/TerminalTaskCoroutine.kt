/*
 * Small suspend helpers: one wraps the stateFlow of each TerminalSession in a list, passes those
 * flows to ParallelSteps and collects the result into the collector. The others wrap a Bundle or
 * String in an event object, or cast a field, and pass it on.
 */
package app.vpn2

import android.os.Bundle
import app.terminal.ui.CollectorWrapper
import app.terminal.ui.ParallelSteps
import app.terminal2.TerminalSession
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import java.io.IOException
import java.net.InetSocketAddress

internal suspend fun combineSessionStates(collector: FlowCollector<Any?>, sessions: List<Any?>) {
    val terminalSessions = sessions.filterIsInstance<TerminalSession>()
    // Non-TerminalSession entries are dropped; if none remain, the collector receives a single
    // empty list.
    val flow: Flow<Any?> = if (terminalSessions.isEmpty()) {
        flowOf(emptyList<Any?>())
    } else {
        val flows: List<Flow<Any?>> = terminalSessions.map { CollectorWrapper(it.stateFlow, it, 2) }
        ParallelSteps(flows.toList().toTypedArray(), 1)
    }
    flow.collect(collector)
}

internal suspend fun emitBundleEvent(target: r2.m_2, bundle: Bundle) {
    target.e(r2.e_2(bundle))
}

internal suspend fun emitStringEvent(target: r2.m_2, value: String) {
    target.e(r2.d_2(value))
}

internal suspend fun storeSessionBundle(owner: app.sync.D_2, store: Z.V_2) {
    store.e(owner.b as s0.o_2)
}
