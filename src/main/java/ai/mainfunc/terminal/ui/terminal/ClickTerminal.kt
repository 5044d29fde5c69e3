package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.term.session.TerminalSessionEntry

// Runs the fallback when the adapter doesn't handle the click.
internal suspend fun clickTerminal(
    session: TerminalSessionEntry,
    col: Int,
    row: Int,
    fallback: () -> Unit,
) {
    // The fallback runs at most once, and only when click returns false.
    if (!session.adapter.click(col, row)) {
        fallback()
    }
}
