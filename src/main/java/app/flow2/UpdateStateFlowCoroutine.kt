/*
 * Runs the side of a shared float state that collects its upstream flow, chosen by the
 * SharingStarted policy. Eagerly starts collecting at once. Lazily waits on the subscriber count
 * first. Any other policy maps subscriber counts through PendingInfo and CommandFilter into
 * commands, and ResetStateFlowCoroutine carries out each command.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import app.common.FilteredFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlin.coroutines.EmptyCoroutineContext

internal class UpdateStateFlowCoroutine(
    private val store: SharingStarted,
    private val state: Flow<Float?>,
    private val stateFlow: MutableStateFlow<Float?>,
    private val value: Float?
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        when (store) {
            SharingStarted.Eagerly -> state.collect(stateFlow)
            SharingStarted.Lazily -> {
                val e = stateFlow.subscriptionCount
                // Suspends until subscriptionCount emits a count that CompletedStatus accepts.
                // After that, collection runs until the coroutine is cancelled and never stops for
                // a lack of subscribers.
                e.first(CompletedStatus(2, null))
                state.collect(stateFlow)
            }
            else -> {
                // Derive sharing commands from the subscriber count and act on the latest one
                val flow = stateFlow.subscriptionCount
                // The repeated distinctUntilChanged means the same command is never handled twice
                // in a row. collectLatest cancels the running handler when a different command
                // arrives, so a START collection that never ends is stopped by a following STOP or
                // reset.
                FilteredFlow(
                    ChannelFlowTransformLatest(
                        PendingInfo(store, null),
                        flow,
                        EmptyCoroutineContext,
                        -2,
                        BufferOverflow.SUSPEND
                    ),
                    CommandFilter(2, null),
                    1
                ).distinctUntilChanged().distinctUntilChanged().collectLatest(
                    ResetStateFlowCoroutine(
                        state,
                        stateFlow,
                        value
                    )::invoke
                )
            }
        }
    }
}
