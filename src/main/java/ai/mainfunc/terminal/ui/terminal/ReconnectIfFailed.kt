package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.term.session.SessionEntry
import ai.mainfunc.terminal.term.session.TerminalSessionEntry

// Reconnects only after a failure that isn't caused by a missing startup command.
internal suspend fun reconnectIfFailed(session: TerminalSessionEntry, onReconnect: () -> Unit) {
    // Checks the current state once. Any state other than Failed does nothing, and nothing waits
    // or retries.
    if (session.state.value is SessionEntry.State.Failed && !session.startupCommandMissing) {
        onReconnect()
    }
}
