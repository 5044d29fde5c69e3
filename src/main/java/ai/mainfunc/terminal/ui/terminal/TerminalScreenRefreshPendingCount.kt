/*
 * A thin, non-suspending pass-through: the diagnostics repository performs the refresh itself, so
 * no coroutine is needed.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.diagnostics.DiagnosticsRepository

// Re-reads the diagnostics pending-command count.
internal fun refreshPendingCount(diagnosticsRepository: DiagnosticsRepository) {
    diagnosticsRepository.refreshPendingCount()
}
