package ai.mainfunc.terminal.ui.terminal

import ai.mainfunc.genspark.terminal_mobile.R
import ai.mainfunc.terminal.auth.AccountDeletionException
import ai.mainfunc.terminal.auth.AccountDeletionGateway
import ai.mainfunc.terminal.http.HttpException
import androidx.compose.runtime.MutableState
import kotlinx.serialization.SerializationException

/**
 * Issues a deletion email request and moves the dialog to the resulting phase.
 *
 * On success the email shown in [DeletePhase.Sent] is taken from [current], which must be
 * [DeletePhase.Ready].
 */
internal suspend fun requestDeletionEmail(
    gateway: AccountDeletionGateway,
    current: DeletePhase,
    phaseState: MutableState<DeletePhase>,
) {
    val next = try {
        gateway.requestAccountDeletionEmail()
        // Runs only after the request returns; the cast throws ClassCastException unless current
        // is Ready, and no handler below catches it.
        DeletePhase.Sent((current as DeletePhase.Ready).email)
    } catch (_: HttpException) {
        DeletePhase.Error(R.string.delete_account_error_send)
    } catch (_: AccountDeletionException) {
        DeletePhase.Error(R.string.delete_account_error_rejected)
    } catch (_: SerializationException) {
        // A response that can't be decoded is reported the same way as a transport error.
        DeletePhase.Error(R.string.delete_account_error_send)
    }
    // Set once after the try, so any exception not caught above, including cancellation, leaves
    // the phase unchanged.
    phaseState.value = next
}
