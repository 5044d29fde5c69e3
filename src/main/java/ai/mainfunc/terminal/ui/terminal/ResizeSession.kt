/*
 * Forwards new terminal column and row counts to the session.
 */
package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.terminal.term.session.TerminalSessionEntry

internal suspend fun resizeSession(session: TerminalSessionEntry, cols: Int, rows: Int) {
    session.resize(cols, rows)
}
