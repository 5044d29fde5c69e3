/*
 * Passes the two text fields, Build.MODEL and four callback helpers to rotateSecret, then stores
 * the returned descriptor. The call can suspend for as long as the UI leaves open the deferreds
 * that ListLoadCoroutine and ListCollectCoroutine publish through loadFlow and
 * pendingDeferredState. Cancellation is rethrown rather than reported.
 */
package app.status

import android.os.Build
import androidx.compose.runtime.MutableState
import app.components.BottomSheetComponents
import app.session.ApiException
import app.terminal.ui.CounterUpdater
import app.vault.crypto.DeviceDescriptor
import app.vault.crypto.VaultRotator
import g1.a0_2
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import v0.Z_2

// Registers this device (Build.MODEL) through rotateSecret, stores the result and clears the form fields.
// Known IO, API, state and argument failures raise the error flag; the busy flag is cleared in any case.
internal class DeviceRegisterCoroutine(
    private val vaultViewModel: VaultRotator,
    private val mutableState: MutableState<String>,
    private val pairingCodeState: MutableState<String>,
    private val uiController: a0_2,
    private val resetMessageState: MutableState<String?>,
    private val claim: MutableState<List<Pair<String, String?>>>,
    private val loadFlow: MutableState<CompletableDeferred<Boolean>?>,
    private val counterState: Z_2,
    private val pendingListState: MutableState<List<Pair<String, String?>>>,
    private val pendingDeferredState: MutableState<CompletableDeferred<Boolean>?>,
    private val deviceState: MutableState<DeviceDescriptor?>,
    private val deviceSecretState: MutableState<String>,
    private val errorScreenState: MutableState<Boolean>,
    private val listState: MutableState<Boolean>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // The trailing true and the numbers 1 and 2 given to the helpers are passed on
            // unchanged.
            val outcome = vaultViewModel.rotateSecret(
                mutableState.value,
                pairingCodeState.value,
                Build.MODEL,
                TransferTask(uiController, resetMessageState, 1),
                ListLoadCoroutine(claim, loadFlow),
                CounterUpdater(counterState, 2),
                true,
                ListCollectCoroutine(pendingListState, pendingDeferredState),
            )
            // The three text states are cleared only after the descriptor is stored, so a thrown
            // failure leaves every entered value in place.
            deviceState.value = outcome
            mutableState.value = ""
            pairingCodeState.value = ""
            deviceSecretState.value = ""
        } catch (e: IOException) {
            BottomSheetComponents.setFlag(errorScreenState, true)
        } catch (e: ApiException) {
            BottomSheetComponents.setFlag(errorScreenState, true)
        } catch (e: CancellationException) {
            // This catch must stay above the IllegalStateException one: CancellationException is a
            // subclass of it and would otherwise be turned into the error flag instead of stopping
            // the coroutine.
            throw e
        } catch (e: IllegalStateException) {
            BottomSheetComponents.setFlag(errorScreenState, true)
        } catch (e: IllegalArgumentException) {
            BottomSheetComponents.setFlag(errorScreenState, true)
        } finally {
            // Also runs on cancellation and on uncaught exception types, which leave the error
            // flag unset.
            listState.value = false
        }
    }
}
