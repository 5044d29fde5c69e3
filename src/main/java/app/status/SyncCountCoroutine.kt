package app.status

import ai.mainfunc.terminal.data.sync.CloudMetaSource
import android.content.Context
import androidx.compose.runtime.MutableState
import app.vault.crypto.ResetApprovalRequiredException
import app.vault.crypto.VaultDowngradeException
import app.vault.crypto.VaultStateException
import g1.a0_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

// Runs the sync for the entered value. On success the count is stored and onSuccess is called,
// otherwise a localized error message (or the exception's message / class name) is shown.
// The busy flag and resetMessageState are cleared in every case.
internal class SyncCountCoroutine(
    private val syncRepository: CloudMetaSource,
    private val mutableState: MutableState<String>,
    private val uiController: a0_2,
    private val resetMessageState: MutableState<String?>,
    private val onSuccess: () -> Unit,
    private val countState: MutableState<Int?>,
    private val context: Context,
    private val errorMessageState: MutableState<String?>,
    private val updateState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // runCatching captures every Throwable, CancellationException included, so a cancelled
        // sync ends up as an error message here instead of propagating.
        val count = runCatching {
            syncRepository.syncCount(mutableState.value, true, TransferTask(uiController, resetMessageState, 0))
        }
        count.fold(
            onSuccess = {
                countState.value = it
                onSuccess()
            },
            onFailure = {
                errorMessageState.value = when (it) {
                    is ResetApprovalRequiredException -> {
                        // Each known exception maps to a fixed string resource; anything else
                        // shows its own message or its class name.
                        context.getString(2131690273)
                    }
                    is VaultStateException, is CancellationException -> {
                        // Vault state failures and cancellation share one localized message.
                        context.getString(2131690274)
                    }
                    is VaultDowngradeException -> {
                        context.getString(2131690267)
                    }
                    else -> it.message ?: it.javaClass.simpleName
                }
            }
        )
        // Reached after either branch, so the busy flag and the reset message clear on success and
        // failure alike.
        updateState.value = false
        resetMessageState.value = null
    }
}
