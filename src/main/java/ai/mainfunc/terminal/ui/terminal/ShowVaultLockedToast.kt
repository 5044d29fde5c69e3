package ai.mainfunc.terminal.ui.terminal

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/** Shows the "vault still locked" toast and closes the tmux picker. */
internal fun showVaultLockedToast(
    appContext: Context,
    vaultLockedToast: String,
    tmuxPickerTarget: MutableState<TmuxPickerTarget?>,
) {
    Toast.makeText(appContext, vaultLockedToast, Toast.LENGTH_SHORT).show()
    // Setting the target to null closes the picker after the toast is queued.
    tmuxPickerTarget.value = null
}
