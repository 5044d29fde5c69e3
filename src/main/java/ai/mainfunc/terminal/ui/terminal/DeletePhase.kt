package ai.mainfunc.terminal.ui.terminal

import androidx.annotation.StringRes

/**
 * Sealed, so an exhaustive when over the phases must handle every case; adding a phase makes each
 * such when fail to compile.
 */
internal sealed interface DeletePhase {
    /** The remote check hasn't returned yet. */
    data object Loading : DeletePhase

    /** Deletion may proceed; `email` may be null. */
    data class Ready(val email: String?) : DeletePhase

    /** Deletion is blocked for the given [reasons]. */
    data class Blocked(val reasons: List<String>, val email: String?) : DeletePhase

    /** A request to send the deletion email is in flight. */
    data object Sending : DeletePhase

    /** The deletion email was sent to [email]. */
    data class Sent(val email: String?) : DeletePhase

    /** A failure, described by the string resource [messageRes]. */
    data class Error(@StringRes val messageRes: Int) : DeletePhase
}
