/*
 * Runs a RegionToggle over the given range on the terminal adapter's own dispatcher, then calls
 * onFailure if it returned false.
 */
package app.terminal.ui

import app.terminal2.TerminalSession
import app.terminal.RegionToggle
import kotlinx.coroutines.withContext

internal class CheckAndRunJob(
    private val repository: TerminalSession,
    private val rangeStart: Int,
    private val rangeEnd: Int,
    private val onFailure: () -> Unit,
) {
    suspend operator fun invoke() {
        val adapter = repository.terminalAdapter
        // withContext moves only the toggle onto adapter.dispatcher and then returns to the
        // caller's context, so onFailure runs back on the caller's dispatcher.
        val result = withContext(adapter.dispatcher) {
            RegionToggle(
                store = adapter,
                rangeStart = rangeStart,
                rangeEnd = rangeEnd,
            ).invoke()
        }

        if (!result) {
            onFailure()
        }
    }
}
