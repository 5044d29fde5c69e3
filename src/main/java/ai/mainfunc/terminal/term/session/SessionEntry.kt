package ai.mainfunc.terminal.term.session

import app.terminal.remote.HostKeyMismatchException
import kotlinx.coroutines.flow.StateFlow

/**
 * One open live session shown as a tab: an interactive shell or an SFTP file
 * browser.
 */
sealed interface SessionEntry {
    val id: Long
    val hostId: String?
    val target: String
    val kind: Kind

    /** Tab title; the same as [label]. */
    val title: String get() = label

    /** Tab label from the live label flow. */
    val label: String get() = labelFlow.value

    /** Live tab label. */
    val labelFlow: StateFlow<String>

    /** Live connection state (Connecting/Connected/Disconnected/Failed). */
    val state: StateFlow<State>

    /** Closes this session. */
    fun close()

    enum class Kind { Terminal, Sftp }

    /**
     * Connection lifecycle of a session.
     */
    sealed interface State {
        data object Connecting : State

        data object Connected : State

        data object Disconnected : State

        /**
         * The only state that carries data; the other three are singletons, so a when over this
         * sealed State can cover all four cases without an else branch.
         */
        data class Failed(
            val message: String,
            /** Set when the dial failed because the server's host key changed (the screen offers to accept it). */
            val hostKeyChanged: HostKeyMismatchException? = null,
        ) : State
    }
}
