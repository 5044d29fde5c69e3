/*
 * Runs a known-host step on the IO dispatcher and then the stored action. An IOException from
 * either one skips the rest and sets the shared flag to true instead of propagating.
 */
package app.terminal.ui

import androidx.compose.runtime.MutableState
import app.terminal.ui.ConnectKnownHostEffect
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IoGuardedContinuation(
    private val action: () -> Unit,
    private val source: ConnectKnownHostEffect,
    private val state: MutableState<Boolean>,
) {

    suspend operator fun invoke(
        scope: CoroutineScope,
    ): Unit {
        try {
            withContext(Dispatchers.IO, KnownHostStep(source))
            action()
        } catch (cause: IOException) {
            state.value = true
        }
    }
}
