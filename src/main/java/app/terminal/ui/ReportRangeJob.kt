/*
 * Passes the stored range start and end, in that order, to the terminal session's resize call.
 */
package app.terminal.ui

import app.terminal2.TerminalSession

internal class ReportRangeJob(
    private val repository: TerminalSession,
    private val rangeStart: Int,
    private val rangeEnd: Int,
) {
    suspend operator fun invoke() {
        repository.resize(rangeStart, rangeEnd)
    }
}
