/*
 * Passes each value on to the wrapped collector, reshaped by kind. Kind 0 drops nulls. Kind 1
 * sends whether a list is non-empty. Kind 2 sends the set of ids of a PortForward list. Any other
 * kind unwraps a DataResult.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector

internal class DataStoreOperation(
    private val delegate: FlowCollector<Any?>,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> if (value != null) {
                delegate.emit(value)
            }
            1 -> delegate.emit(
                !(value as List<*>).isEmpty()
            )
            2 -> {
                val iterable = value as List<PortForward>
                delegate.emit(
                    iterable.map { it.id }.toSet()
                )
            }
            else -> {
                // Only a Success forwards its value. Failure and Error rethrow their stored error,
                // which ends the collection. Unset throws IllegalStateException.
                val result = value as DataResult
                when (result) {
                    is DataResult.Failure -> throw result.error
                    is DataResult.Error -> throw result.error
                    is DataResult.Success -> delegate.emit(result.value)
                    is DataResult.Unset -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                }
            }
        }
    }
}
