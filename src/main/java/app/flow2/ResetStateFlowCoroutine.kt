/*
 * Acts on one SharingCommand for a shared float state. START collects the upstream flow into the
 * MutableStateFlow until cancelled, STOP does nothing, and STOP_AND_RESET_REPLAY_CACHE writes the
 * stored value back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.NO_VALUE

internal class ResetStateFlowCoroutine(
    private val state: Flow<Float?>,
    private val stateFlow: MutableStateFlow<Float?>,
    private val value: Float?
) {
    suspend operator fun invoke(store: SharingCommand) {
        when (store) {
            SharingCommand.START -> state.collect(stateFlow)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> resetMutableState(stateFlow, value)
        }
    }

    private fun resetMutableState(stateFlow: MutableStateFlow<Float?>, value: Float?) {
        // NO_VALUE is the internal marker for "no initial value". Only in that case is a reset
        // refused, because a state flow can never be left empty.
        if ((value as Any?) !== NO_VALUE) {
            stateFlow.value = value
            return
        }
        throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
    }
}
