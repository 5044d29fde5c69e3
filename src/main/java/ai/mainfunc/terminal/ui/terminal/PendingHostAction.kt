/*
 * Sealed set of actions, each tied to a HostListItem: Sftp, Terminal with an optional
 * StartupCommand, and TmuxAttach with a session record and optional rebuildNonce.
 */
package ai.mainfunc.terminal.ui.terminal

import tmux.TmuxSessionRecord

sealed interface PendingHostAction {
    val item: HostListItem

    data class Sftp(
        override val item: HostListItem,
    ) : PendingHostAction

    data class Terminal(
        override val item: HostListItem,
        val chosen: StartupCommand? = null,
    ) : PendingHostAction

    data class TmuxAttach(
        override val item: HostListItem,
        val record: TmuxSessionRecord,
        val rebuildNonce: String? = null,
    ) : PendingHostAction
}
